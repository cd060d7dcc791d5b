/*
 * Shows one day's abstract-schedule sessions, filtered by a category chosen in a spinner. onCreate
 * builds the session adapter and requests the categories. Their names fill the spinner, and a
 * selection maps the chosen name back to a category id and requests that category's sessions for
 * the day set through setDate. Both requests use the client from api() and the shared reply
 * callback, which drops replies once the fragment is detached and reports missing bodies or
 * failures.
 */
package com.gardera.nevendo.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import com.gardera.nevendo.ApiInterface
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.adapter.ProgramSessionAdaptor
import com.gardera.nevendo.model.Category
import com.gardera.nevendo.model.ProgramSession
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AbstractScheduleFragment : Fragment() {

    private var adapter: ProgramSessionAdaptor? = null
    private var listView: ListView? = null
    private lateinit var pref: SharedPreferences


    /**
     * The adapter wraps this list, so it is only cleared and refilled in place, never reassigned,
     * and notifyDataSetChanged then shows the new contents.
     */
    private var List = ArrayList<ProgramSession>()

    private var catList = ArrayList<Category>()
    private var categoryNames = ArrayList<String>()
    private var day: String? = null
    private var dataAdapter: ArrayAdapter<String>? = null
    private var spinner: AppCompatSpinner? = null
    private var llspinner: LinearLayout? = null

    /**
     * Stays empty until a selection matches a category name, and keeps its previous value when a
     * later selection matches none.
     */
    private var category_id = ""

    /**
     * getJSON sends whatever day holds when it runs, which is null if this was never called.
     */
    fun setDate(day: String?) {
        this.day = day
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pref = requireActivity().applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        adapter = ProgramSessionAdaptor(activity, List)
        // Started before the view exists, so the reply may find dataAdapter still null; the names
        // it fills still show, because onViewCreated wraps the same categoryNames list.
        getCat()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_abstract_schedule, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.lvList)
        listView?.adapter = adapter
        spinner = view.findViewById(R.id.spinner)
        llspinner = view.findViewById(R.id.llspinner)
        // The spinner adapter wraps categoryNames directly, so later changes to categoryNames
        // show only after dataAdapter is notified.
        dataAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, categoryNames)
        dataAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner?.adapter = dataAdapter
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Emptied at once so the previous category's sessions don't stay on screen while
                // the new request runs.
                List.clear()
                adapter!!.notifyDataSetChanged()
                val selected = spinner?.selectedItem.toString()
                var i = 0
                val j = catList.size
                // Scans every category without stopping, so with duplicate names the last match
                // wins; for two categories named Posters with ids 3 and 7, category_id becomes 7.
                while (i < j) {
                    if (selected.contentEquals(catList[i].name)) {
                        category_id = catList[i].id
                    }
                    i++
                }
                getJSON()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** The day's sessions of the chosen category, each with the user's favourite mark. */
    fun getJSON() {
        api().getProgrammeList(eventId(), day, null, 10, "abstract_schedule", mutableMapOf<String?, String?>("category" to category_id))
            .enqueue(reply {
                // Clearing again makes each response replace the list rather than add to what an
                // earlier response left.
                List.clear()
                List.addAll(Gson().fromJson(it, Array<ProgramSession>::class.java))
                adapter!!.notifyDataSetChanged()
            })
    }

    /** The categories of the abstract schedule, into the spinner; selecting one loads its sessions. */
    fun getCat() {
        api().getCategoryList(eventId(), mutableMapOf<String?, String?>(), "abstract_schedule").enqueue(reply {
            catList.clear()
            catList.addAll(Gson().fromJson(it, Array<Category>::class.java))
            categoryNames.clear()
            catList.forEach { c -> categoryNames.add(c.name) }
            dataAdapter?.notifyDataSetChanged()
        })
    }

    /**
     * Builds a new authenticated client on every call and reads the stored token each time, with
     * an empty string as the default.
     */
    private fun api() = ApiInterface.createAuth(requireActivity(), pref.getString(GlobalStuffs.PrefToken, "")!!)

    /**
     * Falls back to event id 0 when none is stored.
     */
    private fun eventId() = pref.getInt(GlobalStuffs.PREF_EVENT_ID, 0)

    private fun reply(onBody: (String) -> Unit) = object : Callback<ResponseBody?> {
        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            // A reply arriving after the fragment is detached is dropped, because requireActivity
            // below would throw.
            if (activity == null) return
            val body = response.body()
            if (body == null) {
                Global().errorMessage(response.code(), response.errorBody()?.string(), requireActivity())
            } else {
                onBody(body.string())
            }
        }

        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            activity?.let { Global().errorMessage(t, it) }
        }
    }

}
