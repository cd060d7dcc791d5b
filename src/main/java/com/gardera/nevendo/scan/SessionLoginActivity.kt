/*
 * Lists a programme's login records through SessionLoginAdaptor and opens CaptureActivity to scan
 * more. onResume empties the list and fetches from page 1 every time the screen comes to the
 * front, so coming back from the scanner brings in the new login. getData then chains through the
 * remaining pages.
 */
package com.gardera.nevendo.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.ApiInterface
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.barscan.CaptureActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A programme's login report (getProgramScanResults, all pages): who was scanned into it, how
 * often and when last. Scan opens the scanner to log a delegate in (`_type` 10).
 */
class SessionLoginActivity : AppCompatActivity() {
    private val list = ArrayList<SessionLogin>()
    private lateinit var adapter: SessionLoginAdaptor
    private var programId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_list)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        programId = intent.getIntExtra("_id", 0)
        // The scanner gets `_type` 10, this programme's id and the fromPage text that was passed
        // to this screen.
        findViewById<View>(R.id.btScan).setOnClickListener {
            val scan = Intent(this, CaptureActivity::class.java)
            scan.putExtra("_type", 10)
            scan.putExtra("_id", programId)
            scan.putExtra("fromPage", intent.getStringExtra("fromPage"))
            startActivity(scan)
        }
        adapter = SessionLoginAdaptor(list, this)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Without clearing, every return to the screen would append all the pages again.
        list.clear()
        getData(1)
    }

    private fun getData(page: Int) {
        val pref = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // The event id comes from preferences, 0 if none; the fourth argument is always null here.
        ApiInterface.create2(this).getProgramScanResults(pref.getInt(GlobalStuffs.PREF_EVENT_ID, 0), programId, page, null,
            intent.getStringExtra("fromPage")).enqueue(object : Callback<SessionLoginModel?> {
            override fun onResponse(call: Call<SessionLoginModel?>, response: Response<SessionLoginModel?>) {
                val model = response.body()
                if (model == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@SessionLoginActivity)
                    return
                }
                list.addAll(model.data)
                // A page is last when current_page reaches last_page, with a missing value
                // counting as 1; a reply with current_page 1 and last_page 1 is last.
                adapter.setIsLastPage((model.current_page ?: 1) >= (model.last_page ?: 1))
                adapter.notifyDataSetChanged()
                // tvEmpty shows only when every page loaded so far was empty.
                findViewById<View>(R.id.tvEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                // Requests the following page only after this one has been added, so pages arrive
                // in order.
                if (!adapter.isLastPage) getData(page + 1)
            }

            override fun onFailure(call: Call<SessionLoginModel?>, t: Throwable) {
                Global().errorMessage(t, this@SessionLoginActivity)
            }
        })
    }
}
