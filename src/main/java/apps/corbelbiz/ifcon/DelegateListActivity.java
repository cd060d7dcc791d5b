/*
 * Lists delegates fetched from the server and lets the user narrow them by keyword and by a
 * delegate category chosen in a spinner. getCat loads the categories into the spinner, and getJSON
 * posts the current filters and fills the shared List shown by DelegateAdaptor. The OK button and
 * a spinner selection each clear the list, rebuild the adapter and call getJSON again. The Appoint
 * or chat extra of the starting intent sets the appoin and chat flags passed to every adapter this
 * screen builds. The login token stored in shared preferences is sent with each request, and
 * onResume repeats the network check.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import apps.corbelbiz.ifcon.adapter.DelegateAdaptor;
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.model.SponsorModel;
import com.gardera.nevendo.model.Category;
import com.gardera.nevendo.model.Delegate;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelegateListActivity extends AppCompatActivity {


    private ListView listView;
    private DelegateAdaptor adapter;
    /**
     * Backing list shared with the adapter. getJSON replaces its contents and notifies the
     * adapter, and the OK button and the spinner clear it before each new fetch.
     */
    ArrayList<Delegate> List = new ArrayList<Delegate>();
    GlobalStuffs globalStuffs;
    SharedPreferences pref;
    ProgressDialog progressDialog;
    ArrayAdapter<String> dataAdapter, dataAdapter2;
    AppCompatSpinner spinner, spinner2;
    AppCompatEditText keyWord;
    AppCompatButton ok;


    /**
     * catList and ar stay index-aligned: ar holds the names shown in the spinner and catList the
     * matching ids. Index 0 holds a placeholder named Delegate Type whose id is empty.
     */
    ArrayList<Category> catList = new ArrayList<>();
    ArrayList<Category> catList2 = new ArrayList<>();
    ArrayList<String> ar = new ArrayList<>();
    ArrayList<String> ar2 = new ArrayList<>();
    /**
     * page_no and pagesize are sent unchanged with every delegate request.
     */
    String page_no = "0", pagesize = "1000", st_with = "0";


    /**
     * search and category_id are set from the UI just before getJSON. Volley reads them when it
     * builds the request body, so each request carries their values at send time.
     */
    String search = "", category_id = "", category_id2 = "";
    /**
     * Both flags are passed to each DelegateAdaptor, and the intent handling below leaves at most
     * one of them true.
     */
    Boolean appoin;
    Boolean chat = false;
    NetworkImageView ivAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_list_new);

        TextView title = (TextView) findViewById(R.id.tvToolbarTitle);
        title.setText("Delegates");
        ImageView imageViewleftIcon = (ImageView) findViewById(R.id.ivleftIcon);
        imageViewleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // When ads are not enabled globally, setAds is skipped and the banner view is left as the
        // layout has it.
        if (GlobalStuffs.bannerads) {
            setAds();
        }
        appoin = false;
        Intent intent = getIntent();

        // Appoint is checked first, so an intent carrying both extras opens in appointment mode
        // with chat false. With neither extra, both flags stay false.
        if (intent.hasExtra("Appoint")) {

            appoin = getIntent().getExtras().getBoolean("Appoint");
            chat = false;

        } else if (intent.hasExtra("chat")) {
            chat = getIntent().getExtras().getBoolean("chat");
            appoin = false;
        }

        keyWord = (AppCompatEditText) findViewById(R.id.etKeyword);


        ImageView imageView = (ImageView) findViewById(R.id.imageView7);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DelegateListActivity.this, UserBadge.class);
                startActivity(intent);
            }
        });

        spinner = (AppCompatSpinner) findViewById(R.id.spinner);
        ok = (AppCompatButton) findViewById(R.id.btOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // category_id keeps its last value while the keyword is read fresh, so the two
                // filters combine. Setting a new adapter over the cleared List before the fetch
                // makes the old rows disappear at once.
                DelegateListActivity.this.List.clear();
                search = keyWord.getText().toString();
                adapter.notifyDataSetInvalidated();
                adapter = new DelegateAdaptor(DelegateListActivity.this, List, appoin, chat);
                listView.setAdapter(adapter);
                getJSON();
            }
        });


        globalStuffs = new GlobalStuffs();
        // When no network is found the error screen is started, but this activity keeps running
        // and still queues its requests below.
        if (globalStuffs.isNetworkConnected(this)) {
            globalStuffs.isInternetAvailable();
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
        }


        // pref and progressDialog must exist before getCat runs at the end of onCreate, since it
        // reads the token and shows the dialog.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0); // 0 - for private mode
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        // The adapter is created before the spinner listener is attached, because that listener
        // calls notifyDataSetInvalidated on it.
        adapter = new DelegateAdaptor(this, List, appoin, chat);
        listView = (ListView) findViewById(R.id.lvList);
        listView.setAdapter(adapter);
        AppCompatButton btScan = (AppCompatButton) findViewById(R.id.btScan);
        btScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DelegateListActivity.this, CaptureActivity.class);
                startActivity(intent);
            }
        });

        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ar);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                DelegateListActivity.this.List.clear();
                search = keyWord.getText().toString();
                adapter.notifyDataSetInvalidated();
                adapter = new DelegateAdaptor(DelegateListActivity.this, List, appoin, chat);
                listView.setAdapter(adapter);
                String selItem = spinner.getSelectedItem().toString();

                // The selected name is mapped back to its id by scanning catList, and if names
                // repeat the last match wins. Choosing the Delegate Type placeholder sets
                // category_id to empty. For example, with ar = [Delegate Type, A, B] and A's id 7,
                // picking A sets category_id to 7.
                for (int j = 0; j < catList.size(); j++) {
                    if (selItem.contentEquals(catList.get(j).getName())) {
                        category_id = catList.get(j).getId();
                    }
                }
                getJSON();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        getCat();
        getJSON();
    }

    /**
     * Asks AppController for the sponsor of the delegates_list placement. The banner is hidden
     * when there is no sponsor or its image link is null or empty. Otherwise the image is loaded
     * through Volley's ImageLoader, and a click opens the web link when it is non-empty.
     */
    private void setAds() {

        ivAd = (NetworkImageView) findViewById(R.id.ivAd);
        final SponsorModel ads = AppController.getInstance().getAds("delegates_list", this);
        Log.d("ads", "setAds: " + ads);
        if (ads == null) {
            ivAd.setVisibility(View.GONE);
            return;
        }

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Log.e("ads asd", "set " + ads.getImagelink() + " fg" + ads.getWeblink());

        if (ads.getImagelink() == null) {
            ivAd.setVisibility(View.GONE);
            return;
        }
        if (ads.getImagelink().contentEquals("") || ads.getImagelink() == null) {
            Log.d("logged", "setAds: executed");
            ivAd.setVisibility(View.GONE);
        } else {
            ivAd.setImageUrl(ads.getImagelink(), imageLoader);
            ivAd.setVisibility(View.VISIBLE);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("ads ", "onClick: " + ads.getWeblink());
                    if (ads.getWeblink() != null && !ads.getWeblink().contentEquals("")) {
                        new GlobalStuffs().OpenUrl(DelegateListActivity.this, ads.getWeblink());
                    }
                }
            });

        }

    }

    /**
     * Variant of setAds that never changes the banner's visibility. With no sponsor it returns
     * early; otherwise it loads the image link as given, without a null or empty check, and wires
     * the same click-through.
     */
    private void setAds1() {


        ivAd = (NetworkImageView) findViewById(R.id.ivAd);
        final SponsorModel ads = AppController.getInstance().getAds("delegates_list", this);

        if (ads == null) {
            return;
        }

        if (AppController.getInstance().getImageLoader() == null) {
            AppController.getInstance().getImageLoader();
        }
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();


        ivAd.setImageUrl(ads.getImagelink(), imageLoader);

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ads.getWeblink() != null && !ads.getWeblink().equals("")) {
                    new GlobalStuffs().OpenUrl(DelegateListActivity.this, ads.getWeblink());
                }


            }
        });


    }


    /**
     * Fetches delegate categories with the token appended as a query parameter and adds them to ar
     * and catList, showing the progress dialog while it waits. On a true status the spinner
     * adapter is refreshed and the dialog hidden; a JSON error is only logged.
     */
    public void getCat() {
        String url = GlobalStuffs.categoryListURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "");
        Log.d("str", "url" + GlobalStuffs.categoryListURL);
        progressDialog.show();

        JsonObjectRequest jsonReq = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlCAt" + GlobalStuffs.categoryListURL + "  Cat response>>>>>>>>>>>>" + response.toString());

                try {
                    Boolean status = response.getBoolean("status");
                    if (status) {
                        JSONArray jsonArray = response.getJSONObject("info").getJSONArray("delegate_category");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The placeholder is added only on the first pass, so every category
                            // lands one slot later. For example, a response with A and B gives ar
                            // = [Delegate Type, A, B], while an empty array adds nothing, not even
                            // the placeholder.
                            if (i == 0) {
                                ar.add(i, "Delegate Type");
                                Category category = new Category();
                                category.setId("");
                                category.setName("Delegate Type");
                                catList.add(category);
                            }

                            JSONObject object = jsonArray.getJSONObject(i);
                            ar.add(i + 1, object.getString("name"));
                            Category category = new Category();
                            category.setId(object.getString("id"));
                            category.setName(object.getString("name"));

                            catList.add(category);
                        }
                        dataAdapter.notifyDataSetChanged();
                        progressDialog.hide();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        });
        // The first attempt times out after 2000 ms, with up to ten retries. With a multiplier of
        // 1, Volley doubles the timeout on each retry, giving 2000, 4000, 8000 ms and so on.
        jsonReq.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1f));
        AppController.getInstance().addToRequestQueue(jsonReq);

    }


    /**
     * Posts the current search filters and replaces List with the returned delegates, so an earlier
     * request's answer that arrives late is not shown beside the last one.
     */
    public void getJSON() {
        final GlobalStuffs globalStuffs = new GlobalStuffs();


        final SharedPreferences pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0); // 0 - for private mode

        String url = GlobalStuffs.delegateListURL;
        Log.d("url", " " + url);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SendPatch", "respone" + response);
                        Log.d("SendPatch", "response" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d("checkPatched", "status obj" + obj.getBoolean("status"));

                            // On a false status only the message Invalid Token is acted on,
                            // through GlobalStuffs.InvalidToken, and other messages are dropped. A
                            // missing msg key throws and is logged.
                            if (obj.getBoolean("status")) {
                                JSONArray info = obj.getJSONArray("info");
                                List.clear();
                                for (int i = 0; i < info.length(); i++) {

                                    // Each key is read with getString, so a delegate missing any
                                    // of them throws and ends the loop. The rows parsed so far
                                    // stay in List, and the adapter is not notified.
                                    JSONObject object = info.getJSONObject(i);
                                    Delegate delegate = new Delegate();
                                    delegate.setId(object.getString("delegate_id"));
                                    delegate.setName(object.getString("badge"));
                                    delegate.setDesignation(object.getString("designation"));
                                    delegate.setCompany(object.getString("company"));
                                    delegate.setImage(object.getString("img_link"));
                                    delegate.setFcmid(object.getString("fcm_user_id"));
                                    delegate.setBlock_chat(object.getString("chat"));
                                    delegate.setBlock_appointment(object.getString("appointment"));
                                    List.add(delegate);

                                }
                                // The dialog hidden here is the one getCat shows; getJSON does not
                                // show it itself.
                                adapter.notifyDataSetChanged();
                                progressDialog.hide();
                            } else {
                                if (obj.getString("msg").contentEquals("Invalid Token")) {
                                    globalStuffs.InvalidToken(DelegateListActivity.this);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("pat", "erorr" + e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("SendPatch", "error");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The token is read from preferences when the body is built, and is empty if none
                // was saved.
                params.put("token", pref.getString(GlobalStuffs.PrefToken, ""));
                params.put("page_no", page_no);
                params.put("pagesize", pagesize);
                params.put("search", search);
                params.put("category_id", category_id);
                params.put("business", category_id2);
                Log.d("params", " " + params.keySet());
                return params;
            }
        };
        // A single 5000 ms attempt with no retry. A failure reaches the error listener, which only
        // logs, so the list keeps what it held, which is empty after an OK press or a spinner
        // change.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        AppController.getInstance().addToRequestQueue(stringRequest, "api");
    }

    /**
     * Repeats the connectivity check from onCreate each time the screen comes back, using the
     * GlobalStuffs instance created there.
     */
    @Override
    protected void onResume() {
        if (globalStuffs.isNetworkConnected(this)) {
            globalStuffs.isInternetAvailable();
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
        }
        super.onResume();
    }
}
