/*
 * Shows the current event's name, description, HTML core theme, a venue map link and up to four
 * program days. onCreate first fills the texts from values cached in static GlobalStuffs fields.
 * getJson then fetches the event details, rewrites those statics and views, and through setDay
 * stores each day's date and name and reveals its row. Tapping a day row opens
 * ProgramDetailsListActivity with that row's index. The badge icon and the scan button open
 * UserBadge and CaptureActivity unless the guest flag in preferences is set. An "Invalid Token"
 * reply replaces this screen with EventSwitchingActivity, and a banner ad is set up when
 * GlobalStuffs.bannerads is on.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;
import com.gardera.nevendo.EventSwitchingActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.SponsorModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailsActivity extends AppCompatActivity {
    ImageView map;
    ProgressDialog progressDialog;
    /**
     * Filled by getJson from the last "info" entry; they stay null until then, and the map link
     * then carries the text "null".
     */
    String latitude, longitude, event_venue;
    NetworkImageView ivAd;
    LinearLayout day1, day2, day3, day4, day5;
    TextView event_name, event_description, event_core_theme;
    Button scan;
    GlobalStuffs globalStuffs;
    /**
     * Read once in onCreate, so a change to the preference while this screen is open is not seen.
     */
    Boolean guest;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);

        globalStuffs=new GlobalStuffs();
        pref=getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        // Runs after setContentView because setAds looks up the ad view in the layout.
        if(GlobalStuffs.bannerads) {
            setAds();
        }
        guest=pref.getBoolean(GlobalStuffs.Prefguest, false);
        if(globalStuffs.isNetworkConnected(this))
        {
            globalStuffs.isInternetAvailable();
        }
        else
        {
            startActivity(new Intent(this, ErrorActivity.class));
        }


        ImageView leftArrow= (ImageView) findViewById(R.id.ivleftIcon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvToolbarTitle= (TextView) findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Event Details");

        ImageView imageView7= (ImageView) findViewById(R.id.imageView7);
        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!guest)
                {
                    Intent intent= new Intent(EventDetailsActivity.this, UserBadge.class);
                    startActivity(intent);
                }
                else
                {
                    globalStuffs.GuestAlert(EventDetailsActivity.this);
                }
            }
        });


        // Must exist before getJson at the end of onCreate, which shows it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        event_name = (TextView) findViewById(R.id.tvAboutHead);
        event_name.setText(GlobalStuffs.event_name_head);

        event_description = (TextView) findViewById(R.id.tvAbout);
        event_description.setText(GlobalStuffs.event_description);

        // bodyData may hold HTML from an earlier load; fromHtml renders the tags instead of
        // showing them. The one-argument form is used below Android N, where the overload with
        // flags does not exist.
        String text = GlobalStuffs.bodyData;
        event_core_theme = (TextView) findViewById(R.id.tvCoreAbout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            event_core_theme.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            event_core_theme.setText(Html.fromHtml(text));
        }


        // Each row passes its zero-based index, the same j that setDay used to store that day's
        // date and name in GlobalStuffs.
        day1 = (LinearLayout) findViewById(R.id.llday1);
        day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivty(0);
            }
        });

        day2 = (LinearLayout) findViewById(R.id.llday2);
        day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivty(1);
            }
        });

        day3 = (LinearLayout) findViewById(R.id.llday3);
        day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivty(2);
            }
        });

        day4 = (LinearLayout) findViewById(R.id.llday4);
        day4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivty(3);
            }
        });


        map = (ImageView) findViewById(R.id.ivMap);
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With latitude "10.5", longitude "76.2" and venue "Hall", the URI is
                // "geo:10.5,76.2?q=Hall", which centres the map there and searches for the venue
                // name.
                Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + event_venue);

                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // setPackage limits the intent to the Google Maps app instead of offering a
                // chooser.
                mapIntent.setPackage("com.google.android.apps.maps");

                startActivity(mapIntent);
            }
        });

        scan = (Button) findViewById(R.id.btScan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!guest) {
                    Intent intent = new Intent(EventDetailsActivity.this, CaptureActivity.class);
                    startActivity(intent);
                } else {
                    globalStuffs.GuestAlert(EventDetailsActivity.this);
                }
            }
        });
        getJson();
    }

    /**
     * The index goes as the "position" extra, and ProgramDetailsListActivity is opened on top of
     * this screen.
     */
    public void nextActivty(int itemPosition) {
        Intent intent = new Intent(this, ProgramDetailsListActivity.class);
        intent.putExtra("position", itemPosition);
        startActivity(intent);

    }

    /**
     * Shows the event's day j (0 to 3) and keeps its date and title for ProgramDetailsListActivity.
     */
    private void setDay(int j, String date, String name) {
        // Picks the row by index; the row's first child must be a TextView, and it receives the
        // day name.
        LinearLayout row = new LinearLayout[]{day1, day2, day3, day4}[j];
        ((TextView) row.getChildAt(0)).setText(name);
        // A day row is made visible only once a date arrives for it.
        row.setVisibility(View.VISIBLE);
        // The date and name also go into static GlobalStuffs fields, where they outlive this
        // activity.
        if (j == 0) { GlobalStuffs.day1 = date; GlobalStuffs.day_name1 = name; }
        if (j == 1) { GlobalStuffs.day2 = date; GlobalStuffs.day_name2 = name; }
        if (j == 2) { GlobalStuffs.day3 = date; GlobalStuffs.day_name3 = name; }
        if (j == 3) { GlobalStuffs.day4 = date; GlobalStuffs.day_name4 = name; }
    }

    public void getJson() {
        // The token comes from preferences, and an empty string is used when none is stored.
        String urlEveDet = GlobalStuffs.eventDetailsURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "");
        // Shown before the request is queued; every reply path below dismisses it, including parse
        // errors and network errors.
        progressDialog.show();
        // The full URL carries the token, so only the base URL is logged
        Log.d("cat", "urlEveDet" + GlobalStuffs.eventDetailsURL);

        JsonObjectRequest req = new JsonObjectRequest(urlEveDet, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("cat", "urlEveDet" + GlobalStuffs.eventDetailsURL + "  urlEveDet response>>>>>>>>>>>>" + jsonObject.toString());

                try {
                    // Parsing json object response
                    // response will be a json object
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        // Each entry in "info" overwrites the venue fields, so the last entry
                        // wins. The texts and days are those of the last entry.
                        JSONArray jsonArray = jsonObject.getJSONArray("info");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            event_venue = obj.getString("event_venue");
                            latitude = obj.getString("event_venue_latitude");
                            longitude = obj.getString("event_venue_longitude");
                            GlobalStuffs.event_name_head = obj.getString("event_name");
                            GlobalStuffs.event_description = obj.getString("event_description");
                            GlobalStuffs.bodyData = obj.getString("event_core_theme");
                            event_name.setText(GlobalStuffs.event_name_head);
                            event_description.setText(GlobalStuffs.event_description);
                            // Unlike onCreate, the refreshed theme is always rendered with the
                            // flags form of fromHtml.
                            event_core_theme.setText(Html.fromHtml(GlobalStuffs.bodyData, Html.FROM_HTML_MODE_LEGACY));


                            JSONArray dates = obj.getJSONArray("dates");

                            // The index of each entry in "dates" becomes the row index, so the
                            // first date fills the first row.
                            for (int j = 0; j < dates.length(); j++) {
                                JSONObject object = dates.getJSONObject(j);
                                setDay(j, object.getString("date"), object.getString("day_name"));
                            }


                            // Dismissed inside the loop, so the dialog goes away after the first
                            // entry is handled.
                            progressDialog.hide();
                            progressDialog.dismiss();
                        }

                    } else {

                        // Only the exact message "Invalid Token" leads to EventSwitchingActivity;
                        // other refusals leave the screen showing the cached values.
                        if(jsonObject.getString("msg").contentEquals("Invalid Token")) {
                            // finish() is called before starting EventSwitchingActivity, so Back from it
                            // does not return here.
                            finish();
                            Intent intent= new Intent(EventDetailsActivity.this, EventSwitchingActivity.class);
                            startActivity(intent);
                        }

                    }
                    // A refusal or an empty "info" also lets go of the screen.
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts are only logged, and the screen keeps the cached
                // texts.
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                progressDialog.hide();
                progressDialog.dismiss();
            }
        });
        // Adding request to request queue
        int socketTimeout = 1000;
        // A 1000 ms first timeout with up to 10 retries; the default multiplier of 1 doubles the
        // timeout each time, giving 1000, 2000, 4000 ms and so on.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    }

    private void setAds() {
        ivAd= (NetworkImageView) findViewById(R.id.ivAd);
        // getAds may return null when there is no ad for the "event_details" slot; the ad view is
        // then hidden.
        final SponsorModel ads=AppController.getInstance().getAds("event_details", this);
        if(ads==null) {
            ivAd.setVisibility(View.GONE);
        }
        else {
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            if(ads.getImagelink()==null) {
                ivAd.setVisibility(View.GONE);
            }
            else
            {
                // Reached only with a non-null link, so this test only hides the view when the
                // image link is empty.
                if(!ads.getImagelink().contentEquals("") && ads.getImagelink()!=null)
                {
                    // NetworkImageView loads the image through the app's shared ImageLoader.
                    ivAd.setImageUrl(ads.getImagelink(), imageLoader);
                    ivAd.setVisibility(View.VISIBLE);
                    ivAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An ad with an empty or missing web link is shown but does nothing when tapped.
                            if(ads.getWeblink()!=null&&!ads.getWeblink().contentEquals(""))
                            {
                                new GlobalStuffs().OpenUrl(EventDetailsActivity.this, ads.getWeblink());
                            }
                        }
                    });
                }
                else
                {
                    ivAd.setVisibility(View.GONE);
                }
            }

        }
    }

}
