/*
 * Fetches the signed-in moderator's permissions for the stored event once, when the screen is
 * created, and lists them through ScanOptionsAdapter, which holds the same list that the callback
 * fills.
 */
package com.gardera.nevendo.moderator

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.ApiInterface
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.model.ModeratorPermission
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The moderator's options: one row per permission the server gives the signed-in user
 * (getModeratorPermission); ScanOptionsAdapter opens the tool of each.
 */
class ModeratorActivity : AppCompatActivity() {
    /**
     * Filled once from the reply; the adapter reads this list directly, so changes show after
     * notifyDataSetChanged.
     */
    private val list = ArrayList<ModeratorPermission>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_list)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        findViewById<View>(R.id.btScan).visibility = View.GONE
        val adapter = ScanOptionsAdapter(list, this)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter

        // 0 when no event id is stored.
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        ApiInterface.create2(this).getModeratorPermission(eventId).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val body = response.body()
                // A missing body, as on an error status, leaves the list empty and does not touch
                // the empty-state text.
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@ModeratorActivity)
                    return
                }
                // The reply is read as a JSON array of permissions. An empty array gives no rows
                // and shows tvEmpty, and a body that Gson cannot parse as an array throws here.
                list.addAll(Gson().fromJson(body.string(), Array<ModeratorPermission>::class.java))
                adapter.notifyDataSetChanged()
                findViewById<View>(R.id.tvEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Global().errorMessage(t, this@ModeratorActivity)
            }
        })
    }
}
