/*
 * Loads a list of venue locations from the server and shows them in a RecyclerView, with toolbar
 * back and badge actions. onCreate reads the guest flag, checks connectivity, wires the toolbar,
 * and binds an adapter to the shared list before calling getjson. getjson queues a Volley POST
 * whose success callback appends each "info" entry to that list and refreshes the adapter. An
 * invalid-token reply is handed to GlobalStuffs.InvalidToken, and onResume repeats the
 * connectivity check.
 */
package com.gardera.nevendo

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.gardera.nevendo.adapter.ViewNavigationAdapter
import com.gardera.nevendo.model.VenueNavigationModal
import org.json.JSONException

class VenueNavigation : AppCompatActivity() {

    /**
     * Read once in onCreate, defaulting to false when the key is absent; it must be set before the
     * badge listener fires because it is unwrapped with !!.
     */
    var guest: Boolean? = null
    var pref: SharedPreferences? = null
    var globalStuffs: GlobalStuffs? = null
    var progressDialog: ProgressDialog? = null
    var adapter: ViewNavigationAdapter? = null
    /**
     * The adapter holds this same instance, so rows that getjson adds become visible once
     * notifyDataSetChanged runs.
     */
    var list = ArrayList<VenueNavigationModal>()
    var recycler: RecyclerView? = null
    var badge: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_venue_navigation)
        findViewById<AppCompatTextView>(R.id.tvToolbarTitle).text =
            intent.getStringExtra("_title") ?: "Venue Navigation"
        badge = findViewById<View>(R.id.imageView7) as ImageView

        (findViewById<View>(R.id.ivleftIcon) as ImageView).setOnClickListener {
            onBackPressed()
        }
        pref =
            applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        guest = pref?.getBoolean(GlobalStuffs.Prefguest, false)

        globalStuffs = GlobalStuffs()
        // When offline, ErrorActivity is started but onCreate keeps going, so the request below is
        // still queued.
        if (globalStuffs!!.isNetworkConnected(this)) {
            globalStuffs!!.isInternetAvailable()
        } else {
            startActivity(Intent(this, ErrorActivity::class.java))
        }

        badge!!.setOnClickListener {
            // Registered users open UserBadge, while guests only get the alert.
            if (!guest!!) {
                startActivity(Intent(this, UserBadge::class.java))
            } else {
                globalStuffs!!.GuestAlert(this)
            }
        }

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Loading.....")
        progressDialog!!.setCancelable(false)
        recycler = findViewById(R.id.recycler)
        // The adapter must exist before getjson runs, because the response callback calls
        // notifyDataSetChanged on it.
        adapter = ViewNavigationAdapter(this, list)
        recycler?.adapter = adapter

        getjson()
    }

    private fun getjson() {
        val pref =
            applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        progressDialog!!.setMessage("Loading.....")

        // The stored token is appended as a query value, and an empty string is sent when none is
        // saved.
        var requesturl =
            GlobalStuffs.venueNavigationURL + "&token=" + pref.getString(
                GlobalStuffs.PrefToken,
                ""
            )

        // Only the base URL is logged, so the token does not appear in the log.
        Log.d("venueNavigationURL", "getjson: ${GlobalStuffs.venueNavigationURL}")

        val jsonObjectRequest =
            JsonObjectRequest(Request.Method.POST, requesturl, null, { response ->

                try {
                    // A true status means "info" holds the venues, and each element needs string
                    // fields id, name, latitude and longitude; a missing key throws JSONException
                    // into the catch below.
                    if (response.getBoolean("status")) {

                        val jsonArray = response.getJSONArray("info")
                        for (i in 0 until jsonArray.length()) {
                            var jsonObject = jsonArray.getJSONObject(i)
                            var model = VenueNavigationModal()
                            model.id = jsonObject.getString("id")
                            model.name = jsonObject.getString("name")
                            model.latitude = jsonObject.getString("latitude")
                            model.longitude = jsonObject.getString("longitude")
                            list.add(model)
                        }
                        adapter!!.notifyDataSetChanged()
                        progressDialog!!.hide()


                    } else {
                        val msg = response.getString("msg")
                        // The match must be exact, so any other failure message only hides the
                        // dialog.
                        if (msg.contentEquals(GlobalStuffs.Invalid_Token)) {
                            GlobalStuffs.InvalidToken(this)
                        }
                        progressDialog!!.hide()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }, { volleyError ->
                Global().errorMessage(volleyError, this)
            })

        // The request times out after 5000 ms and retries once, using Volley's default backoff
        // multiplier.
        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(5000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "api")

    }

    override fun onResume() {
        // onResume also runs right after onCreate, so on first launch this check happens twice.
        if (globalStuffs!!.isNetworkConnected(this)) {
            globalStuffs!!.isInternetAvailable()
        } else {
            startActivity(Intent(this, ErrorActivity::class.java))
        }
        super.onResume()
    }
}
