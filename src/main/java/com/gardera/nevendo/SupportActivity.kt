/*
 * Lists support contacts grouped by category, loaded once per creation of the activity through a
 * POST request. onCreate sets up the toolbar and the guest check, builds SupportFirstAdapter over
 * array, and then getjson queues the request with the saved token in the URL. The response
 * listener turns each "info" category and its "supports" entries into models, appends them to
 * array and notifies the adapter. A false status with the message "Invalid Token" is passed to
 * GlobalStuffs.InvalidToken.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.gardera.nevendo.adapter.SupportFirstAdapter
import com.gardera.nevendo.model.SupportCategoryModel
import com.gardera.nevendo.model.SupportModel

import org.json.JSONException

class SupportActivity : AppCompatActivity() {

    var recycler: RecyclerView? = null
    /**
     * Only appended to, never cleared, by the response listener; getjson runs once from onCreate.
     */
    var array: ArrayList<SupportCategoryModel> = ArrayList()
    var adapter: SupportFirstAdapter? = null
    var pref: SharedPreferences? = null
    var guest: Boolean? = null
    var globalStuffs: GlobalStuffs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)

        recycler = findViewById<RecyclerView>(R.id.recycler_one)
        globalStuffs = GlobalStuffs()
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // A missing preference gives false, so guest is only null if pref were null, and guest!!
        // below relies on that.
        guest = pref?.getBoolean(GlobalStuffs.Prefguest,false)
        var title = findViewById<AppCompatTextView>(R.id.tvToolbarTitle)
        var titleExtra = intent.getStringExtra("_title")
        title.text = titleExtra ?: "Support"

        findViewById<ImageView>(R.id.ivleftIcon).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.imageView7).setOnClickListener {

            if (guest!!){
                globalStuffs!!.GuestAlert(this@SupportActivity)
            }else{
                var intent = Intent(this@SupportActivity, UserBadge::class.java)
                it.context.startActivity(intent)
            }

        }

        // The adapter exists before the request is sent, so the response only has to fill array
        // and notify.
        adapter = SupportFirstAdapter(this@SupportActivity, array)

        if (recycler != null) {
            recycler!!.adapter = adapter
        }
        getjson()
        GlobalStuffs.setBannerAds("support", this@SupportActivity)
    }

    private fun getjson() {
        var preferences =
            applicationContext.getSharedPreferences(
                GlobalStuffs.PREFNAME,
                Context.MODE_PRIVATE
            )
        var token = preferences.getString(GlobalStuffs.PrefToken,"")
        // The token is joined with "&", so it reads as an extra query parameter only if
        // supportListURL already has a query part; a missing token is sent as an empty value.
        var url= GlobalStuffs.supportListURL  +"&token="+ token
        Log.d("supportListURL", "getjson: " + GlobalStuffs.supportListURL)
        val postRequest = JsonObjectRequest(Request.Method.POST, url, null,
            { response ->
                try {
                    // A missing "status", "info" or required support field throws a JSONException
                    // that is only printed. Categories added before the failure stay in array, but
                    // the adapter is not notified of them.
                    if (response.getBoolean("status")) {
                        val mainArray = response.getJSONArray("info")
                        // The range is empty when the array has length 0, so an empty "info" only
                        // notifies the adapter.
                        for (i in 0..mainArray.length() - 1) {
                            val category = mainArray.getJSONObject(i)
                            val categoryModel = SupportCategoryModel()
                            categoryModel.setName(category.getString("category_name"))
                            Log.d(
                                "category_name",
                                "onResponse: " + category.getString("category_name")
                            )
                            val supportArray = category.getJSONArray("supports")
                            val supportModels: ArrayList<SupportModel> = ArrayList()
                            for (j in 0..supportArray.length() - 1) {
                                val newObject = supportArray.getJSONObject(j)
                                val supportModel = SupportModel()
                                Log.d(
                                    "support_id",
                                    "onResponse: " + newObject.getString("support_id")
                                )
                                supportModel.setId(newObject.getString("support_id"))
                                supportModel.setName(newObject.getString("support_name"))
                                supportModel.setPhone(newObject.getString("support_mobile"))
                                supportModel.setPriority(newObject.getString("support_priority"))
                                // "fcm_token" is the one optional field per support; the other
                                // four must be present.
                                if (!newObject.isNull("fcm_token")) {
                                    supportModel.setFcm_token(newObject.getString("fcm_token"))
                                }
                                supportModels.add(supportModel)
                            }
                            categoryModel.setSupport(supportModels)
                            array.add(categoryModel)
                        }
                        adapter!!.notifyDataSetChanged()
                    } else{
                        var msg = response.getString("msg")
                        // The match is exact and case-sensitive; any other message is ignored.
                        if (msg.contentEquals("Invalid Token")){
                            GlobalStuffs.InvalidToken(this@SupportActivity)
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        ) { error ->
            error.printStackTrace()
        }
        // The timeout is 1000 ms with up to 10 retries. Volley adds the current timeout times the
        // multiplier after each retry, so a multiplier of 1 doubles it: 1 s, 2 s, 4 s and so on.
        postRequest.setRetryPolicy(
            DefaultRetryPolicy(
                1000,
                10,
                1F
            )
        )
        // The request runs on the shared queue from AppController, and its listener is called back
        // on the main thread, where array and the adapter are updated.
        AppController.getInstance().addToRequestQueue(postRequest)
    }


}
