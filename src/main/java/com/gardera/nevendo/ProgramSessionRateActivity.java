/*
 * Lets the user rate one sub-session of the current program session and post the rating with an
 * optional note. onCreate filters the shared sub-session list into a spinner of names and builds a
 * parallel sessionList of id/name pairs. The OK button checks the rating and the selection, maps
 * the chosen name back to its id, and calls JSONPost. JSONPost sends id, note, rate and the stored
 * token as form fields. A true status leads to exit, which reopens ProgramScheduleActivity with
 * CLEAR_TOP, so activities above an existing instance of it are cleared.
 */
package com.gardera.nevendo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.gardera.nevendo.model.ProgramSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramSessionRateActivity extends AppCompatActivity {
    EditText note;
    AppCompatButton ok;
    Spinner spSpeaker, spSubSesssion;
    RatingBar ratingBar;
    ProgressDialog pDialog;
    SharedPreferences pref;
    GlobalStuffs globalStuffs;
    /**
     * Holds id/name copies of the offered sub-sessions in spinner order. The submit handler
     * searches it to turn the selected name back into an id.
     */
    ArrayList<ProgramSession> sessionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_rate);
        pDialog = new ProgressDialog(this);
        globalStuffs = new GlobalStuffs();
        // Read again at send time for the auth token, and here for nothing else.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PREFNAME, 0); // 0 - for private mode
        AppCompatImageView ivBack = findViewById(R.id.ivleftIcon);
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

        AppCompatImageView ivbadge = findViewById(R.id.imageView7);

        ivbadge.setOnClickListener(v -> {
            startActivity(new Intent(ProgramSessionRateActivity.this,UserBadge.class));
        });

        findViewById(R.id.btScan).setOnClickListener(v -> {
            GlobalStuffs.CaptureActivity(this);
        });

        AppCompatTextView tvTitle = findViewById(R.id.tvToolbarTitle);
        tvTitle.setText("Session Feedback");

        note = (EditText) findViewById(R.id.etNote);
        spSpeaker = (Spinner) findViewById(R.id.spinnerSpeaker);
        spSubSesssion = (Spinner) findViewById(R.id.spinnerSubSession);
        ratingBar = (RatingBar) findViewById(R.id.ratingBarSession);

        ArrayList<String> spinnerArray = new ArrayList<String>();

        // Only sub-sessions whose feedback flag is "10", those the session screen opens this one
        // for, are offered. Their names fill the spinner
        // and their id/name pairs go into sessionList in the same order.
        ArrayList<ProgramSession> subSessionList = GlobalStuffs.getSubSessionList();

        Log.d("size", "size" + subSessionList.size());
        for (int i = 0; i < subSessionList.size(); i++) {
            if (subSessionList.get(i).getFeedback().contentEquals("10")) {
                spinnerArray.add(subSessionList.get(i).getName());
                ProgramSession mProgramSession = new ProgramSession();
                mProgramSession.setId(subSessionList.get(i).getId());
                mProgramSession.setName(subSessionList.get(i).getName());
                sessionList.add(mProgramSession);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSubSesssion.setAdapter(adapter);
        ok = (AppCompatButton) findViewById(R.id.btOk);
        ok.setOnClickListener(v -> {
            // A rating of 0 means no star was chosen, so nothing is posted.
            if(ratingBar.getRating()==0){
                GSC.toast(getApplicationContext(),"Pls rate the session");
            }
            // If no sub-session qualified, the spinner is empty and there is nothing to rate.
            else if (spSubSesssion.getSelectedItem() == null) {
                GSC.toast(getApplicationContext(), "Rating is not allowed for this session");
            }
            else {
                String subSessionName = spSubSesssion.getSelectedItem().toString();
                String subSesssionId = "";
                // The id is matched by name, not by spinner position. If two sub-sessions share a
                // name, the loop keeps going and ends on the last match's id. An unmatched name
                // leaves the id as "".
                for (int i = 0; i < sessionList.size(); i++) {
                    if (subSessionName.contentEquals(sessionList.get(i).getName())) {
                        subSesssionId = sessionList.get(i).getId();
                    }
                }
                // The float rating becomes its decimal text, so 3 stars is sent as "3.0" and 2.5
                // stars as "2.5".
                String rate = String.valueOf(ratingBar.getRating());

                JSONPost(note.getText().toString(), subSesssionId, rate);
            }
        });
    }



    /**
     * Posts the rating and acts on the boolean status in the JSON reply. True finishes through
     * exit. False passes the server's msg on, and when that msg equals Invalid_Token it also calls
     * InvalidToken on this activity. The dialog is shown before the request is queued and hidden
     * in both callbacks.
     */
    public void JSONPost(final String note, final String SubSessionId, final String rate) {
        pDialog.setMessage("Loading...");
        String requestURL = GlobalStuffs.session_ratingURL;
        pDialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST, requestURL, response -> {
            // hide keeps the dialog object so it can be used again; exit dismisses it once the
            // post has succeeded.
            pDialog.hide();
            Log.d("SendPatch", "respone" + response);
            try {
                Log.d("SendPatch", "response" + response);
                // A reply that is not JSON, or that has no status or msg key, is only logged. The
                // dialog is already hidden, so the user can press OK again.
                JSONObject jObj = new JSONObject(response);
                Log.d("checkPatched", "status obj" + jObj.getBoolean("status"));
                if (jObj.getBoolean("status")) {
                    exit();
                } else {
                    GSC.toast(getApplicationContext(), jObj.getString("msg"));
                    if (jObj.getString("msg").contentEquals(GlobalStuffs.Invalid_Token)) {
                        globalStuffs.InvalidToken(ProgramSessionRateActivity.this);
                    }
                }
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
                Log.d("SendPatch", "error>>" + e);
            }
        }, error -> {
            Log.d("SendPatch", "error");
            pDialog.hide();
            new Global().errorMessage(error, ProgramSessionRateActivity.this);
        }) {

            // Volley calls getParams while it builds the request body, so the token is read from
            // preferences when the request is sent, not when it is created.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // on below line we are passing our key
                // and value pair to our parameters.
                params.put("id", SubSessionId);
                params.put("note", note);
                params.put("rate", rate);
                Log.d("send patch", "SubSessionId>" + SubSessionId + "<note>" + note + "<rate>" + rate);
                String token = pref.getString(GlobalStuffs.PrefToken, "");
                params.put("token", token);
                // After adding to params we are returning
                // params from here to pass our data.
                return params;
            }
        };
        // 5 s timeout and no retry, so a slow reply cannot send the same rating twice.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(sr, "api");
    }

    /**
     * Called only after a true status. It dismisses the dialog and returns to the schedule screen.
     */
    public void exit() {
        GSC.toast(getApplicationContext(), "Feedback posted successfully");
        pDialog.dismiss();
        Intent intent = new Intent(ProgramSessionRateActivity.this, ProgramScheduleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
