/*
 * Shows the user's scanned contacts in a list. onCreate reads the saved token, builds the adapter
 * over the shared List and starts getJSON at once. The Volley response then appends one Delegate
 * per entry of the "info" array and refreshes the adapter. The fetch can finish before
 * onViewCreated binds the ListView, so the adapter is created first, and rows that arrive early
 * still show once the list is attached. A progress dialog covers the request and is hidden on
 * success, on a failure status, on a parse error and on a network error.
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
import com.gardera.nevendo.fragments.ContactsFragment;
import apps.corbelbiz.ifcon.R;
import apps.corbelbiz.ifcon.adapter.DeleteScannedAdapter;
import com.gardera.nevendo.model.Delegate;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsScannedFragment extends Fragment {
	GlobalStuffs		globalStuffs;
	private ListView			listView;
	private DeleteScannedAdapter		adapter;
	/**
	 * Backing list shared by reference with the adapter; rows are only appended and never cleared
	 * here, so each call to getJSON adds to what is already shown.
	 */
	private ArrayList<Delegate> List = new ArrayList<Delegate>();
	private ProgressDialog pDialog;
	private static final String TAG = ContactsFragment.class.getSimpleName();
	SharedPreferences						pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pDialog = new ProgressDialog(getContext());
		pref = getActivity().getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, getActivity().MODE_PRIVATE);
		adapter = new DeleteScannedAdapter(getActivity(), List);


		getJSON();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delegate, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView) view.findViewById(R.id.lvList);
		listView.setAdapter(adapter);
	}
	public void getJSON() {


		pDialog.setMessage("Loading...");
		// The token comes from shared preferences and becomes an empty string when none is stored;
		// it is appended with '&', which assumes the base URL already carries a query string.
		String url = GlobalStuffs.contact_list_scannedURL + "&token=" + pref.getString(GlobalStuffs.PrefToken,"");
		JsonObjectRequest jsObjRequest;
		// the token is left out of the logged URL
		Log.d("str", "url" + GlobalStuffs.contact_list_scannedURL);

		pDialog.show();
		jsObjRequest = new JsonObjectRequest(url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.d("cat","urlprDet" + GlobalStuffs.contact_list_scannedURL+ "  urlprDe response>>>>>>>>>>>>" + response.toString());
						try {

							// A true "status" means "info" holds an array of objects, each needing
							// delegate_id, badge, designation, company and img_link; a missing key
							// throws JSONException and jumps to the catch.
							if (response.getBoolean("status")) {
								JSONArray jsonArray = response.getJSONArray("info");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject obj = jsonArray.getJSONObject(i);
									Delegate delegate = new Delegate();
									delegate.setId(obj.getString("delegate_id"));
									// The badge string is what the list shows as the delegate's
									// name.
									delegate.setName(obj.getString("badge"));
									delegate.setDesignation(obj.getString("designation"));
									delegate.setCompany(obj.getString("company"));
									delegate.setImage(obj.getString("img_link"));
									List.add(delegate);
								}
								adapter.notifyDataSetChanged();


							} else {
								// Only the exact message "Invalid Token" opens the login screen, and
								// only while the fragment is still attached; any other failure status
								// just closes the dialog.
								if(getContext() != null && response.getString("msg").contentEquals("Invalid Token")){
									Intent redirect = new Intent(getContext(), EventSwitchingActivity.class);
									startActivity(redirect);

								}
							}


							pDialog.hide();

						} catch (JSONException e) {
							e.printStackTrace();
							Log.d("pat", "erorr" + e);
							// Refreshing here still shows any rows added before the malformed
							// entry.
							adapter.notifyDataSetChanged();
							pDialog.hide();
						}

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.d("cat", "urlEveDet" + "Error: " + error.getMessage());
				pDialog.hide();
			}
		});


		// Volley retries up to 10 times after the first attempt; the timeout starts at 2000 ms
		// and, with multiplier 1.0, doubles on each retry (2000, 4000, 8000 ms...).
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));

		AppController.getInstance().addToRequestQueue(jsObjRequest);

	}
}
