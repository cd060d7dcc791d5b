/*
 * Shows the video items for the stored event, fetched through Retrofit and reloaded by
 * pull-to-refresh. onCreate sets up view binding, reads the guest flag and wires the toolbar. It
 * also copies every key of the optional "_data" extra's "params" object into dynamicParams, which
 * getData sends with each request. getData reads event_id and token from preferences and enqueues
 * the call. A body replaces the list contents, an error body goes to Global().errorMessage, and
 * both callbacks stop the refresh spinner.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.adapter.VideoBytesAdapter
import com.gardera.nevendo.databinding.ActivityVideoBytesBinding
import com.gardera.nevendo.model.VideoBytesModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoBytesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoBytesBinding
    var pref: SharedPreferences? = null
    var guest:Boolean? =null
    var globalStuffs: GlobalStuffs? = null
    var arrayList = ArrayList<VideoBytesModel>()
    var adapter: VideoBytesAdapter? = null

    var params: JSONObject? = null
    /**
     * This map is filled once in onCreate and reused unchanged on every refresh.
     */
    val dynamicParams: HashMap<String, String> = HashMap()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBytesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The spinner shows during the first load, and both callbacks switch it off.
        binding.swipeToRefresh.isRefreshing = true

        val title = intent.getStringExtra("_title")

        globalStuffs = GlobalStuffs()
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        guest = pref?.getBoolean(GlobalStuffs.Prefguest, false)

        binding.toolbar1.tvToolbarTitle.text = title ?: "Video Bytes"
        binding.toolbar1.ivleftIcon.setOnClickListener {
            finish()
        }

        binding.toolbar1.imageView7.setOnClickListener {
            if (!guest!!) {
                startActivity(Intent(this, UserBadge::class.java))
            } else {
                globalStuffs!!.GuestAlert(this)
            }
        }

        // Each pull reloads through getData, which replaces the list instead of appending to it.
        binding.swipeToRefresh.setOnRefreshListener {
            getData()
        }

        val _data = intent.getStringExtra("_data")

        if (_data != null) {
            // The extra must be valid JSON, because the constructor throws JSONException and
            // nothing here catches it.
            val jsonObject = JSONObject(_data)
            if (!jsonObject.isNull("params")) {
                params = jsonObject.getJSONObject("params")
                params?.let {
                    val jsonNamesArray = it.names()
                    if (jsonNamesArray != null) {
                        for (i in 0 until jsonNamesArray.length()) {
                            val key = jsonNamesArray.getString(i)
                            // getString turns non-string values into their string form, so a value
                            // of 5 is sent as "5".
                            val value =
                                it.getString(key)
                            dynamicParams[key] = value
                        }
                    }
                }

            }
        }

        adapter = VideoBytesAdapter(this, arrayList)
        binding.recycler.adapter = adapter

        getData()
    }

    private fun getData() {

        // If no event_id is stored, 0 is sent as the event id.
        val event_id = pref?.getInt("event_id", 0)
        // The !! throws only if pref is null; a missing token becomes an empty string passed to
        // createAuth.
        val token: String = pref?.getString(GlobalStuffs.PREFTOKEN, "")!!
        val apiInterface = ApiInterface.createAuth(this, token)
        val call = apiInterface.getVideoBytes(event_id!!, dynamicParams)
        call.enqueue(object : Callback<Array<VideoBytesModel>> {
            override fun onResponse(
                call: Call<Array<VideoBytesModel>>,
                response: Response<Array<VideoBytesModel>>
            ) {
                if (binding.swipeToRefresh.isRefreshing) {
                    binding.swipeToRefresh.isRefreshing = false
                }
                try {
                    if (response.body() != null) {

                        // Clearing first means a refresh replaces the old rows, so the adapter
                        // always shows just the latest response.
                        arrayList.clear()
                        arrayList.addAll(response.body()!!)
                        adapter!!.notifyDataSetChanged()

                    } else {
                        // A non-successful HTTP response has no body, so its status code and raw
                        // error text are passed on together.
                        if (response.errorBody() != null) {
                            Global().errorMessage(
                                response.code(),
                                response.errorBody()!!.string(), applicationContext
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown above, including while reading the error body, is shown
                    // as a short toast.
                    Toast.makeText(applicationContext, e.localizedMessage ?: "Error", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            // This runs when the call itself fails, such as on a network error, rather than on an
            // HTTP error status.
            override fun onFailure(call: Call<Array<VideoBytesModel>>, t: Throwable) {
                t.printStackTrace()
                Global().errorMessage(t, this@VideoBytesActivity)
                if (binding.swipeToRefresh.isRefreshing) {
                    binding.swipeToRefresh.isRefreshing = false
                }

            }
        })

    }
}
