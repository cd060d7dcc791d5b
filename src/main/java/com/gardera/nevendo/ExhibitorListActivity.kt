/*
 * Lists exhibitors a page at a time. getData sets `loading`, and the callback clears it, so the
 * scroll check asks for one page at a time. Each request remembers the search it was made for, and
 * an answer whose search no longer matches is ignored. Page 1 replaces the list and later pages
 * extend it. Any error or failure calls stopPaging, which marks the last page so scrolling asks
 * for nothing more.
 */
package com.gardera.nevendo

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.adapter.ExhibitorsAdaptor
import com.gardera.nevendo.model.Exhibitors
import com.gardera.nevendo.model.ExhibitorsModel
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The event's exhibitors, a page at a time: the next page loads when the loading row at the end
 * of the list comes into view. Typing in the search box starts the list again from page 1.
 */
class ExhibitorListActivity : AppCompatActivity() {
    private val list = ArrayList<Exhibitors>()
    private lateinit var adapter: ExhibitorsAdaptor
    private lateinit var pref: SharedPreferences
    /**
     * The last page loaded successfully; the next scroll asks for page + 1.
     */
    private var page = 0
    /**
     * True from each request until its answer or failure, and it blocks further scroll requests.
     */
    private var loading = false
    private var search: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exhibitor_list)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        adapter = ExhibitorsAdaptor(this, list)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = manager
            adapter = this@ExhibitorListActivity.adapter
            // Position list.size is the row after the last exhibitor, the loading row. Example:
            // with 20 exhibitors, page + 1 is asked for once position 20 is visible.
            loadMoreWhen({ !loading && !this@ExhibitorListActivity.adapter.isLastPage && manager.findLastVisibleItemPosition() >= list.size }) {
                getData(page + 1)
            }
        }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit starts a page 1 request; a blank box searches for nothing.
                search = s?.toString()?.trim()?.ifEmpty { null }
                getData(1)
            }
        })
        getData(1)
    }

    private fun getData(page: Int) {
        loading = true
        // Copied at request time, so the callback can compare it with the current search.
        val search = search
        val token = pref.getString(GlobalStuffs.PREFTOKEN, "")!!
        ApiInterface.createAuth(this, token).getExhibitorsList(pref.getInt("event_id", 0), page, search)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    // An answer for an earlier search is dropped; the later search has its own.
                    if (search != this@ExhibitorListActivity.search) return
                    loading = false
                    val body = response.body()
                    // Either a failed status or a missing body ends paging for the list as it
                    // stands.
                    if (!response.isSuccessful || body == null) {
                        stopPaging()
                        Global().errorMessage(response.code(), response.errorBody()?.string(), this@ExhibitorListActivity)
                        return
                    }
                    val result = Gson().fromJson(body.string(), ExhibitorsModel::class.java)
                    // Page 1 means a new search, so the old results go.
                    if (page == 1) list.clear()
                    list.addAll(result.data)
                    // Stored only after a successful answer, so a failed page is never skipped
                    // over.
                    this@ExhibitorListActivity.page = page
                    // A missing current_page or last_page falls back to the requested page, which
                    // makes it the last one. Example: current_page 3 with last_page 3 is last, and
                    // the loading row goes.
                    adapter.setIsLastPage((result.current_page ?: page) >= (result.last_page ?: page))
                    adapter.notifyDataSetChanged()
                }

                // A network failure also ends paging.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    loading = false
                    stopPaging()
                    Global().errorMessage(t, this@ExhibitorListActivity)
                }
            })
    }

    /** After a failed load no more pages are asked for, and the loading row goes. */
    private fun stopPaging() {
        adapter.setIsLastPage(true)
        adapter.notifyDataSetChanged()
    }
}
