/*
 * Shows a list of contacts of the kind set through setType, loaded with Volley. onCreate reads
 * whether the user is a guest, builds the adapter over List and calls getJSON at once, so setType
 * must be called before the fragment is created. Each getJSON posts to the contact-list URL and
 * appends the returned delegates to List. It then recomputes from record_count whether everything
 * is loaded and passes that to the adapter.
 */
package com.gardera.nevendo.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.gardera.nevendo.AppController
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.adapter.DelegateAdaptor
import com.gardera.nevendo.model.Delegate
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class ContactsFragment : Fragment() {

    private var adapter: DelegateAdaptor? = null
    private var listView: RecyclerView? = null
    private lateinit var pDialog: ProgressDialog
    var typeFragment: String = ""
    var pagesize = "50"
    var page_no = 0
    var record_count = 0
    /**
     * Starts true and is recomputed after each reply; the adapter receives the same value through
     * setIsLastPage.
     */
    var isLastPage: Boolean = true


    /**
     * Grows across calls to getJSON, since each successful reply appends and nothing here clears
     * it.
     */
    private val List = ArrayList<Delegate>()

    var pref: SharedPreferences? = null
    private var isGuest: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pDialog = ProgressDialog(context)
        pref = requireActivity().applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // A missing user_type reads as 0, so the user counts as a guest by default.
        isGuest = pref?.getInt("user_type", 0) == 0
        adapter = DelegateAdaptor(List, requireActivity(), isGuest!!, null)
        adapter!!.setIsLastPage(isLastPage)
        getJSON()
    }

    fun setType(type: String) {
        typeFragment = type
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_delegates, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.lvList)
        if (listView != null) {
            listView!!.setAdapter(adapter)
        }
    }

    fun getJSON() {
        page_no++

        pDialog.setMessage("Loading...")
        // The token travels as a query parameter, and the request body is null.
        val url: String = GlobalStuffs.contact_listURL + "&list_type=" + typeFragment + "&token=" + pref!!.getString(GlobalStuffs.PrefToken, "")
        Log.d("str", "url${url.substringBefore("&token=")}")
        pDialog.show()

        val delegateReq = JsonObjectRequest(Request.Method.POST, url, null,
                { response: JSONObject ->
                    Log.d("cat", "urlprDet${url.substringBefore("&token=")}  urlprDe response>>>>>>>>>>>>$response")

                    try {

                        if (response.getBoolean("status")) {

                            record_count = response.getInt("record_count")

                            if (!response.isNull("info")) {
                                val dataArray = response.getJSONArray("info")

                                val dataArr: Array<Delegate> = Gson().fromJson(dataArray.toString(), Array<Delegate>::class.java)
                                List.addAll(dataArr)
                            }
                            adapter!!.notifyDataSetChanged()
                        } else {
                            val Err_msg = response.getString("msg")
                            // Only an invalid-token message triggers the token handling; any other
                            // failure message is ignored.
                            if (Err_msg.contentEquals(GlobalStuffs.Invalid_Token))
                                GlobalStuffs.InvalidToken(requireActivity())

                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    pDialog.hide()
                    pDialog.dismiss()
                    // With record_count 120 and 50 items loaded, this gives false. A reply whose
                    // status is false leaves record_count at its last value, which is 0 if no
                    // reply has succeeded, so 0 <= size gives true.
                    isLastPage = record_count <= List.size
                    adapter!!.setIsLastPage(isLastPage)
                    adapter!!.notifyDataSetChanged()

                }, { error: VolleyError? ->
            error!!.printStackTrace()

            pDialog.hide()
            pDialog.dismiss()

            // A network or server error reports the list to the adapter as finished, however many
            // items are loaded.
            adapter!!.setIsLastPage(true)
            adapter!!.notifyDataSetChanged()
        })
        // Set the retry policy
        delegateReq.retryPolicy = DefaultRetryPolicy(2000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        // Adding the JsonObjectRequest object into requestQueue.
        AppController.instance.addToRequestQueue(delegateReq)

    }

}
