/*
 * Shows the sponsor categories for the current event and keeps a local copy of each sponsor image.
 * onCreate reads the guest flag and the optional "_data" JSON extra (collapsible flag and request
 * params), builds the adapter over arrayList and calls getData, which pull to refresh also calls.
 * A successful response replaces the contents of arrayList in setData, which may add a category
 * spinner, and then checkFile starts a background thread that downloads every image not yet
 * stored, notifying the adapter after each one. arrayList is read by that thread while the UI
 * thread can refill it.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gardera.nevendo.adapter.SponsorFirstAdapter
import com.gardera.nevendo.databinding.ActivitySponsorBinding
import com.gardera.nevendo.model.CategorySponsorModel
import com.google.gson.Gson

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SponsorActivity : AppCompatActivity() {
    lateinit var binding: ActivitySponsorBinding

    /**
     * The first adapter wraps this same list, so setData clears and refills it in place rather
     * than replacing it.
     */
    var arrayList: ArrayList<CategorySponsorModel> = ArrayList()
    /**
     * Filled once in onCreate from the "params" object of the "_data" extra and sent unchanged
     * with every sponsor request.
     */
    private val dynamicParams = HashMap<String, String>()
    var adapter: SponsorFirstAdapter? = null
    var pref : SharedPreferences? = null
    var guest : Boolean? = null
    var globalStuffs: GlobalStuffs = GlobalStuffs()

    private var intentData: JSONObject? = null
    /**
     * Read from "_data" before any adapter is built; each adapter takes the value it had when it
     * was constructed.
     */
    private var isCollapsible = false
     private var dbOffline: DBOffline? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySponsorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shown from the start; both callbacks in getData turn it off.
        binding.swipeToRefresh.isRefreshing = true

        // pref
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // guest mode checker
        guest = pref!!.getBoolean(GlobalStuffs.Prefguest,false)


        var title = intent.getStringExtra("_title")
        binding.toolbar1.tvToolbarTitle.text = title ?: "Sponsors"

        // on icon click activity finish
        binding.toolbar1.ivleftIcon.setOnClickListener {
            onBackPressed()
        }

        binding.toolbar1.imageView7.setOnClickListener {
            if (guest!!){
                globalStuffs.GuestAlert(this)
            }else{
                startActivity(Intent(this, UserBadge::class.java))

            }

        }


        // get intent data
        try {
            // Parsing sits in one try: if "_data" is not valid JSON or "collapsible" is not a
            // boolean, the exception is only printed, and whatever was set before the failure
            // stays set.
            intent.getStringExtra("_data")?.let {
                intentData = JSONObject(it)
                intentData?.let { intentData ->

                    if (!intentData.isNull("collapsible"))
                        isCollapsible = intentData.getBoolean("collapsible")


                    if (!intentData.isNull("params")) {
                        val jsonObject: JSONObject = intentData.getJSONObject("params")

                        // names() returns null for an empty object, so an empty "params" adds
                        // nothing.
                        val keys: JSONArray? = jsonObject.names()
                        if (keys != null) {
                            for (i in 0 until keys.length()) {
                                val key = keys.getString(i)
                                val value = jsonObject.getString(key)
                                dynamicParams[key] = value
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // pull to refresh reloads the list
        binding.swipeToRefresh.setOnRefreshListener {
            getData()
        }
        dbOffline = DBOffline(this)
        // Must come after the intent parsing so the adapter receives the parsed isCollapsible.
        adapter = SponsorFirstAdapter(arrayList,isCollapsible,this@SponsorActivity)
        binding.recyclerView.adapter = adapter
        GlobalStuffs.setBannerAds("sponsor_list", this)
        getData()
    }

    // get data
    private fun getData() {
        val sp = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        // A missing event id is sent as 0, and a missing token falls back to an empty string, so
        // the token!! below cannot fail on a missing key.
        val eventId = sp.getInt("event_id", 0)
        val token = sp.getString(GlobalStuffs.PrefToken,"")
        ApiInterface.createAuth(this,token!!).getSponsors(eventId, dynamicParams)
            .enqueue(object : Callback<ResponseBody> {
                // get successful response
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {

                    // stop refresh
                    if (binding.swipeToRefresh.isRefreshing)
                        binding.swipeToRefresh.isRefreshing = false

                    try {

                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                // The body must be a JSON array; an object or malformed text
                                // throws and is shown as a toast instead of changing the list.
                                val body = JSONArray(response.body()!!.string())
                                setData(body)
                                // Runs only after setData has filled arrayList, so the download
                                // pass sees the new sponsors.
                                checkFile()
                            }
                        }

                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, e.localizedMessage, Toast.LENGTH_SHORT)
                            .show()
                        e.printStackTrace()
                    }
                }

                // api error
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()

                    Global().errorMessage(t, this@SponsorActivity)
                    if (binding.swipeToRefresh.isRefreshing)
                        binding.swipeToRefresh.isRefreshing = false
                }

            })
    }

    // set data
    private fun setData(response: JSONArray) {

        // clear followed by addAll means an empty array response empties the list.
        arrayList.clear()
        val data = Gson().fromJson(
            response.toString(),
            Array<CategorySponsorModel>::class.java
        )
        arrayList.addAll(data)
        adapter!!.notifyDataSetChanged()

        // Called after every successful load, so the spinner, its listener and its category list
        // are rebuilt on each refresh.
        setIntentData()
    }

    // set intent data
    private fun setIntentData() {

        try {

            intentData?.let { intentData ->
                if ((if (intentData.isNull("show_category")) false
                    else intentData.getBoolean("show_category")) == true) {
                    binding.llspinner.visibility = View.VISIBLE

                    // The spinner shows a copy of the categories with a synthetic "All" entry (id
                    // 0) placed first. For categories A and B the spinner reads All, A, B, and
                    // position p maps to categoryList[p].
                    val categoryList = ArrayList<CategorySponsorModel>()
                    categoryList.addAll(arrayList)

                    val all = CategorySponsorModel()
                    all.sponsor_category_id = 0
                    all.sponsor_category_name = "All"

                    categoryList.add(0, all)

                    binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // show only the chosen category, or every category for "All"
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Position 0 shows the full list. Any other position keeps the
                            // categories whose id equals the chosen one; for example, position 2
                            // keeps the entries with B's id. Each selection builds a new adapter
                            // over a copy, and later download notifications go to that adapter.
                            val shown = if (position == 0) arrayList
                            else arrayList.filter { it.sponsor_category_id == categoryList[position].sponsor_category_id }
                            adapter = SponsorFirstAdapter(ArrayList(shown), isCollapsible, this@SponsorActivity)
                            binding.recyclerView.adapter = adapter
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    binding.spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, categoryList)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun checkFile() {
        // Each call starts its own thread, so repeated refreshes can run several passes at once.
        // One try wraps the whole loop, so the first failing image ends the remaining downloads of
        // that pass.
        Thread{
            try {
                for (category in arrayList.indices) {
                    val sponsors = arrayList[category].sponsors
                    if (sponsors != null) {
                        for (data in sponsors) {
                            val urlNameString = data.sponsor_image
                            // The file name is derived before the null check on the URL, and the
                            // existence check runs for every sponsor.
                            val imageFileName = GlobalStuffs.getFileNameFromUrl(urlNameString)
                            val exists = checkFileStatus(imageFileName)
                            if (!exists) {
                                if (urlNameString != null) {
                                    downloadFile(URL(urlNameString), imageFileName)
                                }
                            }
                        }
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }.start()
    }
    private fun checkFileStatus(imageFileName: String?): Boolean { //returns true if file exists false otherwise.
        // A null result makes the !! below throw, which ends the download pass in checkFile.
        val resultFile: File? = GlobalS.getImageUrlFromName(imageFileName,this)
        Log.e("check file", "status >>")
        return if (resultFile!!.exists()) { // if file exist in local
            true
        } else {
            Log.e("file Not found", " >>")
            false
        } //file not found in local directory
    }

    @Throws(IOException::class)
    private fun downloadFile(url: URL, fileName: String?) {

        val imageDirectory: File = GlobalS.getImageDirectory(this)
        // Only the part after the last "/" is used as the name, so a value such as "a/b/c.png" is
        // stored as c.png.
        val newFile = File(
            imageDirectory,
            fileName?.split("/")!!.last()
        )
        // The image is written under a temporary name and renamed once complete, so a broken
        // download never leaves a file that looks cached.
        val partFile = File(imageDirectory, newFile.name + ".part")

        url.openStream().use { input ->
            BufferedInputStream(input).use { bis ->
                FileOutputStream(partFile).use {
                    val dataBuffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at the end of the stream. Its count is kept so only the
                    // bytes actually read are written; a final chunk of 300 bytes writes 300, not
                    // 1024.
                    while (bis.read(dataBuffer, 0, 1024).also { bytesRead = it } != -1) {
                        it.write(dataBuffer, 0, bytesRead)

                    }
                    partFile.renameTo(newFile)

                    // refresh ui
                    runOnUiThread { adapter?.notifyDataSetChanged() }
                }
            }
        }
    }
}
