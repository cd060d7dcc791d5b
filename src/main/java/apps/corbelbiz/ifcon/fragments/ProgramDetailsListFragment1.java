/*
 * Lists the program sessions for one day and the category held in GlobalStuffs. A caller sets the
 * day with setDate and then calls getJSON. onCreate only prepares the preferences and an adapter
 * over an empty list, and nothing in this class starts the fetch itself. A successful response
 * builds a fresh list, replaces List and installs a new adapter on the ListView, so getJSON must
 * run after onViewCreated has bound listView. A progress dialog covers the request and is
 * dismissed on every outcome.
 */
package apps.corbelbiz.ifcon.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.EventSwitchingActivity;
import apps.corbelbiz.ifcon.R;
import apps.corbelbiz.ifcon.adapter.ProgramSessionAdaptor;
import com.gardera.nevendo.model.Category;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramDetailsListFragment1 extends Fragment {

    SharedPreferences pref;
    GlobalStuffs globalStuffs;
    private ListView listView;
    /**
     * Replaced on every successful or malformed response, so a reference taken earlier no longer
     * backs the list view.
     */
    public ProgramSessionAdaptor adapter;
    ArrayList<ProgramSession> List = new ArrayList<ProgramSession>();
    ArrayList<Category> catList = new ArrayList<Category>();
    ArrayList<String> ar = new ArrayList<String>();
    /**
     * Sent unchanged as the date query parameter; if setDate has not been called it is null, and
     * string concatenation puts the text "null" in the URL.
     */
    String day;
    private ProgressDialog pDialog;

    public void setDate(String day)
    {
        this.day = day;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        pDialog = new ProgressDialog(getContext());
        pref = getActivity().getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, getActivity().MODE_PRIVATE);
        adapter = new ProgramSessionAdaptor(getActivity(), List);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_details_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.lvList);
        listView.setFastScrollEnabled(false);
        listView.setAdapter(adapter);
    }
    public void getJSON()
    {
        // A new dialog is created on each call and replaces the one made in onCreate.
        pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.show();
        JsonObjectRequest jsObjRequest;
        // The token defaults to empty, and category_id is read when getJSON runs; for example,
        // with day "d1" and category_id 3 the URL ends "&token=<saved token>&date=d1&category=3".
        String url = GlobalStuffs.programScheduleURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&date="+ day +"&category=" + GlobalStuffs.category_id;
        jsObjRequest = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // the token is left out of the logged URL
                        Log.e("BIBIN getJSON", "urlprDet" + GlobalStuffs.programScheduleURL + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                        try {

                            // Entries are collected into a local list first, so a JSONException
                            // partway through leaves List untouched, and the catch shows an empty
                            // adapter rather than a partial one.
                            if (response.getBoolean("status")) {
                                ArrayList <ProgramSession> list = new ArrayList<ProgramSession>();
                                JSONArray jsonArray = response.getJSONArray("info");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ProgramSession programSession = new ProgramSession();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    programSession.setId(obj.getString("id"));
                                    programSession.setName(obj.getString("name"));
                                    programSession.setStart_time(obj.getString("start_time"));
                                    programSession.setEnd_time(obj.getString("end_time"));
                                    programSession.setDescription(obj.getString("description"));
                                    programSession.setVenue(obj.getString("venue"));
                                    programSession.setType(obj.getString("type"));
                                    programSession.setDate(obj.getString("date"));
                                    // favorite is kept as the server's string and is not parsed
                                    // into a boolean.
                                    programSession.setFavorite(obj.getString("favorite"));

                                    list.add(programSession);
                                }
                                // The reference is replaced rather than the old list being filled,
                                // so the adapter from onCreate no longer sees the data; this is
                                // why a new adapter is set on listView.
                                List = list;
                                adapter = new ProgramSessionAdaptor(getActivity(), List);
                                listView.setAdapter(adapter);
                                pDialog.dismiss();
                            } else {
                                // Only the exact message "Invalid Token" opens
                                // EventSwitchingActivity; any other false status only dismisses
                                // the dialog and leaves the rows already shown.
                                if(response.getString("msg").contentEquals("Invalid Token")){
                                    Intent redirect = new Intent(getContext(), EventSwitchingActivity.class);
                                    startActivity(redirect);

                                }
                                pDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed response blanks the list view by installing an adapter
                            // over an empty list, while List itself keeps its previous contents.
                            adapter = new ProgramSessionAdaptor(getActivity(), new ArrayList<ProgramSession>());
                            listView.setAdapter(adapter);
                            pDialog.hide();
                            pDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet" + "Error: " + error.getMessage());
                pDialog.dismiss();
            }
        });


        // Up to 10 retries after the first attempt; the timeout starts at 2000 ms and doubles on
        // each retry, because a multiplier of 1.0 adds the full current timeout.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));

        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
    }


}
