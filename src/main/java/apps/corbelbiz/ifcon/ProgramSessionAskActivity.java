/*
 * Lets the user post a question on a sub-session of the current program session, optionally
 * addressed to one of its speakers. onCreate keeps only the sub-sessions whose question flag is
 * "10", shows their names in the sub-session spinner and keeps id/name pairs in sessionList.
 * Picking a sub-session clears the speaker labels and calls getSpeaker, which fills speakerAr
 * (spinner labels) and subSpeakerList (delegate records) in step. OK maps the chosen names back to
 * ids and calls JSONPost, and a true status from the server leads to exit, which returns to the
 * schedule screen.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardera.nevendo.model.Delegate;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared between the listeners set up in onCreate and the Volley callbacks, which
 * Volley delivers on the main thread.
 */
public class ProgramSessionAskActivity extends AppCompatActivity {

    Spinner spSpeaker,spSubSesssion;
    Button ok;
    /**
     * getSpeaker appends to speakerAr and subSpeakerList in the same order, so a label picked in
     * the speaker spinner can be matched by name to the Delegate that holds its id.
     */
    ArrayList<String> speakerAr;
    ArrayList<Delegate> subSpeakerList;
    ArrayAdapter<String> spekaerAdapter;
    GlobalStuffs globalStuffs;
    EditText query;
    SharedPreferences pref;
    ProgressDialog pDialog;
    /**
     * Holds the id and name of each sub-session in the spinner; spinner labels are turned back
     * into ids by looking up their name in this list.
     */
    ArrayList<ProgramSession> sessionList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_session_ask);
        pDialog = new ProgressDialog(ProgramSessionAskActivity.this);
        globalStuffs=new GlobalStuffs();
        // The network check only decides whether isInternetAvailable is called; the screen is
        // built either way, and onResume starts ErrorActivity when offline.
        if(globalStuffs.isNetworkConnected(ProgramSessionAskActivity.this)){
            globalStuffs.isInternetAvailable();
        }

        TextView tvTitle=(TextView)findViewById(R.id.tvToolbarTitle);
        tvTitle.setMaxLines(1);
        tvTitle.setText(globalStuffs.getSessionName());
        ImageView ivLeft=(ImageView)findViewById(R.id.ivleftIcon);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView user=(ImageView)findViewById(R.id.imageView7);
        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moveMemberDet = new Intent(ProgramSessionAskActivity.this, UserBadge.class);
                startActivity(moveMemberDet);
            }
        });
        // Mode 0 is Context.MODE_PRIVATE; the token stored here is sent with both the speaker
        // fetch and the question post.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        query=(EditText)findViewById(R.id.etQuery);
        spSpeaker=(Spinner)findViewById(R.id.spinnerSpeaker);
        spSubSesssion=(Spinner)findViewById(R.id.spinnerSubSession);
        ArrayList<String> subSessionArList=new ArrayList<>();
        ArrayList<ProgramSession> sessionList1=globalStuffs.getSubSessionList();
        Log.d("size","size"+sessionList1.size());
        for(int i=0;i<sessionList1.size();i++){
            // Each copied ProgramSession keeps only the id and name, which is all the name-to-id
            // lookups below need.
            if(sessionList1.get(i).getQuestion().contentEquals("10")){
                subSessionArList.add(sessionList1.get(i).getName());
                ProgramSession session=new ProgramSession();
                session.setId(sessionList1.get(i).getId());
                session.setName(sessionList1.get(i).getName());
                sessionList.add(session);
            }
        }

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, subSessionArList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSubSesssion.setAdapter(adapter);
        speakerAr=new ArrayList<>();
        subSpeakerList=new ArrayList<>();

        // The adapter is backed by speakerAr itself, so getSpeaker changes that list in place and
        // then only has to notify the adapter.
        spekaerAdapter=new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,speakerAr);
        spekaerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSpeaker.setAdapter(spekaerAdapter);

        // A Spinner reports a selection once its adapter has items, so the speakers of the first
        // sub-session are fetched when the screen opens, and again after each later choice.
        spSubSesssion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sessionName=spSubSesssion.getSelectedItem().toString();
                String sessionID = "";
                for(int i=0;i<sessionList.size();i++){
                    if(sessionName.contentEquals(sessionList.get(i).getName())) {
                        sessionID = sessionList.get(i).getId();


                        // Clearing the labels first drops the previous sub-session's speakers from
                        // the spinner; if the name matches more than one entry of sessionList, the
                        // clear and fetch run once per match.
                        speakerAr.clear();

                        spekaerAdapter.notifyDataSetInvalidated();
                        getSpeaker(sessionID);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ok=(Button)findViewById(R.id.btOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a completely empty query is rejected; a query made only of spaces passes
                // this check.
                if(query.getText().toString().contentEquals("")){
                    Toast.makeText(ProgramSessionAskActivity.this,"Pls enter a query",Toast.LENGTH_SHORT).show();
                }else{
                    String sessionName=spSubSesssion.getSelectedItem().toString();
                    // If no entry of sessionList has the selected name, sessionID stays an empty
                    // string and is posted as the id.
                    String sessionID = "";
                    for(int i=0;i<sessionList.size();i++){
                        if(sessionName.contentEquals(sessionList.get(i).getName())) {
                            sessionID = sessionList.get(i).getId();
                        }
                    }
                    // The speaker spinner can be empty when the fetch found no speakers or has not
                    // finished, in which case getSelectedItem() is null and no speaker is named.
                    String Sname=spSpeaker.getSelectedItem()==null?"":spSpeaker.getSelectedItem().toString();
                    String SpeakerId="";
                    // The loop has no early exit, so with duplicate names the last matching
                    // delegate's id is used; with no match SpeakerId stays empty and is posted as
                    // an empty speaker field.
                    for(int i=0;i<subSpeakerList.size();i++){
                        if(Sname.contentEquals(subSpeakerList.get(i).getName())){
                            SpeakerId=subSpeakerList.get(i).getId();
                        }
                    }

                    // The fixed "10" is passed as showMember and goes out as the show_member form
                    // field.
                    JSONPost(query.getText().toString(),sessionID,SpeakerId,"10");
                }
            }
        });

    }
    /**
     * Fetches the schedule of the main session (getMainSessionID), not of sesId, and filters it
     * here: each speaker in each info entry whose seminar_id equals sesId is added. For example,
     * with sesId "7" and speakers with seminar_id "7" and "8", only the first is added to
     * speakerAr and subSpeakerList.
     */
    public void getSpeaker(final String sesId) {
        pDialog.setMessage("Loading...");

        final String urlGetSpeakerDetailURL = globalStuffs.session_scheduleURL;
        String token=pref.getString(GlobalStuffs.PrefToken,"");
        // The token is read from preferences at call time; when none is stored it is sent as an
        // empty string.
        final String url= urlGetSpeakerDetailURL+"&token=" + token+"&id="+GlobalStuffs.getMainSessionID();
        pDialog.show();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // the request URL carries the token, so only the base URL is logged
                        Log.d("cat","urlprDet"+urlGetSpeakerDetailURL+"  urlprDe response>>>>>>>>>>>>"+response.toString());
                        try {
                            boolean status=response.getBoolean("status");
                            // A false status adds no speakers, and the spinner keeps the empty
                            // list left by the selection listener.
                            if (status){
                                JSONArray SpeakerAr=response.getJSONArray("info");
                                for(int i=0;i<SpeakerAr.length();i++){
                                    JSONObject sesInfo=SpeakerAr.getJSONObject(i);
                                    JSONArray speakers=sesInfo.getJSONArray("speakers");
                                    for(int j=0;j<speakers.length();j++){
                                        JSONObject speInfo=speakers.getJSONObject(j);
                                        String SessionId=speInfo.getString("seminar_id");

                                        // contentEquals is an exact, case-sensitive comparison, so
                                        // an id differing only in case or spacing does not match.
                                        if(sesId.contentEquals(SessionId)){
                                            Delegate speaker=new Delegate();
                                            // The badge text is both the spinner label and the
                                            // Delegate name, which is what lets the OK handler map
                                            // a label back to delgate_id; a missing field throws
                                            // JSONException, which stops the loop and is only
                                            // logged.
                                            speakerAr.add(speInfo.getString("badge"));
                                            speaker.setId(speInfo.getString("delgate_id"));
                                            speaker.setSessionId(speInfo.getString("seminar_id"));
                                            speaker.setName(speInfo.getString("badge"));
                                            speaker.setDesignation(speInfo.getString("designation"));
                                            speaker.setCompany(speInfo.getString("company"));
                                            speaker.setImage(speInfo.getString("img_link"));
                                            Log.d("img_link","img_link"+speInfo.getString("img_link"));
                                            subSpeakerList.add(speaker);
                                        }
                                    }
                                }

                                // A single notifyDataSetChanged after both loops refreshes the
                                // speaker spinner with every speaker added.
                                spekaerAdapter.notifyDataSetChanged();
                                pDialog.hide();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("pat","erorr"+e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                pDialog.hide();
            }
        });

        // The first timeout is 2000 ms, with up to 10 retries; a backoff multiplier of 1 makes
        // Volley double the timeout on each retry, giving 2000, 4000, 8000 ms and so on.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));
        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }

    /**
     * Sends the question as a form-encoded POST. The arguments are final so the inner getParams,
     * which Volley calls when it builds the body, can read them.
     */
    public void JSONPost(final String query, final String SubSessionId, final String SpeakerID, final String showMember) {
        pDialog.setMessage("Loading...");
        String  businesssessionURL = globalStuffs.session_queryURL;

        pDialog.show();
        StringRequest postReq = new StringRequest(Request.Method.POST, businesssessionURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden before parsing, so it also closes when the body is
                        // not valid JSON and the catch only logs the error.
                        pDialog.hide();
                        Log.d("SendPatch", "respone" + response);

                        try {
                            Log.d("SendPatch", "response" + response);
                            JSONObject mainObj = new JSONObject(response);
                            Log.d("checkPatched", "status obj" + mainObj.getBoolean("status"));
                            if (mainObj.getBoolean("status") == true) {
                                exit();
                            } else {
                                Toast.makeText(ProgramSessionAskActivity.this,"Try again...",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("SendPatch", "error>>" + e);
                        }

                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("SendPatch","error");
                        pDialog.hide();
                        Toast.makeText(ProgramSessionAskActivity.this,"Try again...",Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                params.put("id",SubSessionId);
                params.put("speaker",SpeakerID);
                params.put("query", query);
                params.put("show_member", showMember);
                Log.d("send patch","SubSessionId>"+SubSessionId+"<SpeakerID>"+SpeakerID+"<query>"+query+"<show_member>"+showMember);
                // Here the token travels in the form body, while the speaker fetch puts it in the
                // URL; a missing token is sent as an empty string.
                params.put("token", pref.getString(GlobalStuffs.PrefToken, ""));


                return params;
            }
        };
        // Zero retries: the post is sent once with a 5000 ms timeout, after which the error
        // listener shows "Try again...".
        postReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        AppController.getInstance().addToRequestQueue(postReq, "api");

    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes this activity and any others above an existing
     * ProgramScheduleActivity in the task; if none exists, a new one is started.
     */
    public void exit(){
        Toast.makeText(ProgramSessionAskActivity.this,"Query posted "+" successfully",Toast.LENGTH_LONG).show();
        Intent move = new Intent(ProgramSessionAskActivity.this, ProgramScheduleActivity.class);
        move.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(move);


    }
    /**
     * The check runs on every return to the screen, before super.onResume; when offline,
     * ErrorActivity is opened on top of this one.
     */
    @Override
    protected void onResume() {

        if (globalStuffs.isNetworkConnected(ProgramSessionAskActivity.this)) {
            globalStuffs.isInternetAvailable();
        } else {

            Intent error = new Intent(ProgramSessionAskActivity.this, ErrorActivity.class);
            startActivity(error);
        }
        super.onResume();
    }


}
