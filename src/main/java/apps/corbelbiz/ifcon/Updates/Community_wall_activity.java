/*
 * Shows a logistics screen with two lists, delegate pickup details and logistics entries, each
 * fetched from the server by its own Volley GET request. onCreate sets up the toolbar, the
 * connectivity check and the badge button. It then attaches CommunityAdaptor to the pickup list
 * and LogisticsAdapter to the logistics list, and starts both requests. The response listeners
 * append LogisticsModel rows to the same ArrayLists the adapters hold and then notify them, so
 * those lists are the state shared between the network code and the views. When there are no
 * pickups, or the pickup request reports failure, main_layout is hidden.
 */
package apps.corbelbiz.ifcon.Updates;

import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.LogisticsModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Community_wall_activity extends AppCompatActivity {

    /**
     * recycler shows pickups through adaptor; recyclerLog shows logistics entries through
     * log_adapter.
     */
    RecyclerView recycler,recyclerLog;
    CommunityAdaptor adaptor;
    /**
     * Pickup rows. The same list object is given to CommunityAdaptor, so getpickup adds rows here
     * and then notifies the adapter instead of passing it new data.
     */
    ArrayList<LogisticsModel>array = new ArrayList<>();

    ImageView img_img;
    TextView tv_text;
    /**
     * Hidden when the pickup request returns status false or an empty info array.
     */
    LinearLayout main;
    GlobalStuffs globalStuffs;

    SharedPreferences pref;
    /**
     * Read once in onCreate, and the badge click uses this value, so a change to the stored flag
     * while the screen is open is not seen.
     */
    Boolean guest;

    LogisticsAdapter log_adapter;
    /**
     * Filled by getlogistics and shared by reference with log_adapter, the same way array is
     * shared with adaptor.
     */
    ArrayList<LogisticsModel>logisticsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_wall_activity);

        recycler = findViewById(R.id.recycler);
        recyclerLog = findViewById(R.id.recycler_log);


        // Stops both lists from taking part in nested scrolling with an enclosing scrolling
        // parent.
        recycler.setNestedScrollingEnabled(false);
        recyclerLog.setNestedScrollingEnabled(false);

        img_img = findViewById(R.id.img_img);
        tv_text = findViewById(R.id.tv_text);

        main = findViewById(R.id.main_layout);

        TextView title=findViewById(R.id.tvToolbarTitle);
        title.setText("Logistics");

        ImageView back = findViewById(R.id.ivleftIcon);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView badge = findViewById(R.id.imageView7);
        globalStuffs = new GlobalStuffs();
        // When isNetworkConnected reports false, ErrorActivity is started on top of this screen.
        // The setup below still runs in either case, so both requests are sent regardless.
        if (globalStuffs.isNetworkConnected(this)) {
            globalStuffs.isInternetAvailable();
        } else {
            Intent intent = new Intent(Community_wall_activity.this, ErrorActivity.class);
            startActivity(intent);
        }

        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);

        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-guests open UserBadge; guests get GuestAlert instead.
                if (!guest) {

                    Intent intent = new Intent(Community_wall_activity.this, UserBadge.class);
                    startActivity(intent);
                }else{
                    globalStuffs.GuestAlert(Community_wall_activity.this);

                }
            }
        });



        // The adapters are attached before the requests start, so the response listeners always
        // find adaptor and log_adapter set when they call notifyDataSetChanged.
        adaptor = new CommunityAdaptor(this,array);
        recycler.setAdapter(adaptor);

        log_adapter = new LogisticsAdapter(this,logisticsList);
        recyclerLog.setAdapter(log_adapter);

        // The two requests run independently and may complete in either order. Each one only
        // touches its own list and adapter.
        getpickup();
        getlogistics();


    }

    /**
     * Fetches logistics entries with the stored token and appends one LogisticsModel per info
     * element to logisticsList, keeping the type, name and file link. Items are appended without
     * clearing, and only onCreate calls this, once per activity instance.
     */
    private void getlogistics() {
        String postURL = GlobalStuffs.logisticsURL;
        GlobalStuffs globalStuffs = new GlobalStuffs();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                GlobalStuffs.PrefName, 0);
        String token = prefs.getString(GlobalStuffs.PrefToken, "");
        // The token is added as a query parameter joined with '&', so logisticsURL must already
        // carry a query string. With no stored token, the parameter is empty.
        postURL = postURL + "&token=" + token;

        Log.d("logisticsURL", "getpickup: " + postURL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, postURL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            boolean status = response.getBoolean("status");
                            if (status) {


                                JSONArray array = response.getJSONArray("info");
                                // A missing key in any element throws JSONException. Rows added
                                // before it stay in logisticsList, but notifyDataSetChanged is
                                // skipped and the exception is only printed.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject data = array.getJSONObject(i);

                                    LogisticsModel logistics = new LogisticsModel();


                                    logistics.setType(data.getString("logistics_type"));
                                    logistics.setLog_name(data.getString("logistics_name"));
                                    logistics.setPdf(data.getString("logistics_file"));

                                    logisticsList.add(logistics);
                                }
                                log_adapter.notifyDataSetChanged();

                            } else {

                                // On status false, the server's msg is shown as a toast and the
                                // list stays empty.
                                Toast.makeText(Community_wall_activity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Network errors, after all retries, are ignored and leave the list and views as they
            // were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Volley's DefaultRetryPolicy grows the timeout on each retry by the timeout times the
        // multiplier: 5000 ms, then 55000, then 605000, for up to 10 retries after the first
        // attempt.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                10, 10f);
        jsonObjectRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches pickup details with the same token handling as getlogistics. It appends one
     * LogisticsModel per info element to array, with date, time, place, vehicle number, driver
     * name and phone.
     */
    private void getpickup() {
        String postURL = GlobalStuffs.delPickupURL;
        GlobalStuffs globalStuffs = new GlobalStuffs();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                GlobalStuffs.PrefName, 0);
        String token = prefs.getString(GlobalStuffs.PrefToken, "");
        postURL = postURL + "&token=" + token;

        Log.d("deletegatePickupURL", "getpickup: " + postURL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, postURL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            boolean status = response.getBoolean("status");
                            if (status) {


                               JSONArray pickups = response.getJSONArray("info");
                               // An info array with no elements hides main_layout. If info is
                               // absent, getJSONArray throws and the catch below prints the error.
                               if (pickups==null || pickups.length()<=0)
                               {
                                   main.setVisibility(View.GONE);
                               }
                                else {

                                   for(int i = 0; i<pickups.length(); i++){
                                        JSONObject object = pickups.getJSONObject(i);

                                        LogisticsModel pickup = new LogisticsModel();
                                        pickup.setDate(object.getString("pickup_date"));
                                        pickup.setTime(object.getString("pickup_time"));
                                        pickup.setPlace(object.getString("pickup_place"));
                                        pickup.setVehicle_no(object.getString("pickup_vehicle_no"));
                                        pickup.setDriver_name(object.getString("pickup_driver_name"));
                                        pickup.setPhone(object.getString("pickup_driver_phone"));

                                        array.add(pickup);




                                    }
                                    adaptor.notifyDataSetChanged();



                                }
                            }else {
                                // Any status false response also hides the pickup section, without
                                // showing msg.
                                main.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                10, 10f);
        jsonObjectRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onResume() {

        // globalStuffs is set in onCreate, which always runs before onResume, so it is non-null
        // here. The check repeats on every return to this screen, including the first resume right
        // after onCreate.
        if (globalStuffs.isNetworkConnected(this)) {
            globalStuffs.isInternetAvailable();
        } else {
            Intent intent = new Intent(Community_wall_activity.this, ErrorActivity.class);
            startActivity(intent);
        }
        super.onResume();
    }
}
