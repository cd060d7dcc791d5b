/*
 * Shows the user's saved notes as a list of delegates fetched from the server, with a toolbar, a
 * profile shortcut, a scan button and an optional sponsor banner. onCreate wires the views and
 * binds a DeleteAdaptor to the List field before getJSON runs, so the Volley callback only has to
 * append parsed Delegate objects and notify the adapter. The request carries the token stored in
 * shared preferences. A non-cancelable progress dialog stays up until the reply or the error
 * arrives.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import apps.corbelbiz.ifcon.adapter.DeleteAdaptor;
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

public class SavedNotesList extends AppCompatActivity {
    //declaring stuffs
    ArrayList<Delegate> List= new ArrayList<>();
    ArrayList<String>ar=new ArrayList<>();
    ArrayAdapter<String> dataAdapter;
    ProgressDialog progressDialog;
    private ListView listView;
    private DeleteAdaptor adapter;
    GlobalStuffs globalStuffs;
    //End of stuffs..
    Button scan;
    SharedPreferences pref;
    // ad
    NetworkImageView ivAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.older_savednotes);
        TextView tvToolbarTitle=(TextView)findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Saved Notes");
        //back arrow function
        ImageView ivleftIcon=(ImageView)findViewById(R.id.ivleftIcon);
        ivleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // end of back
        //profile click
        ImageView badge=(ImageView)findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SavedNotesList.this, UserBadge.class);
                startActivity(intent);

            }
        });
        //end of profile
        globalStuffs=new GlobalStuffs();
        Context context = this.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE; this file holds the token that getJSON reads, so pref
        // has to be set before getJSON is called below.
        pref = context.getSharedPreferences(GlobalStuffs.PrefName, 0);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Not cancelable, so the user cannot dismiss it with back; only the hide calls in
        // getJSON's callbacks close it.
        progressDialog.setCancelable(false);
        // Built from List before getJSON is sent, so the first response always has an adapter to
        // notify.
        adapter = new DeleteAdaptor(this,List);
        // Find the ListView resource.
        listView = (ListView) findViewById( R.id.lvList );
        // Set the adapter on the ListView.
        listView.setAdapter( adapter );
        scan=(Button) findViewById(R.id.btScan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the barcode scanner screen; nothing is passed to it or read back from it.
                Intent intent = new Intent(SavedNotesList.this, CaptureActivity.class);
                startActivity(intent);

            }
        });
        getJSON();
        //ad
        if(GlobalStuffs.bannerads)
        {
            setAds();
        }
    }
    public void getJSON() {


        // The token is joined with "&" as a further query parameter; with no stored token the
        // parameter is sent empty.
        final String url=GlobalStuffs.delegate_note_listURL+"&token="+pref.getString(GlobalStuffs.PrefToken,"");
        Log.d("str", "url"+GlobalStuffs.delegate_note_listURL);
        progressDialog.show();
        JsonObjectRequest req = new JsonObjectRequest(url,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet"+GlobalStuffs.delegate_note_listURL+"  urlprDe response>>>>>>>>>>>>" + response.toString());

                try {
                    // Entries are read only when status is true. Any other status leaves the list
                    // as it was and only hides the dialog.
                    Boolean status = response.getBoolean("status");
                    if (status) {
                        JSONArray jsonArray=response.getJSONArray("info");
                        // Each call appends to List without clearing it. If an item lacks any of
                        // the five keys, getString throws, the items already added stay, and the
                        // catch below still notifies the adapter; for example, a bad third item
                        // leaves the first two on screen.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            Delegate delegate=new Delegate();
                            // Server keys map as delegate_id to id, badge to name and img_link to
                            // image; designation and company keep their names.
                            delegate.setId(jsonObject.getString("delegate_id"));
                            Log.d("delegate_id", "onResponse: "+ jsonObject.getString("delegate_id"));
                            delegate.setName(jsonObject.getString("badge"));
                            delegate.setDesignation(jsonObject.getString("designation"));
                            delegate.setCompany(jsonObject.getString("company"));
                            delegate.setImage(jsonObject.getString("img_link"));
                            List.add(delegate);
                        }

                        adapter.notifyDataSetChanged();
                        progressDialog.hide();
                    } else {
                        progressDialog.hide();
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

        // Volley waits 2000 ms on the first try and, with a multiplier of 1.0, doubles the timeout
        // on each of up to 10 retries: 2000, 4000, 8000 ms and so on.
        req.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
    }
    //getting the ad
    private void setAds() {
        ivAd = (NetworkImageView) findViewById(R.id.ivAd);
        // "notes" picks this screen's ad slot; a null result hides the banner.
        final SponsorModel ads = AppController.getInstance().getAds("notes",this);
        if(ads==null){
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
                            // A tap opens the ad's web link only when it is set and non-empty;
                            // otherwise the tap does nothing.
                            if (ads.getWeblink() != null && !ads.getWeblink().contentEquals(""))
                                new GlobalStuffs().OpenUrl(SavedNotesList.this, ads.getWeblink());
                        }
                    });
                } else
                    ivAd.setVisibility(View.GONE);
            }
        }
    }
}
