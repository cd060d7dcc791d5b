/*
 * Reads its setup from the intent in onCreate: the list type, the title, the "params" of "_data",
 * and the guest flag that goes to the adapter. It then loads page 1. getList cancels any request
 * still running, starts the next one and keeps it in `call`. Its callback clears `call` again,
 * then replaces or extends the list and updates `page` and the adapter's last-page flag. While
 * `call` is non-null the scroll listener asks for nothing, so a page is requested only after the
 * previous answer has arrived.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.adapter.DelegateAdaptor
import com.gardera.nevendo.model.Delegate
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Delegates, or speakers when "_type" is "speakers": a list that is searched on the server and
 * loaded a page at a time as it is scrolled to its end. The "params" of "_data" go with every
 * request. "_fromFab" ("b2b" or "chat") makes a tap pick the delegate for the caller, and
 * "_redirect" "b2b" sends it on to a meeting, as DelegateAdaptor does.
 */
class DelegatesListActivity : AppCompatActivity() {
    private val list = ArrayList<Delegate>()
    /**
     * String values of the "params" object in "_data", sent unchanged with every page and every
     * search.
     */
    private val dynamicParams = HashMap<String?, String?>()
    private lateinit var adapter: DelegateAdaptor
    private lateinit var tvEmpty: TextView
    /**
     * Fixed once in onCreate; it picks getSpeakersList or getDelegatesList for every request.
     */
    private var speakers = false
    /**
     * The keyword sent with each page; null means no keyword.
     */
    private var search: String? = null
    /**
     * The page the server last reported as current. It is 0 until the first answer, and the next
     * scroll asks for page + 1.
     */
    private var page = 0
    /**
     * The request in flight, or null. A non-null value blocks scroll paging, and a new getList
     * cancels it.
     */
    private var call: Call<ResponseBody?>? = null
    private val glo = Global()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delegates_list)
        speakers = intent.getStringExtra("_type") == "speakers"
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
            ?: getString(if (speakers) R.string.speakers else R.string.delegates)
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        intent.getStringExtra("_data")?.let {
            try {
                // JSONObject.getString turns numbers and booleans into text. A malformed "_data"
                // is caught, so the screen still loads without those params.
                JSONObject(it).optJSONObject("params")?.let { params ->
                    params.keys().forEach { key -> dynamicParams[key] = params.getString(key) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A missing "user_type" reads as 0, so it counts as a guest.
        val isGuest = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt("user_type", 0) == 0
        adapter = DelegateAdaptor(list, this, isGuest, intent.getStringExtra("_fromFab"),
            intent.getStringExtra("_redirect"), intent.getStringExtra("_redirect_params"))
        tvEmpty = findViewById(R.id.tvEmpty)
        val recycler = findViewById<RecyclerView>(R.id.lvList)
        recycler.adapter = adapter
        // The loading row is in view: fetch the next page, once.
        recycler.loadMoreWhen({ call == null && !adapter.isLastPage && !it.canScrollVertically(1) }) { getList(page + 1) }

        val keyword = findViewById<EditText>(R.id.etKeyword)
        findViewById<View>(R.id.btOk).setOnClickListener {
            // An empty or blank box sends no keyword, so pressing OK on it lists everything again.
            search = keyword.text.toString().trim().ifEmpty { null }
            getList(1)
        }
        getList(1)
    }

    /** Loads a page; page 1 starts the list again (a new search). */
    private fun getList(next: Int) {
        // The old request is cancelled first. Otherwise an answer for an earlier search or page
        // could still land in the list after this one.
        call?.cancel()
        val prefs = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        val api = ApiInterface.createAuth(this, prefs.getString(GlobalStuffs.PREFTOKEN, "")!!)
        val eventId = prefs.getInt("event_id", 0)
        val request = if (speakers) api.getSpeakersList(eventId, next, search, HashMap(), null, dynamicParams)
        else api.getDelegatesList(eventId, next, search, HashMap(), null, dynamicParams)
        call = request
        request.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // A cancelled call returns at once. It must not clear `call`, which now holds the
                // newer request.
                if (call.isCanceled) return
                // Cleared before parsing, so the next page can be asked for even if parsing
                // throws.
                this@DelegatesListActivity.call = null
                try {
                    val body = response.body()
                    if (body == null) {
                        // An error status has no body; paging stops, so the listener does not keep
                        // asking for the same page.
                        adapter.setIsLastPage(true)
                        response.errorBody()?.let { glo.errorMessage(response.code(), it.string(), this@DelegatesListActivity) }
                    } else {
                        val json = JSONObject(body.string())
                        // Page 1 replaces the list (a new search); any later page is appended.
                        if (next == 1) list.clear()
                        list.addAll(Gson().fromJson(json.getJSONArray("data").toString(), Array<Delegate>::class.java))
                        page = json.optInt("current_page", next)
                        // A missing current_page falls back to the requested page, and a missing
                        // last_page counts as the last page. Example: current_page 2 with
                        // last_page 5 is not last, and the next scroll asks for 3.
                        adapter.setIsLastPage(page >= json.optInt("last_page", page))
                    }
                } catch (e: Exception) {
                    // Bad JSON ends paging and keeps whatever the list already holds.
                    adapter.setIsLastPage(true)
                    e.printStackTrace()
                }
                // The empty message shows only once nothing more will load, so it does not flash
                // while page 1 is still loading.
                tvEmpty.visibility = if (list.isEmpty() && adapter.isLastPage) View.VISIBLE else View.GONE
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                if (call.isCanceled) return
                this@DelegatesListActivity.call = null
                // A network failure also ends paging; the notify lets the adapter redraw without
                // its loading row.
                adapter.setIsLastPage(true)
                adapter.notifyDataSetChanged()
                glo.errorMessage(t, this@DelegatesListActivity)
            }
        })
    }
}
