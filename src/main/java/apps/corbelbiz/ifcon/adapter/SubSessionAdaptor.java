/*
 * Fills a ListView with program sub-sessions, one row per ProgramSession. Tapping a row's name
 * shows its note in a dialog, or a toast when the note is empty. The presentation link is shown
 * only when a pdf URL exists; tapping it reports the view to the server through countppt and then
 * opens the URL. Each row also holds a nested speaker ListView, built from the shared speakerList
 * by matching session ids and then resized by a globalStuffs helper.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.Delegate;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubSessionAdaptor extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ProgramSession> Items;
    private ArrayList<Delegate> speakerList;
    View v;
    GlobalStuffs globalStuffs = new GlobalStuffs();

    public SubSessionAdaptor(Activity activity, ArrayList<ProgramSession> Items, ArrayList<Delegate> speakerList) {
        this.activity = activity;
        this.Items = Items;
        this.speakerList = speakerList;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int location) {
        return Items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable if Items is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ProgramSession dataModel = Items.get(position);

        // The inflater is fetched lazily on the first bind and reused afterwards.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null) {
            // A recycled row is reused as is, so every view and listener below is bound again on
            // each call to drop the previous session's data.
            convertView = inflater.inflate(R.layout.row_sub_session_list, null);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(dataModel.getName());

        // Each bind sets a new listener that captures this row's dataModel, replacing the one left
        // by a recycled row.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!dataModel.getNote().contentEquals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setMessage(dataModel.getNote());
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                } else {

                    Toast.makeText(v.getContext(), "Synopsis not available",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });

        TextView tvPpt = (TextView) convertView.findViewById(R.id.tvPpt);

        // INVISIBLE rather than GONE keeps the link's space, so rows line up whether or not a pdf
        // exists.
        if (!dataModel.getPdf().contentEquals("")) {
            tvPpt.setVisibility(View.VISIBLE);
        } else {
            tvPpt.setVisibility(View.INVISIBLE);
        }

        tvPpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count request is sent without waiting for its reply, and the viewer opens at
                // once.
                if (!dataModel.getPdf().contentEquals("")) {
                    countppt(dataModel.getId());

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(dataModel.getPdf()));
                    parent.getContext().startActivity(i);
                }
            }
        });

        ListView listView = (ListView) convertView.findViewById(R.id.lvList);

        // A fresh filtered copy is built on every bind, with only id, name, designation, company,
        // sessionId and image copied. For example, speakers with session ids "3","5","3" and a row
        // id of "3" give two entries.
        ArrayList<Delegate> subDelList = new ArrayList<>();

        for (int i = 0; i < speakerList.size(); i++) {

            if ((speakerList.get(i).getSessionId()).contentEquals(dataModel.getId())) {

                Delegate item = new Delegate();
                item.setId(speakerList.get(i).getId());
                item.setName(speakerList.get(i).getName());
                item.setDesignation(speakerList.get(i).getDesignation());
                item.setCompany(speakerList.get(i).getCompany());
                item.setSessionId(speakerList.get(i).getSessionId());
                item.setImage(speakerList.get(i).getImage());

                subDelList.add(item);

            }
        }


        SpeakerAdaptor adapter = new SpeakerAdaptor(activity, subDelList);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // Runs after setAdapter so the helper works with this row's speakers.
        globalStuffs.setListViewHeightBasedOnChildren(listView);

        // An empty listener makes the whole row clickable, so taps on the row background are taken
        // by the row and do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    /**
     * Builds the URL by appending the stored token and the session id to GlobalStuffs.countPPT.
     * The values are not URL-encoded, and a missing token becomes an empty value.
     */
    public void countppt(String id) {
        SharedPreferences pref = activity.getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        String url = GlobalStuffs.countPPT + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&id=" + id;
        // A GET request (no body is given) whose reply is only logged; the status field is read
        // but nothing is done with it.
        final JsonObjectRequest req = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet  urlprDe response>>>>>>>>>>>>" + response.toString());
                try {
                    // The value is discarded, so this call only checks that a "status" key exists;
                    // a missing key ends in the catch block.
                    response.getBoolean("status");

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged, and the PDF viewer opens no matter how the count
                // request ends.
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
            }
        });

        // Adding request to volley request queue
        req.setRetryPolicy(new DefaultRetryPolicy(2000,
                10,
                1.0f));

        // Queued after the retry policy is set: 2000 ms first timeout, up to 10 retries, and a
        // multiplier of 1.0 that doubles the timeout each retry (2000, 4000, 8000 ms…).
        AppController.getInstance().addToRequestQueue(req);
    }
}
