/*
 * Lets the user turn three server-side options on and off: taking appointments, chat and hiding
 * contact details. onCreate builds the screen with the switches disabled, and getstatus loads
 * their current values. Only after that reply has set each switch does setSwitch enable them and
 * attach this activity as their listener. From then on each toggle goes through onCheckedChanged
 * to one of three request methods, which send the new value with the stored token. When the server
 * answers with status false, the switch is flipped back with its listener detached. Values travel
 * as the strings "10" and "20", and the contact switch reads them the other way round from the
 * other two.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

//settings class controll the various operation of switchs

public class Settings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Holds the session token used by all four requests; it is set in onCreate before getstatus
     * runs.
     */
    SharedPreferences pref;
    ProgressDialog progressDialog;
    Switch switch1appo,switch2chat,switch3contact;
    GlobalStuffs globalStuffs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TextView tvToolbarTitle=(TextView)findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Settings");
        //back arrow function
        ImageView ivleftIcon=(ImageView)findViewById(R.id.ivleftIcon);
        ivleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //profile click
        ImageView badge=(ImageView)findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.this, UserBadge.class);
                startActivity(intent);

            }
        });
        // end of profile
        globalStuffs=new GlobalStuffs();
        //internet
        if (globalStuffs.isNetworkConnected(this)){
            globalStuffs.isInternetAvailable();
        }
        else{
            Intent intent=new Intent(this,ErrorActivity.class);
            startActivity(intent);
        }


        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Not cancelable, so only the hide calls in the callbacks close it; one dialog is shared
        // by the load and all three change requests.
        progressDialog.setCancelable(false);
        //intialising
        switch1appo=(Switch)findViewById(R.id.switch1appo);
        switch2chat=(Switch)findViewById(R.id.switch2chat);
        switch3contact=(Switch)findViewById(R.id.switch3contact);

        //disabling switches
        switch1appo.setEnabled(false);
        switch2chat.setEnabled(false);
        switch3contact.setEnabled(false);

        Context context = this.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE; this must come before getstatus, which reads the token
        // from it.
        pref = context.getSharedPreferences(GlobalStuffs.PrefName, 0);
        //method for initial status of switches
        getstatus();

    }
    //enables the switches and attaches the listeners only after the initial status is set, so loading it does not send changes
    public void setSwitch(){
        switch1appo.setEnabled(true);
        switch2chat.setEnabled(true);
        switch3contact.setEnabled(true);
        // The same activity listens to all three switches, and onCheckedChanged tells them apart
        // by view id.
        switch1appo.setOnCheckedChangeListener(this);
        switch2chat.setOnCheckedChangeListener(this);
        switch3contact.setOnCheckedChangeListener(this);

    }
    //getting the initial status from url
    public void getstatus(){
        // The token is joined with "&" as a further query parameter; with no stored token it is
        // sent empty.
        final String url=GlobalStuffs.settingsurl+"&token="+pref.getString(GlobalStuffs.PrefToken,"");
        Log.d("str", "url"+GlobalStuffs.settingsurl);
        progressDialog.show();
        JsonObjectRequest req = new JsonObjectRequest(url,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+GlobalStuffs.settingsurl+"  urlprDe response>>>>>>>>>>>>" + response.toString());

                try {
                    // For appointment and chat, "10" unchecks the switch and "20" checks it; any
                    // other value leaves it as it is. A missing key throws JSONException, which
                    // skips setSwitch, so the switches stay disabled.
                    String status= response.getString("appointment");
                    if (status.contentEquals("10")){
                        switch1appo.setChecked(false);
                    }
                    else if(status.contentEquals("20")){
                        switch1appo.setChecked(true);
                    }
                  String status1= response.getString("chat");
                    if (status1.contentEquals("10")){
                        switch2chat.setChecked(false);
                    }
                    else if(status1.contentEquals("20")){
                        switch2chat.setChecked(true);
                    }
                    // contact_hide has its own try, so a missing or bad value only skips this
                    // switch and still lets setSwitch run.
                    try{
                        String contact_hide= response.getString("contact_hide");
                        // The contact switch is read inverted: "10" checks it and "20" unchecks
                        // it.
                        if (contact_hide.contentEquals("10")){
                            switch3contact.setChecked(true);
                        }
                        else if(contact_hide.contentEquals("20")){
                            switch3contact.setChecked(false);
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    // Runs after every setChecked above, so loading the values fires no listener
                    // and sends no request.
                    setSwitch();
                    progressDialog.hide();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat","erorr"+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                progressDialog.hide();
            }
        });
        // First timeout 2000 ms, doubled on each of up to 10 retries because the multiplier is
        // 1.0: 2000, 4000, 8000 ms and so on.
        req.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each called method reads the switch's state again instead of using isChecked; an id
        // matching none of the three cases is ignored.
        switch (buttonView.getId()) {
            //when button is clicked
            case R.id.switch1appo:
                setchangeAppoint();
                break;
            case R.id.switch2chat:
                setchangeChat();
                break;
            case R.id.switch3contact:
                setchangeContact();
                break;
        }

    }

    private void setchangeContact() {
        //depending on position status will be changed
        String s="20";
        if (switch3contact.isChecked()) {
            s = "10";
        }
        // Sent as a GET with the value in the query; for example, a checked switch adds
        // "&contact_hide=10".
        final String url=GlobalStuffs.contact_hideurl+"&token="+pref.getString(GlobalStuffs.PrefToken,"")+"&contact_hide="+s;
        Log.d("str", "url"+GlobalStuffs.contact_hideurl+"&contact_hide="+s);
        progressDialog.show();
        JsonObjectRequest req = new JsonObjectRequest(url,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+GlobalStuffs.contact_hideurl+"  urlprDe response>>>>>>>>>>>>" + response.toString());

                try {
                    Boolean status= response.getBoolean("status");
                    if (status){
                        Toast.makeText(Settings.this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // revert the switch when the server refused the change, with the listener off
                        // so the revert sends no change of its own
                        switch3contact.setOnCheckedChangeListener(null);
                        // Flipping whatever the switch shows now undoes the user's toggle; for
                        // example, a switch the user just turned on is turned off again.
                        if(switch3contact.isChecked()){
                            switch3contact.setChecked(false);
                        }
                        else{
                            switch3contact.setChecked(true);
                        }
                        // The listener is put back so that later toggles by the user still send
                        // requests.
                        switch3contact.setOnCheckedChangeListener(Settings.this);
                    }
                    // Reached on both outcomes, so the dialog closes whether the change was
                    // accepted or refused. A missing status or msg throws instead, and the catch
                    // closes it.
                    progressDialog.hide();
                    Toast.makeText(Settings.this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                    Log.d("pat","erorr"+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                // A network failure only closes the dialog; the switch keeps the position the user
                // gave it.
                progressDialog.hide();
            }
        });
        req.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
    }

    public void setchangeAppoint(){
        //depending on position status will be changed
        String s="10";
        if (switch1appo.isChecked()) {
            s = "20";
        }
        // The value goes as the status parameter; for example, turning the switch on adds
        // "&status=20".
        final String url=GlobalStuffs.block_appointmenturl+"&token="+pref.getString(GlobalStuffs.PrefToken,"")+"&status="+s;
        Log.d("str", "url"+GlobalStuffs.block_appointmenturl+"&status="+s);
        progressDialog.show();
        JsonObjectRequest req = new JsonObjectRequest(url,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+GlobalStuffs.block_appointmenturl+"  urlprDe response>>>>>>>>>>>>" + response.toString());

                try {
                    Boolean status= response.getBoolean("status");
                    if (status){
                        Toast.makeText(Settings.this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // A refusal flips the switch back with the listener off, so the flip sends
                        // no change of its own.
                        switch1appo.setOnCheckedChangeListener(null);
                        // Toggles the switch back to where it was before the user's change.
                        if(switch1appo.isChecked()){
                            switch1appo.setChecked(false);
                        }
                        else{
                            switch1appo.setChecked(true);
                        }
                        switch1appo.setOnCheckedChangeListener(Settings.this);
                    }
                    // Closes the dialog on both outcomes; when status or msg is missing, the catch
                    // closes it instead.
                    progressDialog.hide();
                    Toast.makeText(Settings.this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                    Log.d("pat","erorr"+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                // On a network error the appointment switch is left as the user set it.
                progressDialog.hide();
            }
        });
        req.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
    }

    public void setchangeChat(){
        //depending on position status will be changed
        String s="10";
        if (switch2chat.isChecked()) {
            s = "20";
        }
        // The chat value also travels as the status parameter, but to the chat endpoint.
        final String url=GlobalStuffs.block_chaturl+"&token="+pref.getString(GlobalStuffs.PrefToken,"")+"&status="+s;
        Log.d("str", "url"+GlobalStuffs.block_chaturl+"&status="+s);
        progressDialog.show();
        JsonObjectRequest req = new JsonObjectRequest(url,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+GlobalStuffs.block_chaturl+"  urlprDe response>>>>>>>>>>>>" + response.toString());

                try {
                    Boolean status= response.getBoolean("status");
                    if (status){
                        Toast.makeText(Settings.this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // A refusal flips the switch back with the listener off, so the flip sends
                        // no change of its own.
                        switch2chat.setOnCheckedChangeListener(null);
                        // Undoes the user's toggle while the listener is detached.
                        if(switch2chat.isChecked()){
                            switch2chat.setChecked(false);
                        }
                        else{
                            switch2chat.setChecked(true);
                        }
                        // Reattached so the next user toggle sends a request again.
                        switch2chat.setOnCheckedChangeListener(Settings.this);
                    }
                    progressDialog.hide();
                    Toast.makeText(Settings.this,response.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                    Log.d("pat","erorr"+e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                // As with the other switches, a network error leaves the chat switch where the
                // user put it.
                progressDialog.hide();
            }
        });
        req.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
    }
}
