/*
 * Shows the support contact list. onCreate sets up the toolbar and badge button, attaches
 * SupportFirstAdapter to the activity's category list, and calls getjson. getjson fetches the
 * categories with the stored token and builds a SupportCategoryModel per category holding its
 * SupportModel contacts. It appends these to that list and notifies the adapter, which builds the
 * nested per-category lists. A status-false response whose msg is Invalid Token is passed to
 * GlobalStuffs.InvalidToken.
 */
package apps.corbelbiz.ifcon.Updates;

import com.gardera.nevendo.model.SupportCategoryModel;
import com.gardera.nevendo.model.SupportModel;

import com.gardera.nevendo.UserBadge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;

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

public class SupporterActivity extends AppCompatActivity {

    GlobalStuffs globalStuffs;

    SharedPreferences pref;
    /**
     * Read once in onCreate; decides what the badge button does.
     */
    Boolean guest;

    RecyclerView recycler;
    /**
     * Shared by reference with adapter. getjson appends to it and never clears it.
     */
    ArrayList<SupportCategoryModel> array = new ArrayList<>();
    SupportFirstAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supporter);

        recycler = findViewById(R.id.recycler_one);

        globalStuffs = new GlobalStuffs();

        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);

        TextView title =  findViewById(R.id.tvToolbarTitle);
        title.setText("Support");

        ImageView back = findViewById(R.id.ivleftIcon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView badge = findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Non-guests open UserBadge; guests get GuestAlert instead.
                if (!guest) {

                    Intent intent = new Intent(SupporterActivity.this, UserBadge.class);
                    view.getContext().startActivity(intent);
                }
                else
                {
                    globalStuffs.GuestAlert(SupporterActivity.this);
                }

            }
        });

        // The adapter is attached before getjson runs, so the response listener always has an
        // adapter to notify.
        adapter = new SupportFirstAdapter(this,array);
        recycler.setAdapter(adapter);

        getjson();

    }

    /**
     * Called only from onCreate, once per activity instance.
     */
    private void getjson() {
        String postURL = GlobalStuffs.supportListURL;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                GlobalStuffs.PrefName, 0);
        String token = prefs.getString(GlobalStuffs.PrefToken, "");
        // The token is added as a query parameter after '&', so supportListURL must already
        // contain a query string. The log line below prints only the base URL, without the token.
        postURL = postURL + "&token=" + token;

        Log.d("supportListURL", "getjson: " +GlobalStuffs.supportListURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET, postURL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // On status false, only a msg of Invalid Token leads to InvalidToken;
                            // other messages are ignored. A response with no msg throws
                            // JSONException, which the catch prints.
                            boolean status = response.getBoolean("status");
                            if (status) {

                                JSONArray categories = response.getJSONArray("info");

                                // Each category's supports array is parsed into its own
                                // SupportModel list, which is stored on the category before the
                                // category is appended to array.
                                for (int i = 0; i < categories.length(); i++){

                                    JSONObject data = categories.getJSONObject(i);

                                    SupportCategoryModel cat = new SupportCategoryModel();

                                    cat.setName(data.getString("category_name"));
                                    Log.d("category_name", "onResponse: "+data.getString("category_name"));

                                    // A missing supports array or contact key throws
                                    // JSONException. Categories already appended stay in the list,
                                    // but notifyDataSetChanged is skipped and the error is only
                                    // printed.
                                    JSONArray supports = data.getJSONArray("supports");

                                    ArrayList<SupportModel> support = new ArrayList<>();

                                    for (int j = 0; j< supports.length(); j++){

                                        JSONObject object = supports.getJSONObject(j);

                                        SupportModel sup = new SupportModel();
                                        Log.d("support_id", "onResponse: "+object.getString("support_id"));
                                        sup.setId(object.getString("support_id"));
                                        sup.setName(object.getString("support_name"));
                                        sup.setPhone(object.getString("support_mobile"));
                                        sup.setPriority(object.getString("support_priority"));

                                        support.add(sup);
                                    }

                                    cat.setSupport(support);

                                    array.add(cat);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            else if (response.getString("msg").contentEquals("Invalid Token")){
                                globalStuffs.InvalidToken(SupporterActivity.this);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Request failures after all retries are ignored, and the list stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // With multiplier 1, Volley doubles the timeout on each retry: 1000 ms, then 2000, then
        // 4000, and so on, for up to 10 retries after the first attempt.
        int socketTimeout = 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                10, 1f);
        jsonObjectRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
