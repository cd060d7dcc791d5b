/*
 * Shows either saved notes or a scanned list for the current event in one list, choosing between
 * them by the "_type" intent extra. onCreate reads the extras and preferences, builds the adapter
 * around the shared List and then calls getData, which needs pref and adapter to be set already.
 * getData picks the endpoint and runs the call asynchronously. On success it replaces List's
 * contents in place, so the adapter sees the new items.
 */
package com.gardera.nevendo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.adapter.NoteListAdapter
import com.gardera.nevendo.databinding.ActivitySavednotesBinding
import com.gardera.nevendo.model.NoteList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.SharedPreferences

class SavedNotesList : AppCompatActivity() {
    private lateinit var binding: ActivitySavednotesBinding
    /**
     * The adapter holds this same list, so the list is cleared and refilled rather than replaced.
     */
    var List = ArrayList<NoteList>()
    private lateinit var adapter: NoteListAdapter
    private var isGuest: Boolean? = null
    private var user_type : Int? = null
    var globalStuffs: GlobalStuffs? = null
    private var _type: String? = null

    private lateinit var pref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySavednotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        _type = intent.getStringExtra("_type")
        val bodyBgColor = ST.getBG("bodyBG")
        if (bodyBgColor != null) {
            binding.root.setBackgroundColor(ST.parseColor(bodyBgColor))
        }


        val title = intent.getStringExtra("_title")
        // A missing extra reads as 0, and 0 becomes null before it is passed to getScannedList.
        user_type= intent.getIntExtra("_user_type", 0)

        if(user_type == 0) user_type = null

        binding.toolbar1.tvToolbarTitle.text = title
        binding.toolbar1.ivleftIcon.setOnClickListener { finish() }
        binding.toolbar1.imageView7.setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        globalStuffs = GlobalStuffs()
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        val ut = pref.getInt("user_type", 0)

        // A stored user_type of 0 marks a guest. This value comes from preferences, not from the
        // _user_type extra.
        isGuest =ut == 0 //if guest
        adapter = NoteListAdapter(List, this, isGuest!!)
        adapter.setIsLastPage(true)
        binding.lvList.adapter = adapter
        getData()
        GlobalStuffs.setBannerAds("notes", this)
    }

    private fun getData() {
        binding.loader.root.visibility = View.VISIBLE

        var client : Call<Array<NoteList>>
        val event_id = pref.getInt("event_id", 0)
        val token = pref.getString(GlobalStuffs.PREFTOKEN, "")

        // Only the exact value "scannedlist" uses the scanned endpoint with user_type. Any other
        // or missing _type loads notes.
        if(_type == "scannedlist"){
            client = ApiInterface.createAuth(this, token!!).getScannedList(event_id, user_type)
        }else {
            client = ApiInterface.createAuth(this, token!!).getNotesList(event_id)
        }

        // On Android, Retrofit delivers these callbacks on the main thread, so views are updated
        // directly.
        client.enqueue(object : Callback<Array<NoteList>> {
            override fun onFailure(call: Call<Array<NoteList>>, t: Throwable) {
                t.printStackTrace()
                binding.loader.root.visibility = View.GONE
                Global().errorMessage(t, this@SavedNotesList)
            }

            override fun onResponse(
                call: Call<Array<NoteList>>,
                response: Response<Array<NoteList>>
            ) {

                try{
                    binding.loader.root.visibility = View.GONE
                    if (response.isSuccessful) {

                        val resp = response.body()

                        // A successful response with a null body leaves the previous list
                        // unchanged.
                        if (resp != null) {
                            List.clear()
                            List.addAll(resp)

                            adapter.notifyDataSetChanged()
                            binding.loader.root.visibility = View.GONE
                        }

                    }else {
                        // A failed response without an error body shows no message.
                        response.errorBody()?.let {
                            Global().errorMessage(response.code(), it.string(), applicationContext)
                        }
                    }
                }catch (ex:Exception){
                    Toast.makeText(applicationContext, ex.localizedMessage, Toast.LENGTH_SHORT).show()
                    ex.printStackTrace()
                }

                // Runs after the success, error and exception paths alike, so the loader is hidden
                // however onResponse ends.
                binding.loader.root.visibility = View.GONE
            }
        })
    }


}
