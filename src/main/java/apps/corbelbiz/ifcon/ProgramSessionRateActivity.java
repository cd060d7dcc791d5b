/*
 * Collects a star rating and an optional note for a sub-session of the current program session,
 * then posts them. onCreate keeps only the sub-sessions whose feedback flag is "10", shows their
 * names in the sub-session spinner and keeps id/name pairs in sessionList. OK checks that a rating
 * was given, maps the chosen name back to its id and calls JSONPost. A true status leads to exit,
 * which returns to the schedule screen. A false status shows the server's message and passes an
 * invalid token on to GlobalStuffs.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramSessionRateActivity extends AppCompatActivity {

    Spinner spSpeaker,spSubSesssion;
    EditText note;
    RatingBar ratingBar;
    Button ok;
    GlobalStuffs globalStuffs;
    SharedPreferences pref;
    ProgressDialog pDialog;
    /**
     * Holds the id and name of each sub-session in the spinner, so the label chosen on OK can be
     * turned back into an id.
     */
    ArrayList<ProgramSession> sessionList=new ArrayList<>();
    String sessionID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_rate);
        pDialog = new ProgressDialog(this);
        globalStuffs=new GlobalStuffs();
        // Mode 0 is Context.MODE_PRIVATE; the token stored here is sent with the rating post.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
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
                Intent moveMemberDet = new Intent(ProgramSessionRateActivity.this, UserBadge.class);
                startActivity(moveMemberDet);
            }
        });
        // The scan button only starts CaptureActivity; this screen reads no result back from it.
        View btScan=findViewById(R.id.btScan);
        btScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProgramSessionRateActivity.this, CaptureActivity.class);
                startActivity(intent);
            }
        });
        TextView tvTitle=(TextView)findViewById(R.id.tvToolbarTitle);

        tvTitle.setText("Session Feedback");
        note=(EditText)findViewById(R.id.etNote);
        spSpeaker=(Spinner)findViewById(R.id.spinnerSpeaker);
        spSubSesssion=(Spinner)findViewById(R.id.spinnerSubSession);
        ratingBar=(RatingBar)findViewById(R.id.ratingBarSession);
        ArrayList<String> subSessionArList=new ArrayList<>();
        ArrayList<ProgramSession> sessionList1=globalStuffs.getSubSessionList();
        Log.d("size","size"+sessionList1.size());
        for(int i=0;i<sessionList1.size();i++){
            // The "10" feedback flag, as the session screen picked them: the sub-sessions that take
            // a rating.
            if(sessionList1.get(i).getFeedback().contentEquals("10")){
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

        ok=(Button)findViewById(R.id.btOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RatingBar reports 0 when no star is set, so only that blocks the post; the
                // note may be left empty.
                if(ratingBar.getRating()==0){
                    Toast.makeText(ProgramSessionRateActivity.this,"Pls rate the session",Toast.LENGTH_SHORT).show();
                }else{
                    // The session screen opens this one only with a sub-session that takes a
                    // rating, so the spinner is never empty here.
                    String sessionName=spSubSesssion.getSelectedItem().toString();
                    String sessionID = "";
                    // The loop has no early exit, so with duplicate names the last matching id is
                    // sent; with no match the id is an empty string.
                    for(int i=0;i<sessionList.size();i++){
                        if(sessionName.contentEquals(sessionList.get(i).getName())) {
                            sessionID = sessionList.get(i).getId();
                        }
                    }
                    // The float rating is sent as text, for example "4.0" for four stars or "3.5"
                    // for a rating of 3.5.
                    String rate=String.valueOf(ratingBar.getRating());
                    JSONPost(note.getText().toString(),sessionID,rate);

                }
            }
        });

    }
    /**
     * Posts the note, sub-session id and rate as form fields, along with the stored token. The
     * arguments are final so the inner getParams, which Volley calls when it builds the body, can
     * read them.
     */
    public void JSONPost(final String note, final String SubSessionId, final String rate) {
        pDialog.setMessage("Loading...");
        String  businesssessionURL = globalStuffs.session_ratingURL;

        pDialog.show();
        StringRequest postReq = new StringRequest(Request.Method.POST, businesssessionURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is hidden before parsing, so it also closes when the body is
                        // not valid JSON.
                        pDialog.hide();
                        Log.d("SendPatch", "respone" + response);

                        try {
                            Log.d("SendPatch", "response" + response);
                            JSONObject mainObj = new JSONObject(response);
                            Log.d("checkPatched", "status obj" + mainObj.getBoolean("status"));
                            if (mainObj.getBoolean("status") == true) {
                                exit();
                            } else {
                                // The server's msg is shown as it is; only an exact "Invalid
                                // Token" also calls InvalidToken with this activity. A response
                                // without msg throws JSONException, which is only logged.
                                Toast.makeText(ProgramSessionRateActivity.this,mainObj.getString("msg"),Toast.LENGTH_SHORT).show();
                                if(mainObj.getString("msg").contentEquals("Invalid Token")){
                                    globalStuffs.InvalidToken(ProgramSessionRateActivity.this);
                                }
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
                        Toast.makeText(ProgramSessionRateActivity.this,"Try again...",Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                params.put("id",SubSessionId);
                params.put("note",note);
                params.put("rate", rate);

                Log.d("send patch","SubSessionId>"+SubSessionId+"<note>"+note+"<rate>"+rate);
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
     * The dialog is dismissed before leaving. CLEAR_TOP then finishes this activity and any others
     * above an existing ProgramScheduleActivity, or starts a new one if none is in the task.
     */
    public void exit(){
        Toast.makeText(ProgramSessionRateActivity.this,"Feedback posted successfully",Toast.LENGTH_LONG).show();

        pDialog.dismiss();
        Intent move = new Intent(ProgramSessionRateActivity.this, ProgramScheduleActivity.class);
        move.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(move);


    }


}
