/*
 * Fills a ListView with program schedule rows. Each row shows a time range with a duration suffix,
 * the name, an optional category, venue and description, an icon by type, and a favourite star.
 * getView reuses convertView and binds every field again, hiding text views whose value is null,
 * the text "null" or empty. Tapping a type "10" row stores the session's id, name and times in
 * GlobalStuffs and opens ProgramScheduleActivity with the item as an extra. Tapping the star calls
 * Fav, which posts to the favourite endpoint and, after a true status, flips the row's flag
 * between "10" and "20" and redraws the list.
 */
package com.gardera.nevendo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GS;
import com.gardera.nevendo.GSC;
import com.gardera.nevendo.Global;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.ProgramScheduleActivity;
import com.gardera.nevendo.R;
import com.gardera.nevendo.model.ProgramSession;

import java.util.ArrayList;

import org.json.JSONException;

public class ProgramSessionAdaptor extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ProgramSession> Items;
    /**
     * The constructor sets this to false. When it is true, getView hides the star and attaches no
     * favourite listener.
     */
    boolean isPrevious = false;
    GlobalStuffs globalStuffs = new GlobalStuffs();

    public ProgramSessionAdaptor(Activity activity, ArrayList<ProgramSession> Items) {
        this.activity = activity;
        this.Items = Items;
        this.isPrevious = false;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProgramSession item = Items.get(position);

        // The inflater is fetched on the first getView and reused after that.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row comes back with the previous session's content. Each view below is
        // therefore set or hidden on every call, so that nothing from another row is left showing.
        if (convertView == null) convertView = inflater.inflate(R.layout.row_program_schedule_list, null);

        AppCompatTextView tvTime = (AppCompatTextView) convertView.findViewById(R.id.tvTime);
        AppCompatTextView tvSessionName = (AppCompatTextView) convertView.findViewById(R.id.tvSessionName);
        AppCompatTextView tvDescription = (AppCompatTextView) convertView.findViewById(R.id.tvDescription);
        AppCompatTextView tvVenue = (AppCompatTextView) convertView.findViewById(R.id.tvVenue);
        AppCompatImageView ivIcon = convertView.findViewById(R.id.ivIcon);
        AppCompatTextView tvCategory = convertView.findViewById(R.id.tvCategory);
        AppCompatImageView ivFavorite = convertView.findViewById(R.id.ivFavorite);

        Log.d("type","type"+item.getType()+" "+item.getFavorite());

        // Integer.valueOf throws NumberFormatException on a non-numeric type. A result of 0 falls
        // back to a tinted drawable chosen by type: "20" gives tea time, "30" gives event, and
        // anything else gives speakers.
        int iconId = GS.getPGMIcon(Integer.valueOf(item.getType()));

        if (iconId != 0) {
            ivIcon.setImageResource(iconId);
        }
        else {
            ImageViewCompat.setImageTintList(ivIcon, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.btcolor)));
            if (item.getType().contentEquals("20")) {
                ivIcon.setImageResource(R.drawable.ic_tea_time);
            } else if (item.getType().contentEquals("30")) {
                ivIcon.setImageResource(R.drawable.ic_event_icon);
            } else {
                ivIcon.setImageResource(R.drawable.ic_speakers);
            }
        }
        // time holds only the 12-hour range. The click listener captures it for the session
        // screen, and the duration is appended only for the row's own text.
        String time = GlobalStuffs.time24to12hr(item.getStart_time()) + " to " + GlobalStuffs.time24to12hr(item.getEnd_time());

        String duration = GS.time2(item.getStart_time(),item.getEnd_time(),false);

        tvTime.setText(time+duration);

        tvSessionName.setText(item.getName());

        // The server can send the literal text "null", so it is treated the same as a missing
        // value; the same rule applies to venue and description.
        if (item.getCategory() != null && !item.getCategory().contentEquals("null") && !item.getCategory().contentEquals("")) {
            tvCategory.setText("Category: " + item.getCategory());
            tvCategory.setVisibility(View.VISIBLE);
        }
        else {
            tvCategory.setVisibility(View.GONE);
        }

        if (item.getVenue() != null && !item.getVenue().contentEquals("null") && !item.getVenue().contentEquals("")) {
            tvVenue.setText("Venue: "+item.getVenue());
            tvVenue.setVisibility(View.VISIBLE);
        }
        else {
            tvVenue.setVisibility(View.GONE);
        }

        if (item.getDescription() != null && !item.getDescription().contentEquals("null") && !item.getDescription().contentEquals("")) {
            tvDescription.setText(item.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
        }
        else {
            tvDescription.setVisibility(View.GONE);
        }

        if (isPrevious)
            ivFavorite.setVisibility(View.GONE);

        else {

            // A favourite value of "10" shows the selected star. A null value, "20", or any other
            // value shows the unselected star.
            if (item.getFavorite() != null && item.getFavorite().contentEquals("10"))
                ivFavorite.setImageResource(R.drawable.ic_star_selected);
            else
                ivFavorite.setImageResource(R.drawable.ic_star_unselected);

            // The listener captures this row's item and position, and Fav checks both against the
            // list before it changes anything.
            ivFavorite.setOnClickListener(v -> Fav(item,position));

        }
        // Taps on rows of any type other than "10" are ignored.
        convertView.setOnClickListener(v -> {
            if (item.getType().contentEquals("10")) {
                // The session screen and the ask and rate screens read the main session from here.
                GlobalStuffs.Companion.setMainSessionID(Integer.valueOf(item.getId()));
                GlobalStuffs.Companion.setSessionName(item.getName());
                GlobalStuffs.Companion.setSessionTime(time);
                GlobalStuffs.Companion.setSessionTimeLocal(new Global().getPgmTimeLocal(item.getStart_time(), item.getEnd_time()));
                Intent intent = new Intent(activity, ProgramScheduleActivity.class);
                intent.putExtra("_model", item);
                activity.startActivity(intent);
            }
        });
        // The sides always get 20 px. The top is 20 px on the first row and the bottom is 20 px on
        // the last row.
        if (position == 0) {
            convertView.setPadding(20, 20, 20, 5);
        } else if (position == Items.size() - 1) {
            convertView.setPadding(20, 5, 20, 20);
        } else {
            convertView.setPadding(20, 5, 20, 5);
        }

        return convertView;
    }


    /**
     * Guests, marked by the Prefguest flag, are refused before any request is made. Other users
     * send a POST that carries the token and the id in the query string and has no JSON body. The
     * star changes only inside the success callback, so a failed or rejected call leaves it as it
     * was.
     */
    public void Fav(ProgramSession model,int position) {
        final SharedPreferences pref = activity.getApplicationContext().getApplicationContext().getSharedPreferences(GlobalStuffs.PREFNAME, 0); // 0 - for private mode
        if (pref.getBoolean(GlobalStuffs.Prefguest, false)) {
            GSC.toast(activity.getApplicationContext(), "Not available for guest users");
        } else {
            final String SEMINAR_REQ_URL = GlobalStuffs.seminarFavourite + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&id=" +model.getId();
            JsonObjectRequest favouriteRequest = new JsonObjectRequest(Request.Method.POST, SEMINAR_REQ_URL, null, response -> {
                Log.d("cat", "urlprDet" + GlobalStuffs.seminarFavourite + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                try {
                           if (response.getBoolean("status")) {

                         // The local flag only changes after the server confirms, and only if the
                         // row at that position is still there and the same session.
                         if (position < Items.size() && Items.get(position).getId().contentEquals(model.getId())) {
                            // Only "10" and "20" toggle, so "10" becomes "20" and "20" becomes
                            // "10". Any other value stays unchanged, yet the list is still
                            // redrawn.
                            if (model.getFavorite().contentEquals("10")) {
                                model.setFavorite("20");
                                Log.d("changed to", "20");
                            } else if (model.getFavorite().contentEquals("20")) {
                                model.setFavorite("10");
                                Log.d("changed to", "10");
                            }
                            // model is the object captured from Items at bind time, so set puts
                            // that same object back at its index. notifyDataSetChanged then makes
                            // getView draw the new star.
                            Items.set(position, model);
                            notifyDataSetChanged();
                        }
                    } else {
                        if (response.getString("msg").contentEquals(GlobalStuffs.Invalid_Token)) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("pat", "erorr" + e);
                }
            }, error -> {
                // Network errors and timeouts are only logged, and the star keeps its old state.
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
            });
            // Adding request to request queue
            favouriteRequest.setRetryPolicy(new DefaultRetryPolicy(
                    2000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request uses a 2 s timeout and no retry, so a slow server ends in the error
            // callback instead of sending the toggle a second time.
            AppController.getInstance().addToRequestQueue(favouriteRequest);
        }
    }


}
