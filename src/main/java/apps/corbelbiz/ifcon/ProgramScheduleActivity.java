/*
 * Shows one main session. Its name, time and date come from GlobalStuffs, and its sub-sessions and
 * their speakers are fetched with Volley into two lists that SubSessionAdaptor displays. The Ask
 * and Rate buttons each send a status request. When the server answers with status true, the
 * already loaded lists are filtered by each sub-session's question or feedback flag. The filtered
 * lists are then handed through globalStuffs to the ask or rate activity. Guests get GuestAlert
 * instead of the badge, scan, ask and rate actions, and a missing network connection opens
 * ErrorActivity on create and on every resume.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.ifcon.adapter.SubSessionAdaptor;
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.Delegate;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramScheduleActivity extends AppCompatActivity {
    TextView title, sessionName, ssTime, ssDate;
    private SubSessionAdaptor adapter;
    private static final String TAG = ProgramScheduleActivity.class
            .getSimpleName();
    /**
     * One progress dialog serves all three requests. Each request sets "Loading...", shows the
     * dialog before queuing, and hides it on success, on a server refusal and on a network error.
     */
    private ProgressDialog pDialog;
    ListView listSubSession;
    /**
     * Sub-sessions of the main session, in server order. The adapter holds this same list object,
     * so rows appended here appear after notifyDataSetChanged, and the ask and rate filters read
     * it without fetching again.
     */
    private ArrayList<ProgramSession> List = new ArrayList<>();
    /**
     * Speakers of every sub-session in one flat list; a Delegate belongs to the ProgramSession
     * whose id equals its session id.
     */
    private ArrayList<Delegate> speakerList = new ArrayList<>();
    View scan;
    SharedPreferences pref;
    GlobalStuffs globalStuffs;
    LinearLayout ask,rate;
    /**
     * Read once in onCreate and not re-read in onResume; when true, the badge, scan, ask and rate
     * taps all show GuestAlert instead.
     */
    Boolean guest;
     ScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_schedule);
        globalStuffs = new GlobalStuffs();
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, MODE_PRIVATE);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);
        // When there is no connection, ErrorActivity is started, but the setup below still runs
        // and this activity stays under it.
        if (globalStuffs.isNetworkConnected(ProgramScheduleActivity.this)) {
            globalStuffs.isInternetAvailable();
        } else {
            Intent intent = new Intent(this, ErrorActivity.class);
            startActivity(intent);
        }
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        ImageView back = (ImageView) findViewById(R.id.ivleftIcon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              onBackPressed();

            }
        });
        ImageView userBadge = (ImageView) findViewById(R.id.imageView7);
        userBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!guest) {
                    Intent i = new Intent(ProgramScheduleActivity.this, UserBadge.class);
                    startActivity(i);
                } else {
                    globalStuffs.GuestAlert(ProgramScheduleActivity.this);
                }

            }
        });
        title = (TextView) findViewById(R.id.tvToolbarTitle);
        title.setText("Session Details");
        sessionName = (TextView) findViewById(R.id.tvSessionName);
        sessionName.setText(globalStuffs.getSessionName());
        ssTime = (TextView) findViewById(R.id.tvTime);
        ssTime.setText(globalStuffs.getSessionTime());
        ssDate = (TextView) findViewById(R.id.tvDate);
        // The raw session date is logged before globalStuffs.dateFormat turns it into the shown
        // text.
        Log.d("date","date"+globalStuffs.getSessionDate());
        ssDate.setText(globalStuffs.dateFormat(globalStuffs.getSessionDate()));
        listSubSession = (ListView) findViewById(R.id.lvSubSession);
        pDialog = new ProgressDialog(this);

        scan = findViewById(R.id.btScan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!guest) {
                    Intent i = new Intent(ProgramScheduleActivity.this, CaptureActivity.class);
                    startActivity(i);
                } else {
                    globalStuffs.GuestAlert(ProgramScheduleActivity.this);
                }

            }
        });
        // The adapter is built on the two field lists themselves, so rows getJSON appends later
        // reach it by reference.
        adapter = new SubSessionAdaptor(ProgramScheduleActivity.this, List,speakerList);
        listSubSession.setAdapter(adapter);
        ask=(LinearLayout)findViewById(R.id.llAsk);
        rate=(LinearLayout)findViewById(R.id.llRate);
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!guest) {
                    // The filter runs only after the server answers this status request with
                    // status true.
                    getQueryStatus();
                } else {
                    globalStuffs.GuestAlert(ProgramScheduleActivity.this);
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!guest) {
                    getRateStatus();
                } else {
                    globalStuffs.GuestAlert(ProgramScheduleActivity.this);
                }
            }
        });

        // Called last, because its response handler uses adapter, listSubSession and pDialog,
        // which all exist by this point.
        getJSON();
    }
    /**
     * Loads the sub-sessions and speakers of the main session into List and speakerList, then
     * refreshes the list view. The loop only appends, so items from an earlier call stay in both
     * lists.
     */
    public void getJSON() {

        pDialog.setMessage("Loading...");
        String url = GlobalStuffs.session_scheduleURL;
        String token = pref.getString(GlobalStuffs.PrefToken, "");
        // Parameters are joined with "&", so the base URL already carries a query string. The main
        // session id is sent as "id" here, while both status requests send it as
        // "main_seminar_id".
        url = url + "&token=" + token + "&id=" + globalStuffs.getMainSessionID();
        final String finalUrl = url;
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+finalUrl+"  urlprDe response>>>>>>>>>>>>" + response.toString());
                try {
                    Boolean status = response.getBoolean("status");
                    if (status) {
                        JSONArray detailset = response.getJSONArray("info");
                        // Invalidated before the loop adds anything; the adapter is told of the
                        // new rows once, after the whole info array is read.
                        adapter.notifyDataSetInvalidated();

                        for (int j = 0; j < detailset.length(); j++) {

                            ProgramSession details = new ProgramSession();
                            JSONObject sesInfo = detailset.getJSONObject(j);
                            details.setId(sesInfo.getString("id"));
                            details.setName(sesInfo.getString("name"));
                            details.setNote(sesInfo.getString("note"));
                            details.setQuestion(sesInfo.getString("question"));
                            details.setFeedback(sesInfo.getString("feedback"));
                            details.setPdf(sesInfo.getString("pdf"));
                            // A sub-session is added only after its six string fields are read,
                            // and before its speakers are parsed. For example, two info entries
                            // with three and one speakers give List a size of 2 and speakerList a
                            // size of 4.
                            List.add(details);
                            JSONArray data = sesInfo.getJSONArray("speakers");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject speInfo = data.getJSONObject(i);

                                Delegate speaker = new Delegate();
                                speaker.setId(speInfo.getString("delgate_id"));
                                // seminar_id is the value getQueryStatus and getRateStatus compare
                                // with a sub-session id to pair speakers with sub-sessions.
                                speaker.setSessionId(speInfo.getString("seminar_id"));
                                speaker.setName(speInfo.getString("badge"));
                                speaker.setDesignation(speInfo.getString("designation"));
                                speaker.setCompany(speInfo.getString("company"));
                                speaker.setImage(speInfo.getString("img_link"));
                                Log.d("img_link","img_link"+speInfo.getString("img_link"));

                                speakerList.add(speaker);

                            }



                        }

                        adapter.notifyDataSetChanged();
                        // Called once the adapter has been told of the new rows.
                        GlobalStuffs.setListViewHeightBasedOnChildren(listSubSession);
                        pDialog.hide();
                    }else {
                        pDialog.hide();
                        // msg is read only on a refusal, and a missing msg throws into the catch
                        // below. Only the exact text "Invalid Token" triggers InvalidToken.
                        String msg = response.getString("msg");
                        if (msg.contentEquals("Invalid Token")){
                            globalStuffs.InvalidToken(ProgramScheduleActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // Rows already appended stay. For example, if entry 2 lacks "pdf", entry 1 and
                    // its speakers show, but entry 2 does not, because its add comes after the
                    // setters. If entry 2 lacks "speakers", entry 2 shows without speakers.
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                    // What was read before the missing field is shown.
                    adapter.notifyDataSetChanged();
                    pDialog.hide();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged and the dialog hidden; both lists keep
                // whatever they already held.
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                pDialog.hide();
            }
        });

        // 2000 ms first timeout and up to 10 retries. Volley grows the timeout by itself times the
        // 1.0 multiplier on each retry, so 2000, 4000, 8000 ms and so on.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Asks the server whether questions may be sent for the main session. Only status and msg are
     * read from the answer; the sub-sessions offered come from the data getJSON loaded. If Ask is
     * pressed before that load finishes, both lists are empty and the toast is shown.
     */
    public void getQueryStatus() {

        pDialog.setMessage("Loading...");
        String url = GlobalStuffs.seminar_query_statusURL;
        String token = pref.getString(GlobalStuffs.PrefToken, "");
        url = url + "&token=" + token + "&main_seminar_id=" + globalStuffs.getMainSessionID();
        final String finalUrl = url;
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("status", "urlprDet" + finalUrl + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                try {
                    Boolean status = response.getBoolean("status");
                    if (status) {

                       // Sub-sessions whose question flag is "10" accept questions
                       ArrayList<ProgramSession> subList = new ArrayList<>();
                       ArrayList<Delegate> speakerMessageList = new ArrayList<>();
                        for (int i = 0; i < List.size();i++ ){
                            // For example, with A (id "5", question "10"), B (id "6", question
                            // "0") and speakers of session ids 5, 5 and 6, subList is [A] and
                            // speakerMessageList holds the two speakers of A.
                            if (List.get(i).getQuestion().contentEquals("10")){
                                subList.add(List.get(i));
                                for (int j=0; j < speakerList.size();j++){
                                    if (speakerList.get(j).getSessionId().contentEquals(List.get(i).getId())){
                                        speakerMessageList.add(speakerList.get(j));
                                    }
                                }
                            }
                        }
                        pDialog.hide();

                       // Both lists must be non-empty, so a sub-session that takes questions but
                       // has no matching speaker still ends in the toast.
                       if (speakerMessageList.size() > 0 && subList.size() > 0 ) {
                           // Both lists are stored through globalStuffs before startActivity, so
                           // they are already set when ProgramSessionAskActivity is launched.
                           globalStuffs.setSpeakerList(speakerMessageList);
                           globalStuffs.setSubSessionList(subList);
                           Intent intent = new Intent(ProgramScheduleActivity.this, ProgramSessionAskActivity.class);
                           startActivity(intent);
                       }else {

                           Toast.makeText(ProgramScheduleActivity.this, "Questions are not allowed for this session", Toast.LENGTH_SHORT).show();

                       }

                    } else {
                        pDialog.hide();
                        // The server's msg is shown as a toast first, then checked for the exact
                        // "Invalid Token" text.
                        Toast.makeText(ProgramScheduleActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (response.getString("msg").contentEquals("Invalid Token")){
                            globalStuffs.InvalidToken(ProgramScheduleActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure in this handler is only logged; no screen is opened and no
                    // toast is shown.
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                pDialog.hide();
            }
        });

        // Same retry policy as getJSON.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }
    /**
     * Works like getQueryStatus, but filters on the feedback flag, calls a different status URL
     * and opens ProgramSessionRateActivity. As there, only status and msg are taken from the
     * answer.
     */
    public void getRateStatus() {

        pDialog.setMessage("Loading...");
        String url = GlobalStuffs.seminar_rate_statusURL;
        String token = pref.getString(GlobalStuffs.PrefToken, "");
        url = url + "&token=" + token + "&main_seminar_id=" + globalStuffs.getMainSessionID();
        final String finalUrl = url;
        pDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("status", "urlprDet" + finalUrl + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                try {
                    Boolean status = response.getBoolean("status");
                    if (status) {

                        // Sub-sessions whose feedback flag is "10" accept ratings
                        ArrayList<ProgramSession> subList = new ArrayList<>();
                        ArrayList<Delegate> speakerMessageList = new ArrayList<>();
                        for (int i = 0; i < List.size();i++ ){
                            // For example, A with feedback "10" and B with feedback "0" send only
                            // A and the speakers whose session id equals A's id on to the rating
                            // screen.
                            if (List.get(i).getFeedback().contentEquals("10")){
                                subList.add(List.get(i));
                                for (int j=0; j < speakerList.size();j++){
                                    if (speakerList.get(j).getSessionId().contentEquals(List.get(i).getId())){
                                        speakerMessageList.add(speakerList.get(j));
                                    }
                                }
                            }
                        }
                        pDialog.hide();

                        if (speakerMessageList.size() > 0 && subList.size() > 0 ) {
                            globalStuffs.setSpeakerList(speakerMessageList);
                            globalStuffs.setSubSessionList(subList);
                            Intent intent = new Intent(ProgramScheduleActivity.this, ProgramSessionRateActivity.class);
                            startActivity(intent);
                        }else {

                            Toast.makeText(ProgramScheduleActivity.this, "Rating is not allowed for this session", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        pDialog.hide();
                        // A refusal here only shows msg as a toast; this handler has no "Invalid
                        // Token" branch.
                        Toast.makeText(ProgramScheduleActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                pDialog.hide();
            }
        });

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    @Override
    protected void onResume() {
        // Repeats the connection check from onCreate, so coming back to this screen while offline
        // opens ErrorActivity again.
        if (globalStuffs.isNetworkConnected(ProgramScheduleActivity.this)) {
            globalStuffs.isInternetAvailable();
        } else {
            Intent intent = new Intent(this, ErrorActivity.class);
            startActivity(intent);
        }
    super.onResume();
    }
}
