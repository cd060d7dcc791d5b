/*
 * Lists speakers fetched from the server. A signed-in user can open their badge or the scanner
 * from here, and a guest gets an alert instead. onCreate checks the connection, reads the token
 * and the guest flag from shared preferences, binds a SpeakerListAdapter to the List field and
 * sets up the optional banner. It then calls getJSON, whose Volley callback fills List and
 * notifies the adapter. onResume repeats the connection check each time the screen comes back to
 * the front.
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
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.corbelbiz.ifcon.adapter.SpeakerListAdapter;
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.SponsorModel;
import com.gardera.nevendo.model.Delegate;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakersListActivity extends AppCompatActivity {
    //declaring stuffs for the SpeakersListActivity
    ArrayList<Delegate> List= new ArrayList<>();
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    Boolean guest;
    private SpeakerListAdapter adapter;
    GlobalStuffs globalStuffs;
    SharedPreferences pref;

    // ad
    NetworkImageView ivAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers_list);
        globalStuffs=new GlobalStuffs();
        //internet
        if (globalStuffs.isNetworkConnected(this)){
            globalStuffs.isInternetAvailable();
        }
        else{
            Intent intent=new Intent(this,ErrorActivity.class);
            startActivity(intent);
        }
        Context context = this.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE; both the guest flag and the token used by getJSON come
        // from this file.
        pref = context.getSharedPreferences(GlobalStuffs.PrefName, 0);
        // Read only once here, so the click handlers below keep using this value while the screen
        // is alive; an absent flag counts as not a guest.
        guest=pref.getBoolean(GlobalStuffs.Prefguest,false);
        TextView tvToolbarTitle=(TextView)findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Speakers");
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Not cancelable, so only the hide calls in getJSON's callbacks close it.
        progressDialog.setCancelable(false);
      //back arrow function
        ImageView ivleftIcon=(ImageView)findViewById(R.id.ivleftIcon);
        ivleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
     // profile click
        ImageView badge=(ImageView)findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests get the GlobalStuffs alert instead of the badge screen.
                if(!guest) {
                    Intent intent = new Intent(SpeakersListActivity.this, UserBadge.class);
                    startActivity(intent);
                }
                else{
                    globalStuffs.GuestAlert(SpeakersListActivity.this);
                }
            }
        });
      // end of profile
     // scan button
        Button scan=(Button)findViewById(R.id.btScan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guest check as the profile icon, here guarding the barcode scanner.
                if(!guest) {
                    Intent intent = new Intent(SpeakersListActivity.this, CaptureActivity.class);
                    startActivity(intent);
                }
                else{
                    globalStuffs.GuestAlert(SpeakersListActivity.this);
                }

            }
        });
        // Bound to List before getJSON is sent, so the callback only has to append and notify.
        adapter = new SpeakerListAdapter(this,List);
        // Find the RecyclerView resource.
        recyclerView = (RecyclerView) findViewById( R.id.lvList );
        // Set the adapter on the RecyclerView.
        recyclerView.setAdapter(adapter);
//if adds are shown or not is dynamically controlled
        if(GlobalStuffs.bannerads)
        {
            // Run before getJSON, so the banner is set up while the list is still loading.
            setAds();
        }
        getJSON();

    }
    public void getJSON() {
        progressDialog.setMessage("Loading...");
        // The token is joined with "&" as a further query parameter; an absent token is sent
        // empty.
        final String url=GlobalStuffs.speaker_listURL+"&token="+pref.getString(GlobalStuffs.PrefToken,"");

        progressDialog.show();
        JsonObjectRequest req = new JsonObjectRequest(url,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+GlobalStuffs.speaker_listURL+"  urlprDe response>>>>>>>>>>>>" + response.toString());

                try {

                    // On status true the items are parsed. Otherwise the dialog goes, a msg of
                    // exactly "Invalid Token" is passed to InvalidToken, and any other refusal
                    // leaves the list as it is.
                    Boolean status = response.getBoolean("status");
                    if (status) {
                        JSONArray jsonArray=response.getJSONArray("info");
                        // Each call appends to List without clearing it. If an item lacks one of
                        // the five keys, getString throws, the speakers already added stay, and
                        // the catch still notifies the adapter so they appear.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            Delegate delegate=new Delegate();
                            // Keys map as delegate_id to id, badge to name and img_link to image;
                            // designation and company keep their names.
                            delegate.setId(jsonObject.getString("delegate_id"));
                            delegate.setName(jsonObject.getString("badge"));
                            delegate.setDesignation(jsonObject.getString("designation"));
                            delegate.setCompany(jsonObject.getString("company"));
                            delegate.setImage(jsonObject.getString("img_link"));
                            List.add(delegate);
                        }

                        adapter.notifyDataSetChanged();
                        progressDialog.hide();
                    }
                    else {
                        progressDialog.hide();
                        // Only the exact text "Invalid Token" is routed; any other refusal leaves
                        // the list unchanged, and a missing msg throws into the catch below.
                        if(response.getString("msg").contentEquals("Invalid Token")){
                            globalStuffs.InvalidToken(SpeakersListActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat","erorr"+e);
                    adapter.notifyDataSetChanged();
                    progressDialog.hide();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                progressDialog.hide();
            }
        });
        // First timeout 2000 ms, doubled on each of up to 10 retries since the multiplier is 1.0.
        req.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on a first start the connection is checked
        // in both places.
        if (globalStuffs.isNetworkConnected(this)){
            globalStuffs.isInternetAvailable();
        }
        else{
            Intent intent=new Intent(this,ErrorActivity.class);
            startActivity(intent);
        }
    }


    private void setAds() {
        ivAd = (NetworkImageView) findViewById(R.id.ivAd);
        // "speakers_list" picks this screen's ad slot; a null result hides the banner.
        final SponsorModel ads = AppController.getInstance().getAds("speakers_list",this);
        if (ads==null){
            ivAd.setVisibility(View.GONE);
        }
        else {
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            if (ads.getImagelink()==null){
                ivAd.setVisibility(View.GONE);
            }
            else {
                // The banner is shown only for a non-empty image link; otherwise it is hidden.
                if (!ads.getImagelink().contentEquals("") && ads.getImagelink() != null) {
                    ivAd.setImageUrl(ads.getImagelink(), imageLoader);
                    ivAd.setVisibility(View.VISIBLE);
                    ivAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the web link only when it is set and non-empty.
                            if (ads.getWeblink() != null && !ads.getWeblink().contentEquals(""))
                                new GlobalStuffs().OpenUrl(SpeakersListActivity.this, ads.getWeblink());
                        }
                    });
                } else
                    ivAd.setVisibility(View.GONE);
            }
        }
    }
}
