/*
 * Displays the conference awards grouped by category. onCreate reads the guest flag from shared
 * preferences, wires the toolbar, badge and scan buttons, attaches CategoryAwardFirstAdapter to
 * the outer list and then calls getJson. getJson requests the award list with the stored token
 * through the app-wide Volley queue. It turns each category and its awards into
 * CategorySponsorModel and SponsorModel objects and appends them to the same list the adapter
 * holds. Because that list is shared by reference, one notifyDataSetChanged after parsing is
 * enough to show the result.
 */
package apps.corbelbiz.ifcon.awards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.CategorySponsorModel;
import com.gardera.nevendo.model.SponsorModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwardActivity extends AppCompatActivity {
    /**
     * Filled only by getJson's response handler; the adapter built in onCreate keeps this same
     * instance, so rows appear without passing a new list.
     */
    ArrayList<CategorySponsorModel> arrayList = new ArrayList<>();
    RecyclerView recyclerView;
    CategoryAwardFirstAdapter adapter;
    SharedPreferences pref;
    /**
     * Read once in onCreate; the click handlers do not see a change to the stored flag while this
     * screen is open.
     */
    Boolean guest;
    GlobalStuffs globalStuffs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        globalStuffs = new GlobalStuffs();
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0); // 0 - for private mode

        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Awards");

        ((ImageView) findViewById(R.id.ivleftIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.imageView7)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-in users open their badge screen; guests get the shared guest alert
                // instead.
                if (!guest) {
                    Intent intent = new Intent(AwardActivity.this, UserBadge.class);
                    startActivity(intent);
                } else {
                    globalStuffs.GuestAlert(AwardActivity.this);
                }

            }
        });
        ((Button) findViewById(R.id.btScan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only signed-in users reach the scanner; for a guest the tap does nothing.
                if (!guest) {
                    Intent intent = new Intent(AwardActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView = findViewById(R.id.recycler_one);
        // The adapter must exist before getJson runs, since the response handler calls
        // notifyDataSetChanged on it.
        adapter = new CategoryAwardFirstAdapter(arrayList, this);
        recyclerView.setAdapter(adapter);
        getJson();
    }

    private void getJson() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        String token = pref.getString(GlobalStuffs.PrefToken, "");
        // The token is appended to the query string as read, without URL encoding.
        String url = GlobalStuffs.domain + "award_list&token=" + token;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", "onResponse: " + response.toString());
                        try {
                            // getBoolean throws when "status" is missing or not a boolean, which
                            // lands in the catch and leaves the list unchanged.
                            Boolean status = response.getBoolean("status");
                            if (status) {
                                JSONArray info = response.getJSONArray("info");

                                // Each element of "info" becomes one category row, and its
                                // "awards" array becomes that row's inner list. Every award field
                                // is read with getString, so one missing key stops the loop at
                                // that point.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject category = info.getJSONObject(i);
                                    CategorySponsorModel model = new CategorySponsorModel();
                                    model.setName(category.getString("category_name"));
                                    JSONArray awards = category.getJSONArray("awards");
                                    ArrayList<SponsorModel> sponsorModelArrayList = new ArrayList<>();
                                    for (int j = 0; j < awards.length(); j++) {
                                        JSONObject award = awards.getJSONObject(j);
                                        SponsorModel sponsorModel = new SponsorModel();
                                        sponsorModel.setId(award.getString("award_id"));
                                        sponsorModel.setSponsor_name(award.getString("award_name"));
                                        sponsorModel.setSponsor_image(award.getString("award_image"));
                                        sponsorModel.setSponsor_website(award.getString("award_website"));
                                        sponsorModel.setSponsor_date(award.getString("award_date"));
                                        sponsorModel.setAward_description(award.getString("award_description"));
                                        sponsorModelArrayList.add(sponsorModel);
                                    }
                                    model.setSponsor(sponsorModelArrayList);
                                    arrayList.add(model);
                                }
                                // Runs after the whole response is parsed, so the outer list
                                // redraws once rather than once per category.
                                adapter.notifyDataSetChanged();
                            }else if( response.getString("msg").contentEquals("Invalid Token")){
                                globalStuffs.InvalidToken(AwardActivity.this);
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }
        );
        // In Volley terms this is a 1000 ms initial timeout and up to 10 retries, with each
        // retry's timeout scaled by the default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                1000, 10,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers both callbacks on the main thread, which is why the handler can touch
        // the adapter directly.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
