/*
 * Lets the user post a question to a speaker of a sub-session. onCreate fills the sub-session
 * spinner from GlobalStuffs.subSessionList, and choosing an entry runs getSpeaker, which fetches
 * the main session's schedule and refills the speaker spinner. The OK button maps the chosen names
 * back to ids and sends them through JSONPost. The spinners hold only display names, so
 * sessionList and subSpeakerList act as the name-to-id lookup tables, and with duplicate names the
 * last match wins. A true status in the reply leads to exit, which returns to
 * ProgramScheduleActivity.
 */
package com.gardera.nevendo

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.ProgramSession
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class ProgramSessionAskActivity : AppCompatActivity() {
    var globalStuffs = GlobalStuffs();
    /**
     * Id and name of each offered sub-session, in the same order as the sub-session spinner; the
     * spinner's selected name is matched against it to get the id.
     */
    var sessionList = ArrayList<ProgramSession>();
    /**
     * Every Delegate parsed by getSpeaker is appended here, and the OK handler searches it by
     * badge name to find the speaker id.
     */
    var subSpeakerList: ArrayList<Delegate>? = null;
    var pref: SharedPreferences? = null;
    var pDialog: ProgressDialog? = null;
    /**
     * Backing list of spekaerAdapter; it is cleared and refilled in place so the same adapter
     * reflects the changes.
     */
    var speakerAr: ArrayList<String>? = null;
    var spekaerAdapter: ArrayAdapter<String>? = null;
    var spSubSesssion: Spinner? = null;
    var spSpeaker: Spinner? = null;
    var ok: AppCompatButton? = null;
    var query: EditText? = null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_session_ask)
        pDialog = ProgressDialog(this);

        if(globalStuffs.isNetworkConnected(this)){
            globalStuffs.isInternetAvailable();
        }
        val textView=findViewById<AppCompatTextView>(R.id.tvToolbarTitle)
        textView.maxLines=1
        textView.text = GlobalStuffs.sessionName;

        findViewById<View>(R.id.ivleftIcon).setOnClickListener {
            onBackPressed()
        }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        // Mode 0 is MODE_PRIVATE; both requests read the session token from these preferences.
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0);
        query = findViewById(R.id.etQuery);
        spSpeaker = findViewById(R.id.spinnerSpeaker);

        spSubSesssion = findViewById(R.id.spinnerSubSession);
        var sNameAr = ArrayList<String>();

        // Only entries whose question value is "10" are offered, so entries marked "10", "0" and
        // "10" give a two-item spinner.
        for (i in 0..GlobalStuffs.subSessionList.size - 1) {
            if (GlobalStuffs.subSessionList.get(i).getQuestion().contentEquals("10")) {
                sNameAr.add(GlobalStuffs.subSessionList.get(i).getName())
                var session = ProgramSession();
                session.setId(GlobalStuffs.subSessionList.get(i).getId());
                session.setName(GlobalStuffs.subSessionList.get(i).getName());
                sessionList.add(session);
            }
        }
        var sessionAdapter =
            ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sNameAr)
        sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spSubSesssion?.adapter = sessionAdapter;
        speakerAr = ArrayList<String>();
        subSpeakerList = ArrayList<Delegate>();



        spekaerAdapter =
            ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, speakerAr!!)

        spekaerAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spSpeaker?.adapter = spekaerAdapter;

        // Android also reports the initially selected item once the adapter is attached, so the
        // first sub-session's speakers load without a tap.
        spSubSesssion?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var sessionName = spSubSesssion?.selectedItem.toString();
                var sessionID: String? = "";

                // Every name match triggers its own clear and fetch, so two sub-sessions with the
                // same name start two speaker requests.
                for (i in 0..sessionList.size - 1) {
                    if (sessionName.contentEquals(sessionList.get(i).getName())) {
                        sessionID = sessionList.get(i).getId();
                        speakerAr!!.clear();
                        // The old names are dropped before the network reply arrives, so a stale
                        // speaker cannot be picked while loading.
                        spekaerAdapter!!.notifyDataSetInvalidated()
                        getSpeaker(sessionID);
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }


        ok = findViewById(R.id.btOk);
        ok?.setOnClickListener {

            // "All" is the placeholder that getSpeaker puts at index 0, so choosing it counts as
            // no speaker chosen.
            var speaker = spSpeaker?.selectedItem.toString().trim();
            if (speaker.contentEquals("All")) {

                GSC.toast(this, "Please Choose a Speaker");
            } else {

                var speakerName = spSpeaker?.selectedItem.toString();
                // Stays 0 when no Delegate's badge name equals the selected text.
                var speakerId = 0;
                for (i in 0..subSpeakerList!!.size - 1) {
                    if (speakerName.contentEquals(subSpeakerList!!.get(i).delegate_badge_name)) {
                        speakerId = subSpeakerList!!.get(i).delegate_id
                    }
                }

                var queryText = query?.text.toString();
                // Only an empty string is rejected; a query made of spaces still passes.
                if (queryText.contentEquals("")) {

                    GSC.toast(this, "Please enter a query");
                } else {

                    var sessionName = spSubSesssion?.selectedItem.toString();
                    var sessionID: String? = "";

                    for (i in 0..sessionList.size - 1) {
                        if (sessionName.contentEquals(sessionList.get(i).getName())) {
                            sessionID = sessionList.get(i).getId();
                        }
                    }
                    // The literal "10" is sent as the show_member form field.
                    JSONPost(query?.text.toString(), sessionID, speakerId, "10");
                }
            }
        }

    }

    /**
     * Fetches the schedule of GlobalStuffs.mainSessionID, passing the token and id in the query
     * string, and keeps only the speakers of the entry whose "id" equals sesId.
     */
    fun getSpeaker(sesId: String?) {
        pDialog!!.setMessage("Loading...")
        var sessionApi = GlobalStuffs.session_scheduleURL + "&token=" + pref!!.getString(
            GlobalStuffs.PrefToken,
            ""
        ) + "&id=" + GlobalStuffs.mainSessionID;

        pDialog!!.show();
        var stringRequest =
            JsonObjectRequest(
                Request.Method.POST,
                sessionApi,
                null,
                Response.Listener { response ->

                    try {

                        // With a false status the speaker list stays empty as cleared by the
                        // caller, and the dialog is still hidden below.
                        if (response.getBoolean("status")) {
                            var info = response.getJSONArray("info");
                            // The main session's schedule lists its sub-sessions; only the speakers
                            // of the chosen sub-session (sesId) are taken. "All" is put at index 0
                            // only on the first pass, and an empty "info" array adds no entries at
                            // all.
                            for (i in 0..info.length() - 1) {
                                // Leading entry meaning no speaker has been chosen
                                if(i==0){
                                    speakerAr!!.add(i,"All")
                                }
                                var jobject = info.getJSONObject(i);

                                if (!jobject.isNull("speakers") && jobject.getString("id") == sesId) {
                                    var speakersObj = jobject.getJSONArray("speakers").toString();
                                    var gSon = Gson();
                                    var spGson = gSon.fromJson<Array<Delegate>>(
                                        speakersObj,
                                        Array<Delegate>::class.java
                                    );
                                    subSpeakerList!!.addAll(spGson);
                                    // Delegates with a null badge name are added to subSpeakerList
                                    // but not to speakerAr, so three speakers with one unnamed
                                    // give "All" plus two names.
                                    spGson.mapNotNullTo(speakerAr!!) { it.delegate_badge_name }
                                }
                            }

                            spekaerAdapter!!.notifyDataSetChanged();

                        }
                        pDialog!!.hide();

                    } catch (e: JSONException) {
                        e.printStackTrace();
                        pDialog!!.hide();
                    }

                },
                Response.ErrorListener { error ->
                    error.printStackTrace();
                    pDialog!!.hide();
                }
            )
        // Starts with a 2 s timeout and allows up to 10 retries; with a multiplier of 1, Volley
        // doubles the timeout on each retry (2 s, 4 s, 8 s and so on).
        stringRequest.setRetryPolicy(DefaultRetryPolicy(2000, 10, 1f))
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts the query as form fields through the overridden getParams and leaves the screen
     * through exit only when the reply's status is true.
     */
    private fun JSONPost(query:String,subSessionId: String?, speakerId: Int,showMembr:String) {
        pDialog!!.setMessage("Loading...")
        var sessionApi = GlobalStuffs.session_queryURL

        pDialog!!.show();
        var req = object : StringRequest(Request.Method.POST, sessionApi,
            { response ->

                pDialog!!.hide();
                try {
                    var resObj: JSONObject = JSONObject(response);
                    var status = resObj.getBoolean("status");
                    if (status) {
                        exit();
                    }
                    else{
                        GSC.toast(applicationContext,"Try again...");
                    }
                } catch (e: JSONException) {
                    e.printStackTrace();
                }

            },
            { error ->
                error.printStackTrace();
                pDialog!!.hide();
                GSC.toast(applicationContext,"Try again...");
            }) {
            @Throws(AuthFailureError::class)
            override fun getParams(): Map<String, String> {
                var params = HashMap<String, String>();
                // A null sub-session id fails here with a NullPointerException when Volley builds
                // the request body.
                params.put("id", subSessionId!!);
                params.put("speaker", speakerId.toString());
                params.put("query", query);
                params.put("show_member", showMembr);

                // A missing token is sent as an empty string.
                params.put("token", pref!!.getString(GlobalStuffs.PrefToken, "")!!);
                return params;
            }
        }
        // 5000 ms timeout and no retry, so a slow reply cannot post the same query twice.
        req.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1f));
        AppController.getInstance().addToRequestQueue(req, "api")
    }


    /**
     * CLEAR_TOP removes the activities above an existing ProgramScheduleActivity in the task, so
     * Back does not return to this form.
     */
    fun exit() {


        val intent = Intent(this, ProgramScheduleActivity::class.java)
        GSC.toast(applicationContext, "Query posted  successfully");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)

    }


    /**
     * Runs on every return to the foreground, including right after onCreate, and opens
     * ErrorActivity whenever no network is connected.
     */
    override fun onResume() {

        if(globalStuffs.isNetworkConnected(this)){
            globalStuffs.isInternetAvailable();
        }
        else{
            startActivity(Intent(this,ErrorActivity::class.java))
        }
        super.onResume()
    }
}
