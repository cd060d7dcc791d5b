/*
 * Lists program sessions with a time range, name, optional category, venue and description, an
 * icon chosen by type code, and a star showing the favourite code. Tapping the star calls Fav,
 * which sends a favourite request. On a true status, Fav flips the stored code between "10" and
 * "20" and redraws the list. Tapping a row of type "10" first copies its name, time, date and id
 * into static GlobalStuffs setters and then opens ProgramScheduleActivity, which reads them. Row
 * padding depends on the row's position and on the banner ad flag.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.ProgramScheduleActivity;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgramSessionAdaptor extends BaseAdapter {
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference. Fav writes the toggled model back into this same list.
     */
    private ArrayList<ProgramSession> Items;

    public ProgramSessionAdaptor(Activity activity, ArrayList<ProgramSession> Items) {
        this.activity = activity;
        this.Items = Items;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Final so the star and row listeners can use it after getView returns.
        final ProgramSession dataModel = Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_program_schedule_list, null);

        AppCompatTextView tvTime = (AppCompatTextView) convertView.findViewById(R.id.tvTime);
        AppCompatTextView tvSessionName = (AppCompatTextView) convertView.findViewById(R.id.tvSessionName);
        AppCompatTextView tvDescription = (AppCompatTextView) convertView.findViewById(R.id.tvDescription);
        AppCompatTextView tvVenue = (AppCompatTextView) convertView.findViewById(R.id.tvVenue);
        AppCompatImageView ivIcon = (AppCompatImageView) convertView.findViewById(R.id.ivIcon);
        AppCompatTextView tvCategory = (AppCompatTextView) convertView.findViewById(R.id.tvCategory);
        AppCompatImageView ivFavorite = (AppCompatImageView) convertView.findViewById(R.id.ivFavorite);
        AppCompatImageView ivShare = (AppCompatImageView) convertView.findViewById(R.id.ivShare);

        Log.d("type", "type" + dataModel.getType() + " " + dataModel.getFavorite());

        // Type codes are compared as strings: "20" gets the tea icon, "30" the event icon, and any
        // other value, including "10", the speakers icon. A null type throws.
        if (dataModel.getType().contentEquals("20"))
            ivIcon.setImageResource(R.drawable.tea_time);
        else if (dataModel.getType().contentEquals("30"))
            ivIcon.setImageResource(R.drawable.event_icon);
        else ivIcon.setImageResource(R.drawable.speakers);

        // Both ends pass through time24to12hr and are joined with " to ". The row click stores
        // this same string as the session time.
        final String time = globalStuffs.time24to12hr(dataModel.getStart_time()) + " to " + globalStuffs.time24to12hr(dataModel.getEnd_time());
        tvTime.setText(time);
        tvSessionName.setText(dataModel.getName());

        // A category counts as absent when it is null, the literal text "null", or empty. The view
        // is hidden then and made visible otherwise, so a recycled row never keeps the wrong
        // visibility.
        if (dataModel.getCategory() == null || dataModel.getCategory().contentEquals("null") || dataModel.getCategory().contentEquals("")) {
            tvCategory.setVisibility(View.GONE);
        } else {
            String output = "Category: " + dataModel.getCategory();
            tvCategory.setText(output);
            tvCategory.setVisibility(View.VISIBLE);
        }
        // An empty venue clears the text, so a recycled row does not keep the previous session's
        // venue.
        if (dataModel.getVenue() == null || dataModel.getVenue().contentEquals("null") || dataModel.getVenue().contentEquals("")) {
            tvVenue.setText("");
        } else {
            String output = "Venue: " + dataModel.getVenue();
            tvVenue.setText(output);
        }
        // Follows the same absence rule as category, including the literal "null" text from the
        // data.
        if (dataModel.getDescription() == null || dataModel.getDescription().contentEquals("null") || dataModel.getDescription().contentEquals("")) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setText(dataModel.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }

        //fav
        if (dataModel.getFavorite().contentEquals("10"))
            ivFavorite.setImageResource(R.drawable.star_selected);
        else ivFavorite.setImageResource(R.drawable.star_unselected);

        // The listener passes this row's model and position so Fav can check, when the reply
        // arrives, that the slot still holds the same session.
        ivFavorite.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fav(dataModel, position);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type "10" rows navigate, and taps on other types do nothing. The static
                // setters run before startActivity so the new screen finds the values already set.
                if (dataModel.getType().contentEquals("10")) {
                    GlobalStuffs.setSessionName(dataModel.getName());
                    GlobalStuffs.setSessionTime(time);
                    GlobalStuffs.setSessionDate(dataModel.getDate());
                    GlobalStuffs.setMainSessionID(dataModel.getId());
                    Intent intent = new Intent(parent.getContext(), ProgramScheduleActivity.class);
                    parent.getContext().startActivity(intent);
                }

            }
        });
        // last row gets extra bottom space when banner ads are shown
        if (position == 0) {
            // Paddings are in pixels. The first row gets 20 px on top, middle rows get 5 px, and
            // the last row's bottom depends on the banner flag. A one-row list takes only this
            // first branch.
            convertView.setPadding(20, 20, 20, 5);
        } else if (position == Items.size() - 1) {
            if (GlobalStuffs.bannerads) {
                // Converts 80 dp to pixels, rounding to the nearest pixel. For example, density
                // 2.0 gives (int)(2.0*80+0.5) = 160 px.
                int px = (int) (activity.getResources().getDisplayMetrics().density * 80 + 0.5f);
                convertView.setPadding(20, 5, 20, px);
            } else convertView.setPadding(20, 5, 20, 20);
        } else {
            convertView.setPadding(20, 5, 20, 5);
        }
        return convertView;
    }

    /**
     * Guest users get a toast and no request is made. Otherwise this builds a Volley JSON request,
     * which is a GET because no body is passed. Local state changes only inside the success
     * callback, so the star flips only after the server confirms.
     */
    public void Fav(final ProgramSession model, final int position) {
        final SharedPreferences pref = activity.getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);

        if (pref.getBoolean(GlobalStuffs.Prefguest, false)) {
            Toast.makeText(activity.getApplicationContext(), "Not available for guest users", Toast.LENGTH_SHORT).show();
        } else {

            // Parameters are joined with "&", so seminarFavourite must already contain a query
            // string. A missing token falls back to an empty string.
            final String url = GlobalStuffs.seminarFavourite + "&token=" + pref.getString(GlobalStuffs.PrefToken, "")
                    + "&id=" + model.getId();
            JsonObjectRequest req = new JsonObjectRequest(url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("cat", "urlprDet  urlprDe response>>>>>>>>>>>>" + response.toString());
                            try {
                                // A missing "status" key throws JSONException, which is only
                                // logged and leaves the star unchanged.
                                boolean success = response.getBoolean("status");
                                if (success) {
                                    // Guards against the list having changed while the request was
                                    // in flight. If this slot now holds another session id, the
                                    // local state is left alone.
                                    if (Items.get(position).getId().contentEquals(model.getId())) {
                                        // Toggles "10" to "20" and "20" to "10". Any other code is
                                        // left as is, but the list is still set and redrawn.
                                        if (model.getFavorite().contentEquals("10")) {
                                            model.setFavorite("20");
                                            Log.d("changed to", "20");
                                        } else if (model.getFavorite().contentEquals("20")) {
                                            model.setFavorite("10");
                                            Log.d("changed to", "10");
                                        }
                                        // In the usual case the model is already this list
                                        // element, so set keeps the same object.
                                        // notifyDataSetChanged redraws the star from the new code.
                                        Items.set(position, model);
                                        ProgramSessionAdaptor.this.notifyDataSetChanged();
                                    }
                                } else {
                                    boolean tokenerror = (response.getString("msg").contentEquals("Invalid Token"));
                                    if (tokenerror) {
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d("pat", "erorr" + e);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and timeout errors are only logged, and the star keeps its previous
                    // state.
                    VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                }
            });
            // Timeout of 2000 ms and no retries, since a repeated request would toggle the
            // favourite again on the server.
            req.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1.0f));
            // Added to the app-wide queue, and Volley delivers the response listener on the main
            // thread, so it may touch the adapter.
            AppController.getInstance().addToRequestQueue(req);
        }
    }
}
