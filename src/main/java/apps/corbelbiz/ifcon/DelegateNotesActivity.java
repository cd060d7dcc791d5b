/*
 * Lets the user read and edit a text note for the delegate whose id GlobalStuffs.getDelegateID()
 * returns. onCreate checks the network and reads the shared preferences, then getJSONNOTE fetches
 * any saved note into the text box. Pressing OK posts the box's text through JSONPost; a reply
 * with status true runs exit(), which reopens DelegateDetailsActivity, and then this screen
 * finishes. Every request carries the token from preferences and the delegate id from
 * GlobalStuffs. setJSONNote sends a note as query parameters rather than a form body and only
 * shows the reply's message.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.ErrorActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.ifcon.adapter.DelegateAdaptor;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DelegateNotesActivity extends AppCompatActivity {

    EditText notes;
    Button   ok;
    /**
     * Set in onCreate before getJSONNOTE runs, because that request reads the token from it.
     */
    SharedPreferences pref;
    ProgressDialog progressDialog;
    private DelegateAdaptor adapter;
    private ListView listView;
    GlobalStuffs globalStuffs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_notes);

        globalStuffs=new GlobalStuffs();
        // When no network is reported, ErrorActivity is started but onCreate carries on, so the
        // views and the note request are still set up behind it.
        if(globalStuffs.isNetworkConnected(this))
        {
            globalStuffs.isInternetAvailable();
        }
        else
        {
            startActivity(new Intent(this, ErrorActivity.class));
        }
        // Mode 0 is MODE_PRIVATE; this must come before getJSONNOTE below, which reads pref.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);


        ImageView leftArrow= (ImageView) findViewById(R.id.ivleftIcon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle= (TextView) findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Notes");

        notes= (EditText) findViewById(R.id.etNotes);

        // Queued before the button and dialog exist, which it does not use; when the reply
        // arrives, setText replaces whatever is in the box by then.
        getJSONNOTE();



        ok = (Button) findViewById(R.id.btOk);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty box is refused; a note made only of spaces is still sent.
                if(notes.getText().toString().contentEquals(""))
                {
                    Toast.makeText(DelegateNotesActivity.this, "Pls enter notes to be saved", Toast.LENGTH_SHORT).show();
                }
                else {

                    // JSONPost only queues the request; its reply calls exit() when the note is
                    // saved.
                    JSONPost(notes.getText().toString());
                }
            }
        });

    }

    /**
     * CLEAR_TOP closes the activities above DelegateDetailsActivity when it is already in the
     * task, so the user lands back on the details screen rather than stacking a new one over this
     * one.
     */
    public void exit()
    {
        Toast.makeText(DelegateNotesActivity.this, "Updated successfully", Toast.LENGTH_SHORT).show();
        Intent intent= new Intent(DelegateNotesActivity.this, DelegateDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Sends the note as form fields in a POST body rather than in the query string. exit(), the
     * reply toast and finish() run only when the server's JSON has status true.
     */
    public void JSONPost(final String noter) {
        // These locals hide the fields of the same names, and getParams below reads them.
        GlobalStuffs globalStuffs=new GlobalStuffs();
        SharedPreferences pref=getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        String webURL=GlobalStuffs.delegate_noteURL;
        StringRequest postRequest = new StringRequest(Request.Method.POST, webURL,
                new com.android.volley.Response.Listener<String>(){
                    @Override
                    public void onResponse(String respone) {
                        Log.d("SendPatch", "respone"+respone);
                        try {
                            Log.d("SendPatch", "response"+respone);
                            JSONObject obj = new JSONObject(respone);
                            Log.d("checkPatched", "status obj"+obj.getBoolean("status"));
                            // getBoolean throws when "status" is missing, which goes to the catch
                            // below and is only logged, so the user sees no message.
                            if(obj.getBoolean("status")) {
                                // Order matters: the details screen is started first, the server's
                                // message is shown, and finish() then removes this screen.
                                exit();
                                Toast.makeText(DelegateNotesActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                                finish();

                            }
                            else
                            {
                                Toast.makeText(DelegateNotesActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("SendPatch", "error>>"+e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on a timeout or a network or HTTP error; the box keeps its text
                        // so the user can press OK again.
                        Log.d("SendPatch", "error");
                        Toast.makeText(DelegateNotesActivity.this, "Note not saved, try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                // getParams runs when Volley builds the body, so the token is read at send time; a
                // missing token is sent as an empty string.
                String token = pref.getString(GlobalStuffs.PrefToken,"");
                params.put("token", token);
                params.put("note", noter);
                params.put("delegate_id", globalStuffs.getDelegateID());
                return params;
            }
        };
        // One attempt only: a 5000 ms timeout with 0 retries, so a slow server goes straight to
        // the error toast.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest, "api");
    }

    public void setJSONNote(String note)
    {
         String urlLogin= GlobalStuffs.delegate_noteURL;
        String token_pat=pref.getString(GlobalStuffs.PrefToken,"");
        // Uri.encode percent-encodes the note, so a note like "a & b" becomes "a%20%26%20b" and
        // cannot split into extra query parameters.
        String url=globalStuffs.delegate_noteURL+"&token="+token_pat+"&note="+Uri.encode(note)+"&delegate_id="+globalStuffs.getDelegateID();
        // The full URL carries the token, so only the base URL is logged
        Log.d("cat","urlLogin"+urlLogin);

        JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("cat", "urlLogin"+urlLogin+"  urlLogin response>>>>>>>>>>>>" + jsonObject.toString());

                try {
                    // Parsing json object response
                    // response will be a json object
                    boolean status = jsonObject.getBoolean("status");
                    // A status of false shows nothing.
                    if (status) {

                        Toast.makeText(DelegateNotesActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat","erorr"+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
            }
        });
        // Adding request to request queue
        int socketTimeout = 1000;
        // Volley's DefaultRetryPolicy allows up to 10 retries and, with the default multiplier of
        // 1, doubles the timeout each time: 1000, 2000, 4000 ms and so on.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Fetches the saved note for the delegate and puts it in the box; it only reads and never
     * changes the server copy.
     */
    public void getJSONNOTE()
    {
        String urlLogin= GlobalStuffs.delegate_note_detURL;
        String token_pat=pref.getString(GlobalStuffs.PrefToken,"");
        String url=globalStuffs.delegate_note_detURL+"&token="+token_pat+"&delegate_id="+globalStuffs.getDelegateID();
        // The full URL carries the token, so only the base URL is logged
        Log.d("cat","urlLogin"+urlLogin);

        JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("cat", "urlLogin"+urlLogin+"  urlLogin response>>>>>>>>>>>>" + jsonObject.toString());

                try {
                    // Parsing json object response
                    // response will be a json object
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {

                        // An empty saved note leaves the box as it is.
                        if(!jsonObject.getString("note").contentEquals(""))
                        notes.setText(jsonObject.getString("note"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat","erorr"+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());
            }
        });
        // Adding request to request queue
        int socketTimeout = 1000;
        // Same policy as setJSONNote: a 1 s first timeout that doubles on each of up to 10
        // retries.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(req);
    }


    @Override
    protected void onResume() {

        // Runs on each return to the screen, so a network lost while the user was away opens
        // ErrorActivity again.
        if(globalStuffs.isNetworkConnected(this))
        {
            globalStuffs.isInternetAvailable();
        }
        else
        {
            startActivity(new Intent(this, ErrorActivity.class));
        }
        super.onResume();
    }
}
