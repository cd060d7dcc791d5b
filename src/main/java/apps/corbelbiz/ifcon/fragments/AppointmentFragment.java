/*
 * Shows one day's appointments as plain text rows and reloads them from the server on every
 * resume, so changes made in NewAppointmentActivity show up on return. The day must be given
 * through setDate before the fragment is shown. It is used both in the list query and in the
 * new-appointment intent. Models and display strings are filled in the same order, so a row's
 * position indexes its model. A tapped model is handed over through GlobalStuffs' static setter
 * before the view mode opens.
 */
package apps.corbelbiz.ifcon.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.model.AppointModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import apps.corbelbiz.ifcon.NewAppointmentActivity;
import apps.corbelbiz.ifcon.R;

/**
 * One day's appointments of the user: each opens in NewAppointmentActivity's view mode (confirm,
 * reject or cancel); "New appointment" opens it to add one on this day.
 */
public class AppointmentFragment extends Fragment {
    /**
     * Stays empty until setDate is called, and is sent as it stands in the date query parameter.
     */
    private String date = "";
    /**
     * Kept in step with the adapter's strings: one model per row, at the same index.
     */
    private final ArrayList<AppointModel> list = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        // Starts over a new empty list; rows arrive only from onResume's response.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = view.findViewById(R.id.lvList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // The model travels through a static holder rather than the intent, so it must be set
            // before the activity starts.
            GlobalStuffs.setAppointModel(list.get(position));
            startActivity(new Intent(getActivity(), NewAppointmentActivity.class).putExtra("type", "view"));
        });
        // A new appointment starts on this fragment's day at 10:00.
        view.findViewById(R.id.btNew).setOnClickListener(v -> startActivity(new Intent(getActivity(), NewAppointmentActivity.class)
                .putExtra("type", "add").putExtra("date", date).putExtra("time", "10:00")));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences pref = getActivity().getSharedPreferences(GlobalStuffs.PrefName, 0);
        // The token and the day are appended to appointmentListURL as query parameters.
        String url = GlobalStuffs.appointmentListURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&date=" + date;
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both lists are cleared before parsing, so repeated resumes don't duplicate
                    // rows, and a false status leaves the list empty.
                    list.clear();
                    adapter.clear();
                    if (!response.getBoolean("status")) {
                        // Only the invalid-token message calls GlobalStuffs.InvalidToken; any
                        // other false status just shows no rows.
                        if (response.getString("msg").contentEquals(GlobalStuffs.Invalid_Token)) {
                            GlobalStuffs.InvalidToken(getActivity());
                        }
                        return;
                    }
                    JSONArray info = response.getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        // All eleven fields are required strings. A missing one throws and ends
                        // the loop, keeping the rows already added.
                        JSONObject o = info.getJSONObject(i);
                        AppointModel m = new AppointModel();
                        m.setId(o.getString("id"));
                        m.setDelegate_id(o.getString("delegate_id"));
                        m.setBadge(o.getString("badge"));
                        m.setCompany(o.getString("company"));
                        m.setImg_link(o.getString("img_link"));
                        m.setDate(o.getString("date"));
                        m.setFrom(o.getString("from"));
                        m.setTo(o.getString("to"));
                        m.setRemarks(o.getString("remarks"));
                        m.setLocation(o.getString("location"));
                        m.setB2b_status(o.getString("b2b_status"));
                        list.add(m);
                        // A row reads like "10:00 - 10:30  <badge>  (Confirmed)".
                        adapter.add(m.getFrom() + " - " + m.getTo() + "  " + m.getBadge() + "  (" + status(m.getB2b_status()) + ")");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
        }));
    }

    /**
     * Maps the b2b_status code to a label: "10" gives Confirmed, "20" Waiting for you, "40"
     * Requested, and anything else, "30" included, Closed.
     */
    private static String status(String code) {
        return code.contentEquals("10") ? "Confirmed" : code.contentEquals("20") ? "Waiting for you" : code.contentEquals("40") ? "Requested" : "Closed";
    }
}
