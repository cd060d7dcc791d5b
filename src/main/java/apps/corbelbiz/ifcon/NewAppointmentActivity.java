/*
 * Lets the user request a meeting with a delegate, or view an existing appointment and confirm,
 * reject or cancel it. onCreate picks a mode from the launching intent: a delegate already chosen
 * ("delegid"), a prefilled date and time (type "add"), or a view of the AppointModel from
 * GlobalStuffs, which locks the date and time fields; with no extras only the defaults are set.
 * The choices live in Sdate, Sfrom, Sto and deleid, which onClick checks and JSONPost sends as
 * form parameters. Accept and cancel send GET requests built from model's id, and MyDownloader
 * loads the delegate's picture onto the delegate button.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.gardera.nevendo.model.AppointModel;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAppointmentActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the default date and time in onCreate and is the date the date picker opens on.
     */
    Calendar myCalendar;
    ProgressDialog progressDialog;
    Button btdelegate, btdate, btfrom, btto, btreq,btcancel;
    /**
     * Sdate, Sfrom and Sto are the values sent to the server, and the buttons show them. Sdate's
     * form depends on its source: "year/month/day" from the defaults, "year-month-day" from the
     * picker, or whatever string came in the "date" extra.
     */
    String Sloc,Sfrom, Sto, Sdate;
    GlobalStuffs globalStuffs;
    ImageView badge;
    EditText etlocation, etremarks;
    /**
     * deleid stays null until a delegate is chosen, and the request path in onClick checks for
     * that null.
     */
    String type = "", date = "", time = "", deleid, badgedele, design, comp, img;
    SharedPreferences pref;
    ScrollView scroll;
    /**
     * Non-null only in view mode. onClick uses this to choose what the delegate button does, and
     * acceptAppointment and cancelAppointment read its id, so they need view mode.
     */
    AppointModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_appointment);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        globalStuffs = new GlobalStuffs();
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, MODE_PRIVATE);
        scroll = (ScrollView) findViewById(R.id.scroll);
        TextView title = (TextView) findViewById(R.id.tvToolbarTitle);
        title.setText("New Appointments");
        btdelegate = (Button) findViewById(R.id.btdelegate);
        btdate = (Button) findViewById(R.id.btdate);
        btfrom = (Button) findViewById(R.id.btfrom);
        btto = (Button) findViewById(R.id.btto);
        btreq = (Button) findViewById(R.id.btreq);
        btcancel =(Button) findViewById(R.id.btcancel);
        etremarks = (EditText) findViewById(R.id.etremarks);
        etlocation = (EditText) findViewById(R.id.etloc);


        badge = (ImageView) findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NewAppointmentActivity.this, UserBadge.class);
                startActivity(i);
            }
        });

        ImageView back = (ImageView) findViewById(R.id.ivleftIcon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // logic for setting the default date and time
        if (Calendar.getInstance().after(GlobalStuffs.getMinDate())) {
            // If now is past the minimum date, the defaults start from now; otherwise they start
            // from GlobalStuffs' minimum date. finish() only asks for the screen to close, so the
            // rest of onCreate still runs after the toast when now is past the maximum date.
            myCalendar = Calendar.getInstance();
            if (Calendar.getInstance().after(GlobalStuffs.getMaxDate())) {
                Toast.makeText(this, "Can't create new appointments now ", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else
            myCalendar = GlobalStuffs.getMinDate();
        // Calendar.MONTH counts from zero, hence the +1. Neither month nor day is zero-padded, so
        // a month index of 2 is written as "3".
        Sdate = "" + myCalendar.get(Calendar.YEAR) + "/" + (myCalendar.get(Calendar.MONTH) + 1) + "/" + myCalendar.get(Calendar.DATE);
        Log.d("sdateee", "onCreate: " + Sdate);
        // With a start at 14:05, Sfrom is "14:05" and Sto is "15:05": one hour later with the same
        // minutes.
        Sfrom = String.format("%02d:%02d", myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE));
        Sto=String.format("%02d:%02d",myCalendar.get(Calendar.HOUR_OF_DAY)+1,myCalendar.get(Calendar.MINUTE));
        btfrom.setText(Sfrom);
        btto.setText(Sto);
        btdate.setText(Sdate);
        //setting onClick listeners
        btdelegate.setOnClickListener(this);
        btdate.setOnClickListener(this);
        btfrom.setOnClickListener(this);
        btto.setOnClickListener(this);
        btreq.setOnClickListener(this);
        btcancel.setOnClickListener(this);
        //get bundle data of delegate or date and time.
        Intent parentIntent = getIntent();
        Bundle b = getIntent().getExtras();
        // A caller that has already picked a delegate passes its details here. b is non-null in
        // this branch, because the intent has at least this extra.
        if (parentIntent.hasExtra("delegid")) {
            deleid = b.getString("delegid");
            badgedele = b.getString("badge");
            comp = b.getString("comp");
            img = b.getString("img");
            design = b.getString("design");
            setData();
        } else if (b != null) {
            type = (String) b.get("type");
            // For "add", the caller's date and time replace the defaults. The time string is
            // parsed as "HH:mm" only to work out an end one hour later, so "09:30" gives Sto
            // "10:30".
            if (type.contentEquals("add")) {
                date = (String) b.get("date");
                time = (String) b.get("time");
                Sdate = date;
                btdate.setText(Sdate);
                Sfrom = time;
                btfrom.setText(Sfrom);
                myCalendar = Calendar.getInstance();
                SimpleDateFormat form = new SimpleDateFormat("HH:mm");
                try {
                    Log.e("date", "" + time);
                    Date d = form.parse(time);
                    myCalendar.setTime(d);
                    Sto = (myCalendar.get(Calendar.HOUR_OF_DAY) +1 )+ ":" + myCalendar.get(Calendar.MINUTE);
                    btto.setText(Sto);
                } catch (Exception e) {
                    Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // View mode. design is set empty, so the delegate button's middle line is blank.
                model = globalStuffs.getAppointModel();
                title.setText("View Appointment");
                deleid = model.getDelegate_id();
                badgedele = model.getBadge();
                comp = model.getCompany();
                img = model.getImg_link();
                design = "";
                setData();
                btdate.setText(model.getDate());
                btfrom.setText(model.getFrom());
                btto.setText(model.getTo());
                etremarks.setText(model.getRemarks());
                etlocation.setText(model.getLocation());
                btdate.setEnabled(false);
                btfrom.setEnabled(false);
                btto.setEnabled(false);
                // Removing the key listener stops edits to the location but still shows its text.
                // Remarks stays editable.
                etlocation.setKeyListener(null);
                // B2B status "20" shows both Confirm and Reject. Any other status shows only
                // Cancel. onClick dispatches on these exact labels, so the strings here and there
                // must match.
                if (model.getB2b_status().contentEquals("20")) {
                    btreq.setVisibility(View.VISIBLE);
                    btcancel.setVisibility(View.VISIBLE);
                    btreq.setText("Confirm Appointment");
                    btcancel.setText("Reject Appointment");
                }
                else{
                    btreq.setVisibility(View.GONE);
                    btcancel.setVisibility(View.VISIBLE);
                    btcancel.setText("Cancel Appointment");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btdelegate:
                // When creating, the delegate list is opened with request code 100, and
                // onActivityResult takes the answer. In view mode, the model's delegate id is
                // passed through globalStuffs before the details screen opens.
                if (model==null) {
                    Intent intent = new Intent(this, DelegateListActivity.class);
                    intent.putExtra("Appoint", true);
                    startActivityForResult(intent, 100);
                }
                else
                {
                    globalStuffs.setDelegateID(model.getDelegate_id());
                    startActivity(new Intent(this,DelegateDetailsActivity.class));
                }
                break;
            case R.id.btdate:
                datepick();
                break;
            case R.id.btfrom:
                timepicker("from");
                break;
            case R.id.btto:
                timepicker("to");
                break;
            case R.id.btcancel:
                // Cancel and Reject both call cancelAppointment, so they hit the same server
                // endpoint.
                if(btcancel.getText().toString().contentEquals("Cancel Appointment"))
               cancelAppointment();
                else if(btcancel.getText().toString().contentEquals("Reject Appointment"))
                    cancelAppointment();
                else if(btcancel.getText().toString().contentEquals("Confirm Appointment"))
                    acceptAppointment();
                break;

            case R.id.btreq:
                // The request path runs only when the label reads "Request Appointment". In view
                // mode the label is set to "Confirm Appointment", so the same button accepts
                // instead.
                if(btreq.getText().toString().contentEquals("Request Appointment")) {
                    if (deleid == null) {
                        Toast.makeText(this, "Select a Delegate", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (etlocation.getText().toString().contentEquals("")) {
                        Toast.makeText(this, "Please mention a location", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Each time becomes a decimal by swapping the colon for a point: "09:30" is
                    // 9.30 and "10:15" is 10.15. Both are two-digit-minute "HH:mm" strings, so
                    // numeric order matches clock order. An end equal to or before the start is
                    // refused.
                    if (Double.valueOf(Sfrom.replace(":", ".")) >= Double.valueOf(Sto.replace(":", "."))) {
                        Toast.makeText(this, "Error: Check the time of meeting", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONPost();
                }
                else if(btreq.getText().toString().contentEquals("Cancel Appointment"))
                    cancelAppointment();
                else if(btreq.getText().toString().contentEquals("Reject Appointment"))
                    cancelAppointment();
                else if(btreq.getText().toString().contentEquals("Confirm Appointment"))
                    acceptAppointment();

                break;
        }
    }

//Volley call posting the appointment request as form parameters

    public void JSONPost() {
        // Posts the appointment as form fields. A true "status" shows the server's "msg" and
        // closes the screen. A false status shows "msg" and keeps the form open for another try.
        progressDialog.setMessage("Loading...");

        String url = GlobalStuffs.NewAppointAddURL;
        progressDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override

            public void onResponse(String response) {
                Log.d("SendPatch", "respone" + response);
                try {
                    // Parsing json object response response will be a json object
                    Log.d("SendPatch", "response" + response);
                    JSONObject reponseObj = new JSONObject(response);
                    Log.d("checkPatched", "status obj" + reponseObj.getBoolean("status"));
                    if (reponseObj.getBoolean("status")) {
                        progressDialog.hide();
                        Toast.makeText(NewAppointmentActivity.this, reponseObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        progressDialog.hide();
                        Toast.makeText(NewAppointmentActivity.this, reponseObj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>" + e);

                }
            }

        }, new Response.ErrorListener() {

            @Override

            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
                Log.d("SendPatch", "error");
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the body, so the fields are read at send
                // time. The token falls back to an empty string when none is saved.
                params.put("token", pref.getString(GlobalStuffs.PrefToken, ""));
                params.put("delegate_id", deleid);
                params.put("date", Sdate);
                params.put("from", Sfrom);
                params.put("to", Sto);
                params.put("location", etlocation.getText().toString());
                params.put("remarks", etremarks.getText().toString());

                Log.d("params", " " + params.keySet());
                return params;
            }
        };
        // 5-second timeout with no retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));

        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "api");

    }

    /**
     * Sends the same appointment fields, without location and remarks, as query parameters on a
     * GET. Only a true "status" closes the screen; a false one does nothing visible.
     */
    private void callApi() {
        GlobalStuffs globalStuffs = new GlobalStuffs();
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, MODE_PRIVATE);
        final String url = GlobalStuffs.NewAppointAddURL + "&token=" + preferences.getString(GlobalStuffs.PrefToken, "") + "&delegate_id=" + deleid + "&date=" + Sdate + "&from=" + Sfrom + "&to=" + Sto;
        Log.d("cat", "urlLogin");

// Pass second argument as "null" for GET requests
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "urlLogin" + "  urlLogin response>>>>>>>>>>>>" + response.toString());
                        try {
                            if (response.getBoolean("status")) {
                                Toast.makeText(NewAppointmentActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("pat", "erorr" + e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());

            }
        });
        // 1-second initial timeout with up to 10 retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the request started from the delegate button. resultCode is not
        // checked, so any returned data replaces the chosen delegate. Null data, such as backing
        // out with no result, keeps the previous choice.
        if (requestCode == 100) {
            Log.d("code 100", "appointment");
            if (data != null) {
                deleid = data.getStringExtra("delegid");
                badgedele = data.getStringExtra("badge");
                design = data.getStringExtra("design");
                comp = data.getStringExtra("comp");
                img = data.getStringExtra("img");
                Log.e(deleid + " " + badgedele, " " + comp + "\n" + img);
                setData();
            }
        }
    }

    /**
     * The button shows badge, designation and company on three lines. The picture is downloaded
     * only when img is non-empty.
     */
    public void setData() {
        btdelegate.setText(badgedele + "\n" + design + "\n" + comp);
        if (!img.contentEquals("")) {
            new MyDownloader().execute("");
        }
    }

    /**
     * The picker opens on myCalendar's date and is limited to GlobalStuffs' minimum and maximum
     * dates. The final button text and Sdate are both "year-month-day" with the month index plus
     * one, and they replace the text set just before.
     */
    public void datepick() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                btdate.setText(monthOfYear + 1 + "/" + dayOfMonth + "/" + year);
                Sdate=year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                btdate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                Log.d("Sdate", " " + Sdate);
            }

        };

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.calender, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(GlobalStuffs.getMinDate().getTimeInMillis());
        dialog.getDatePicker().setMaxDate(GlobalStuffs.getMaxDate().getTimeInMillis());
        dialog.show();


    }

    /**
     * id "from" sets the start time; any other value sets the end time.
     */
    public void timepicker(final String id) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        // The picker opens at the current time, not at the time already chosen, and uses a 12-hour
        // clock. The chosen value is stored as "HH:mm", so the times compare right in onClick.
        TimePickerDialog mTimePicker = new TimePickerDialog(this, R.style.calender, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                if (id.equals("from")) {
                    btfrom.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                    Sfrom = String.format("%02d:%02d", selectedHour, selectedMinute);
                } else {
                    btto.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                    Sto = String.format("%02d:%02d", selectedHour, selectedMinute);
                }

            }
        }, hour, minute, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();

    }

    /**
     * Downloads the picture at img off the main thread, scales it to 60 by 60, and puts it at the
     * start side of the delegate button. Any failure yields null.
     */
    public class MyDownloader extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                // On a null result, this logging call throws. The catch logs it, and the button
                // keeps no icon.
                Log.d("bitmap222222", result.toString());
                BitmapDrawable icon = new BitmapDrawable(getResources(), result);
                btdelegate.setCompoundDrawablesRelativeWithIntrinsicBounds(icon,null, null, null);

            } catch (Exception e) {
                Log.e("post execute", "" + e.toString());
            }
        }

        @Override
        protected Bitmap doInBackground(String... arg0) {
            Bitmap bm = null;
            try {
                URL aURL = new URL(img);
                HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                bm = BitmapFactory.decodeStream(is);
                // Scaling to a fixed 60 by 60 ignores the aspect ratio. If decoding gives null,
                // this call throws and the catch returns null.
                bm = Bitmap.createScaledBitmap(bm, 60, 60, false);
            } catch (Exception e) {
                Log.e("img excep", e.toString());
                bm = null;
            }
            return bm;
        }
    }

    /**
     * GET with the saved token and the model's id. On success, the buttons switch to the
     * Cancel-only state, the same as a status other than "20" in onCreate. On failure, "msg" is
     * shown and nothing changes.
     */
    private void acceptAppointment() {
        progressDialog.show();

        final String url = GlobalStuffs.AppointacceptURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&id=" + model.getId();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "urlprDet" + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                        try {
                            // Parsing json object response
                            progressDialog.hide();

                            if (response.getBoolean("status")) {
                                Toast.makeText(NewAppointmentActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                             btreq.setVisibility(View.GONE);
                             btcancel.setVisibility(View.VISIBLE);
                            btcancel.setText("Cancel Appointment");

                            } else {
                                Toast.makeText(NewAppointmentActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hide();

                            Log.d("pat", "erorr" + e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                progressDialog.hide();

            }
        });
        // 2-second initial timeout with up to 10 retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }
    /**
     * Used for both cancel and reject. A true status leaves the screen through onBackPressed
     * before the toast appears. A false status shows "msg" and stays.
     */
    private void cancelAppointment() {
        progressDialog.show();
        final String url = GlobalStuffs.AppointcancelURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&id=" + model.getId();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.hide();
                        Log.d("cat", "urlprDet" + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                        try {
                            // Parsing json object response response will be a json object
                            if (response.getBoolean("status")) {
                                onBackPressed();
                                Toast.makeText(NewAppointmentActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(NewAppointmentActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hide();

                            Log.d("pat", "erorr" + e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                progressDialog.hide();

            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));
// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
