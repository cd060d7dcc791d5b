/*
 * Shows a list of abstracts that the user can narrow by a search text and by a theme chosen in a
 * spinner. onCreate wires the views, fills the spinner through gettheme (a GET) and loads the list
 * through getabstract (a form POST). The search button and a spinner pick each clear the shared
 * list, set search or category_id, and call getabstract. getabstract's request reads those fields
 * when Volley builds its body, and its answer refills list and notifies whatever adapter the
 * adaptor field holds by then. themeNames and catList are filled in step, so a spinner label can
 * be matched back to its id.
 */
package apps.corbelbiz.ifcon.Updates;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.ErrorActivity;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.model.AbstractModal;
import com.gardera.nevendo.model.Category;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbstractActivity extends AppCompatActivity {
    /**
     * Backing list of dataAdapter, so adding names here and calling notifyDataSetChanged is what
     * fills the spinner.
     */
    ArrayList<String> themeNames = new ArrayList<String>();
    ArrayList<String> ar2 = new ArrayList<String>();
    /**
     * Parallel to themeNames; maps a spinner label back to the theme id sent as theme_id.
     */
    ArrayList<Category> catList = new ArrayList<>();
    GlobalStuffs globalStuffs;
    ProgressDialog progressDialog;
    SharedPreferences pref;
    /**
     * Read inside getParams when Volley builds the request body, not when getabstract is called,
     * so the value current at send time is what goes out.
     */
    String search = "";
    String theme_id = "";
    /**
     * Sent unchanged with every list request, together with st_with, so one call asks for up to
     * 1000 rows from the start.
     */
    String pagesize = "1000";
    String st_with = "0";
    /**
     * Empty until a theme is picked; the "Theme" placeholder also carries the id "", so choosing
     * it sends an empty theme_id.
     */
    String category_id = "";
    Button btn_search;
    EditText edt_search;
    RecyclerView recyclerView;
    Spinner spinner;
    ArrayAdapter<String> dataAdapter;
    ArrayList<AbstractModal> list = new ArrayList<>();
    AbstractAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abstract);
        //ToolBar
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText("Abstract");
        ImageView ivleftIcon = (ImageView) findViewById(R.id.ivleftIcon);
        ivleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        spinner = (Spinner) findViewById(R.id.spinner);
        edt_search = (EditText) findViewById(R.id.edt_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        ImageView imgProfileIcon = (ImageView) findViewById(R.id.imageView7);
        imgProfileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(AbstractActivity.this, UserBadge.class);
                startActivity(in);
            }
        });

        globalStuffs = new GlobalStuffs();
        // When the check fails, ErrorActivity is started but onCreate still runs to the end, so
        // both requests are queued anyway.
        if (globalStuffs.isNetworkConnected(this)) {
            globalStuffs.isInternetAvailable();
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
        }
        // Must be set before gettheme runs, because gettheme reads the token from this field.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        // The adapter holds this same list object, so the response handlers can fill list and just
        // notify; no list is copied.
        adaptor = new AbstractAdaptor(this, list);
        recyclerView.setAdapter(adaptor);
        //object of data adapter
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, themeNames);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old results go at once; getabstract's answer puts the new ones in their place.
                list.clear();
                search = edt_search.getText().toString();
                getabstract();
                // The request is only queued at this point; its answer arrives later and notifies
                // this new adapter, which wraps the same list.
                adaptor = new AbstractAdaptor(AbstractActivity.this, list);
                recyclerView.setAdapter(adaptor);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                list.clear();
                adaptor = new AbstractAdaptor(AbstractActivity.this, list);
                recyclerView.setAdapter(adaptor);
                String themname = spinner.getSelectedItem().toString();
                // No break, so with duplicate names the last match wins; if nothing matches,
                // category_id keeps its earlier value.
                for (int m = 0; m < catList.size(); m++) {
                    if (themname.contentEquals(catList.get(m).getName())) {
                        category_id = catList.get(m).getId();
                    }
                }
                getabstract();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // gettheme shows the progress dialog; the abstract list loads in parallel, and the dialog
        // is hidden by whichever response comes back first.
        gettheme();
        getabstract();
    }

    /**
     * Replaces list with the server's rows and refreshes the adapter, so an earlier request's answer
     * that arrives late is not shown beside the last one.
     */
    private void getabstract() {
        // These locals shadow the fields; the getParams override below reads the token from this
        // pref.
        final GlobalStuffs globalStuffs = new GlobalStuffs();
        final SharedPreferences pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        String url = GlobalStuffs.abstractListURL;
        Log.d("abstractListURL", "getabstract: " + url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SendPatch", "respone" + response);
                Log.d("SendPatch", "response" + response);
                try {
                    JSONObject response_body = new JSONObject(response);
                    Log.d("checkPatched", "status obj" + response_body.getBoolean("status"));
                    boolean status = response_body.getBoolean("status");
                    // Each row must have all five keys; a missing one throws JSONException, which
                    // jumps to the catch, so notifyDataSetChanged is skipped and only the dialog
                    // is hidden.
                    if (status) {
                        JSONArray array = response_body.getJSONArray("info");
                        list.clear();
                        for (int a = 0; a < array.length(); a++) {
                            JSONObject row = array.getJSONObject(a);
                            AbstractModal modal = new AbstractModal();
                            modal.setId(row.getString("abstract_id"));
                            modal.setHeading(row.getString("abstract_heading"));
                            modal.setOrganisation(row.getString("organisation"));
                            modal.setAuthor(row.getString("author"));
                            modal.setFile(row.getString("abstract_file"));
                            list.add(modal);
                        }
                        adaptor.notifyDataSetChanged();
                        progressDialog.hide();
                    } else {
                        progressDialog.hide();
                        // A reply with status false but no msg key also ends in the catch. Only
                        // the exact text "Invalid Token" triggers InvalidToken.
                        String msg = response_body.getString("msg");
                        if (msg.contentEquals("Invalid Token")) {
                            globalStuffs.InvalidToken(AbstractActivity.this);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SendPatch", "error");
                progressDialog.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields: the stored token, or "" if none is stored, plus the current
                // filters.
                Map<String, String> params = new HashMap<>();

                params.put("token", pref.getString(GlobalStuffs.PrefToken, ""));
                params.put("search", search);
                params.put("theme_id", category_id);
                params.put("pagesize", pagesize);
                params.put("st_with", st_with);
                Log.d("getParams", "getParams: " + params.keySet());
                return params;
            }
        };
        // One attempt with a 5 s timeout and no retries; a timeout or HTTP error only reaches the
        // error listener, which hides the dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request, "api");
    }

    private void gettheme() {
        String domain = GlobalStuffs.domain;
        String token = pref.getString(GlobalStuffs.PrefToken, "");
        String type = "theme_list";
        // The type and token are appended straight onto domain as query text, with no separator
        // added before type.
        String Url = domain + type + "&token=" + token;
        // Only this method shows the dialog; getabstract's handlers hide it too, so whichever
        // answer comes first closes it.
        progressDialog.show();
        Log.d("gettheme", "gettheme: " + domain + "&type=" + type);
        // A JsonObjectRequest built with only a URL is sent as a GET, and the reply must parse as
        // a JSON object or the error listener runs.
        JsonObjectRequest request = new JsonObjectRequest(Url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On a false status nothing is added.
                    if (response.getBoolean("status")) {
                        JSONArray themeList = response.getJSONArray("info");
                        for (int x = 0; x < themeList.length(); x++) {
                            // The placeholder goes in on the first pass only, so an empty info
                            // array adds nothing at all. For info [A, B], themeNames becomes
                            // ["Theme", "A", "B"] and catList becomes [("", Theme), (idA, A),
                            // (idB, B)].
                            if (x == 0) {
                                themeNames.add(x, "Theme");
                                Category category = new Category();
                                category.setId("");
                                category.setName("Theme");
                                catList.add(category);
                            }
                            JSONObject jsonObject = themeList.getJSONObject(x);
                            // Index x + 1 lands at the end of themeNames, because the placeholder takes
                            // index 0, which is the same as appending.
                            themeNames.add(x + 1, jsonObject.getString("name"));
                            Category category = new Category();
                            category.setId(jsonObject.getString("id"));
                            category.setName(jsonObject.getString("name"));
                            catList.add(category);
                        }
                        // Without this the spinner keeps showing the empty list it was built with.
                        dataAdapter.notifyDataSetChanged();
                    }
                    progressDialog.hide();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.hide();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        });
        // 2 s timeout with up to 10 retries, with back-off, for this idempotent GET; a call that
        // fails every try only hides the dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(2000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onResume() {
        // Runs again on each return to the screen, so ErrorActivity can be started again while
        // the network is still down.
        if (globalStuffs.isNetworkConnected(this)) {
            globalStuffs.isInternetAvailable();
        } else {
            startActivity(new Intent(this, ErrorActivity.class));
        }
        super.onResume();
    }
}
