/*
 * Shows sponsors grouped by category in a RecyclerView, filled from a sponsor_list request that
 * goes through the shared Volley queue with the stored token. onCreate reads the guest flag and
 * wires the toolbar back, badge and scan buttons. It then attaches the adapter to the still-empty
 * arrayList and calls getJson, whose response listener parses categories and their sponsors into
 * that same list and tells the adapter to redraw. DownloadImage is a separate AsyncTask that
 * fetches named image files into GlobalStuffs.imagepath, skipping any already on disk.
 */
package apps.corbelbiz.ifcon.sponsorlist;

import com.gardera.nevendo.UserBadge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.CategorySponsorModel;
import com.gardera.nevendo.model.SponsorModel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponserActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CategorySponsorFirstAdapter adapter;
    /**
     * Shared with the adapter by reference: getJson appends parsed categories here and only then
     * notifies the adapter, so this list object must not be replaced.
     */
    ArrayList<CategorySponsorModel> arrayList = new ArrayList<>();
    SharedPreferences pref;
    /**
     * Read once in onCreate and tested by the badge and scan handlers, so a change to the stored
     * flag while this screen is open is not seen.
     */
    Boolean guest;
    GlobalStuffs globalStuffs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponser);
        globalStuffs=new GlobalStuffs();
        pref=getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        guest=pref.getBoolean(GlobalStuffs.Prefguest,false);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Sponsors");
        ((ImageView) findViewById(R.id.ivleftIcon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((ImageView) findViewById(R.id.imageView7)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get the alert from GlobalStuffs instead of the badge screen.
                if (guest==false){
                    Intent i=new Intent(SponserActivity.this,UserBadge.class);
                    startActivity(i);
                }else {
                    globalStuffs.GuestAlert(SponserActivity.this);
                }
            }
        });
        ((Button) findViewById(R.id.btScan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only non-guests open the scanner; a guest tap does nothing here.
                if (guest==false){
                    Intent i=new Intent(SponserActivity.this, CaptureActivity.class);
                    startActivity(i);
                }

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_one);
        // The adapter gets arrayList before any data arrives, so the first draw is empty and rows
        // appear when the response handler calls notifyDataSetChanged.
        adapter = new CategorySponsorFirstAdapter(arrayList, this);
        recyclerView.setAdapter(adapter);
        // Returns at once; the listener inside runs later, when the response arrives.
        getJson();
        if(pref.getString("sponsers","").contentEquals("")){

        }
        else {

        }


    }

    private void getJson() {
        // This local pref shadows the field, and the listener closes over it when it writes the
        // cached response.
        SharedPreferences pref=getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        String token=pref.getString(GlobalStuffs.PrefToken,"");

        // The token goes in the query string; a missing token gives an empty value, and the
        // request is still sent.
        String url = GlobalStuffs.domain + "sponsor_list&token="+token;
        Log.d("sponsor_list", "getJson: " + GlobalStuffs.domain + "sponsor_list");
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("responseee", "onResponse: " + jsonObject.toString());
                try {
                    // getBoolean throws JSONException if status is absent, which lands in the
                    // catch below before anything is added to the list.
                    if (jsonObject.getBoolean("status")){
                        SharedPreferences.Editor editor = pref.edit();
                        // The whole response is cached as text, and commit writes it synchronously
                        // before parsing begins.
                        editor.putString("sponsors",jsonObject.toString() );
                        editor.commit();
                        JSONArray sponsorCategoryArray = jsonObject.getJSONArray("info");
                        // Each info entry becomes one CategorySponsorModel holding its own sponsor
                        // list; e.g. two categories with 3 and 1 sponsors add two items to
                        // arrayList, the first carrying three SponsorModel.
                        for (int i = 0; i <sponsorCategoryArray.length(); i++) {
                            JSONObject  sponsorCategory= sponsorCategoryArray.getJSONObject(i);

                            CategorySponsorModel sponsorCategoryModel=new CategorySponsorModel();
                            sponsorCategoryModel.setName(sponsorCategory.getString("category_name"));

                            JSONArray sponsorsArray=sponsorCategory.getJSONArray("sponsors");
                            ArrayList<SponsorModel> sponsorModelsArray=new ArrayList<SponsorModel>();
                            for (int j = 0; j <sponsorsArray.length(); j++) {
                                JSONObject  sponsors= sponsorsArray.getJSONObject(j);
                                SponsorModel sponsorModel=new SponsorModel();
                                sponsorModel.setId(sponsors.getString("sponsor_id"));
                                sponsorModel.setSponsor_name(sponsors.getString("sponsor_name"));
                                sponsorModel.setSponsor_image(sponsors.getString("sponsor_image"));
                                sponsorModel.setSponsor_website(sponsors.getString("sponsor_website"));
                                sponsorModel.setSponsor_date(sponsors.getString("sponsor_date"));
                                sponsorModelsArray.add(sponsorModel);
                            }

                            sponsorCategoryModel.setSponsor(sponsorModelsArray);
                            // Appended, not replaced, so a second call to getJson would add every
                            // category again.
                            arrayList.add(sponsorCategoryModel);
                        }

                        adapter.notifyDataSetChanged();
                    }else {
                        // Only the exact message "Invalid Token" triggers
                        // GlobalStuffs.InvalidToken; any other failure message is dropped.
                        String msg=jsonObject.getString("msg");
                        if (msg.contentEquals("Invalid Token")){
                            globalStuffs.InvalidToken(SponserActivity.this);
                        }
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

        // Adding request to request queue
        int socketTimeout = 1000;
        // Volley's DefaultRetryPolicy adds timeout times multiplier to the timeout after each
        // retry; with the default multiplier of 1 the waits run 1 s, 2 s, 4 s and so on, for up to
        // 10 retries after the first try.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsObjRequest.setRetryPolicy(policy);


        AppController.getInstance().addToRequestQueue(jsObjRequest);

    }


    /**
     * sponsor_image is the URL prefix each filename is appended to; execute must receive the list
     * of filenames as its first argument.
     */
    public class DownloadImage extends AsyncTask<ArrayList<String>,String,String> {
        String sponsor_image;
        /**
         * Becomes true once the loop reaches the last filename, whether that file was skipped,
         * saved or failed.
         */
        Boolean completed=false;
        public DownloadImage(String sponsor_image) {
            this.sponsor_image = sponsor_image;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Existence check only: any file of that name in GlobalStuffs.imagepath counts, whatever
         * its size.
         */
        private boolean checkFilestatus(String filename){
            File f = new File(GlobalStuffs.imagepath, filename);
            Log.e("check file","status >>");
            if(f.exists()){
                return true;
            }else {
                Log.e("file Not found"," >>");
                return false;}

        }

        @Override
        protected String doInBackground(ArrayList<String>... datas) {
            //this method will be running on background thread

            for (int i=0;i<datas[0].size();i++){
                String filename = datas[0].get(i);
                Boolean status = checkFilestatus(filename);
                // Files already present are skipped, so a rerun fetches only what is missing.
                if (status == false) {
                 File folder = new File(GlobalStuffs.imagepath);
                try {
                        // Spaces in the prefix or filename become %20 so the URL can be opened;
                        // e.g. "logo a.png" is requested as "logo%20a.png".
                        URL url = new URL((sponsor_image+filename).replace(" ", "%20"));
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // Bytes go to name.part and are renamed only after the stream ends, so an
                        // interrupted download never appears under the real name that
                        // checkFilestatus accepts.
                        File cacheTempFile = new File(folder, filename + ".part");
                        File cacheFile = new File(folder, filename);
                        Log.e("file", filename + " ");
                        URLConnection connection = url.openConnection();
                        DataOutputStream fos = new DataOutputStream(new FileOutputStream(cacheTempFile));
                        int lengthOfFile = connection.getContentLength();
                        // download the file
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);
                        byte data[] = new byte[1024];
                        int  count;
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((count = input.read(data)) != -1) {
                            fos.write(data, 0, count);
                        }
                        fos.flush();
                        fos.close();
                        cacheTempFile.renameTo(cacheFile);
                        // Reports the index of the file just saved; onProgressUpdate parses it
                        // back to a number for the log.
                        publishProgress(""+i);

                    } catch (MalformedURLException e) {
                        // A URL or I/O error for one file is printed, and the loop moves on to the
                        // next filename.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (i==datas[0].size()-1) {
                    completed=true;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            //this method will be running on UI thread
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.e("onProgressUpdate ", " "+Integer.valueOf(values[0]));

        }
    }
}
