/*
 * Shows two server-backed lists for the current user, pickup entries and logistics documents, each
 * in its own RecyclerView. onCreate wires the views, reads the guest flag from shared preferences
 * and binds each adapter to its backing list, then starts getpickup and getlogistics. Their Volley
 * responses arrive later on the main thread and append to those lists. The pickup section
 * (main_layout) is shown only when the server returns at least one pickup. A connectivity check
 * runs on create and on every resume and opens ErrorActivity when offline, without finishing this
 * screen.
 */
package com.gardera.nevendo

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.gardera.nevendo.adapter.CommunityAdaptor
import com.gardera.nevendo.adapter.LogisticsAdapter
import com.gardera.nevendo.model.LogisticsModel
import org.json.JSONException

class LogisticsActivity : AppCompatActivity() {

    var recycler: RecyclerView? = null
    var logRecycler: RecyclerView? = null
    var pickupList = ArrayList<LogisticsModel>()
    var logisticsList = ArrayList<LogisticsModel>()
    var adaptor: CommunityAdaptor? = null
    var log_adapter: LogisticsAdapter? = null
    var img_img: ImageView? = null
    var tv_text: TextView? = null
    var main: LinearLayout? = null
    var pref: SharedPreferences? = null
    /**
     * Null until onCreate reads it from preferences; the badge click handler dereferences it with
     * !!.
     */
    var guest: Boolean? = null
    var globalStuffs: GlobalStuffs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics)

        recycler = findViewById(R.id.recycler)
        logRecycler = findViewById(R.id.recycler_log)
        recycler?.setNestedScrollingEnabled(false)
        logRecycler?.setNestedScrollingEnabled(false)
        img_img = findViewById<ImageView>(R.id.img_img)
        tv_text = findViewById<TextView>(R.id.tv_text)
        main = findViewById(R.id.main_layout)
        val tv_title: TextView = findViewById(R.id.tvToolbarTitle)
        val getExtraTitle = intent.getStringExtra("_title")
        // Falls back to "Logistics" when the launching intent carries no "_title" extra.
        tv_title.text = getExtraTitle ?: "Logistics"

        findViewById<View>(R.id.ivleftIcon).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Signed-in users go to UserBadge; guests get GuestAlert instead. guest and globalStuffs
        // are assigned further down in onCreate, but a click can only arrive after onCreate
        // returns, so both are set by then.
        findViewById<View>(R.id.imageView7).setOnClickListener {
            if (!guest!!) {
                startActivity(Intent(this@LogisticsActivity, UserBadge::class.java))
            } else {
                globalStuffs!!.GuestAlert(this@LogisticsActivity)
            }
        }


        // Must be created in onCreate because onResume dereferences it with !!.
        globalStuffs = GlobalStuffs() // create global stuff object
        if (globalStuffs!!.isNetworkConnected(this@LogisticsActivity)) {
            globalStuffs!!.isInternetAvailable()
        } else {
            startActivity(Intent(this@LogisticsActivity, ErrorActivity::class.java))
        }

        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0) // 0 - for private mode.
        // Defaults to false when the preference has never been written, so such a user is treated
        // as signed in.
        guest = pref?.getBoolean(GlobalStuffs.Prefguest, false)

        // Each adapter is handed the same list instance that its response handler later appends
        // to, so notifyDataSetChanged is enough to show new rows. Assigning a new list to
        // pickupList or logisticsList would detach it from the adapter.
        adaptor = CommunityAdaptor(this@LogisticsActivity, pickupList)
        recycler?.adapter = adaptor

        log_adapter = LogisticsAdapter(this@LogisticsActivity, logisticsList)
        logRecycler?.adapter = log_adapter

        // Both requests are queued together and may finish in either order; each handler touches
        // only its own list and adapter.
        getpickup()
        getlogistics()



    }

    /**
     * Builds the request URL from logisticsURL plus the stored token and maps each "info" entry to
     * a LogisticsModel holding type, name and file.
     */
    private fun getlogistics() {
        val pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        val Token = pref.getString(GlobalStuffs.PrefToken, "")
        val url: String = GlobalStuffs.logisticsURL + "&token=" + Token
        Log.d("logisticsURL", "getpickup: " + GlobalStuffs.logisticsURL)
        val jsonArrayRequest = JsonObjectRequest(
            url, null,
            { jsonObject ->
                try {
                    // A false status shows the server "msg" as a toast. A missing key throws
                    // JSONException, which is only logged. Rows parsed before a bad entry stay in
                    // logisticsList, but the adapter is not notified about them.
                    val status = jsonObject.getBoolean("status")
                    if (status) {
                        val jsonArray = jsonObject.getJSONArray("info")
                        val count = jsonArray.length()
                        for (i in 0 until count) {
                            val jsonObject1 = jsonArray.getJSONObject(i)

                            val sub_level = LogisticsModel()
                            sub_level.type = jsonObject1.getString("logistics_type")
                            sub_level.log_name = jsonObject1.getString("logistics_name")
                            sub_level.pdf = jsonObject1.getString("logistics_file")
                            logisticsList.add(sub_level)
                        }
                        // A single refresh after the loop covers all rows added by this response.
                        log_adapter!!.notifyDataSetChanged()
                    } else {
                        val msg = jsonObject.getString("msg")
                        GSC.toast(this@LogisticsActivity, "" + msg)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        ) { error -> error.printStackTrace() }
        val socketTimeout = 5000
        // First attempt times out after 5000 ms, with up to 10 retries; Volley grows the timeout
        // by the multiplier on each retry, so the first retry waits 5000 + 5000 × 10 = 55000 ms.
        val policy: RetryPolicy = DefaultRetryPolicy(socketTimeout, 10, 10f)
        jsonArrayRequest.retryPolicy = policy
        AppController.getInstance().addToRequestQueue(jsonArrayRequest)
    }


    /**
     * Same request flow against delPickupURL, filling six pickup fields per entry and also
     * toggling the visibility of main_layout.
     */
    private fun getpickup() { // get pickup list json array
        val globalStuffs = GlobalStuffs()

        val pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        val Token = pref.getString(GlobalStuffs.PrefToken, "")
        val url: String = GlobalStuffs.delPickupURL + "&token=" + Token
        Log.e("getpickup", GlobalStuffs.delPickupURL)
        val jsonArrayRequest = JsonObjectRequest(
            url, null,
            { jsonObject ->
                try {
                    val status = jsonObject.getBoolean("status")
                    if (status) {
                        val jsonArray = jsonObject.getJSONArray("info")
                        // An empty "info" array hides the pickup section; a missing "info" key
                        // throws JSONException instead and leaves visibility unchanged.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            val count = jsonArray.length()
                            for (i in 0 until count) {
                                val jsonObject1 = jsonArray.getJSONObject(i)

                                val sub_level = LogisticsModel()
                                sub_level.date = jsonObject1.getString("pickup_date")
                                sub_level.time = jsonObject1.getString("pickup_time")
                                sub_level.place = jsonObject1.getString("pickup_place")
                                sub_level.vehicle_no = jsonObject1.getString("pickup_vehicle_no")
                                sub_level.driver_name = jsonObject1.getString("pickup_driver_name")
                                sub_level.phone = jsonObject1.getString("pickup_driver_phone")
                                pickupList.add(sub_level)
                            }
                            adaptor!!.notifyDataSetChanged()
                            // Shown only after rows exist, so the section never appears with an
                            // empty list.
                            main!!.visibility = View.VISIBLE
                        } else {
                            main!!.visibility = View.GONE
                        }
                    } else {
                        // A false status hides the section silently, unlike getlogistics, which
                        // shows the server message.
                        main!!.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        ) { error -> error.printStackTrace() }
        val socketTimeout = 5000
        val policy: RetryPolicy = DefaultRetryPolicy(socketTimeout, 10, 10f)
        jsonArrayRequest.retryPolicy = policy
        AppController.getInstance().addToRequestQueue(jsonArrayRequest)
    }

    /**
     * Repeats the connectivity check each time the screen returns to the foreground, so a lost
     * connection opens ErrorActivity again.
     */
    override fun onResume() {

        if (globalStuffs!!.isNetworkConnected(this@LogisticsActivity)) {
            globalStuffs!!.isInternetAvailable()
        } else {
            startActivity(Intent(this@LogisticsActivity, ErrorActivity::class.java))
        }
        super.onResume()
    }
}
