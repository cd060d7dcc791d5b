/*
 * Shows Delegate records in rows from the delete_scan_layout, each with photo, name, designation,
 * company and a delete icon. A delete tap sends a GET request built from deleteScannedURL, the
 * stored token and the delegate id. If the server's reply has status true, the Delegate is dropped
 * from Items and the list refreshes. A row tap follows the mode set by the constructor. A guest
 * sees an alert, appointment mode returns the delegate with result 100, and chat mode returns it
 * with result 200. In every other case the details screen opens.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import apps.corbelbiz.ifcon.CircleImageView;
import apps.corbelbiz.ifcon.DelegateDetailsActivity;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.Delegate;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteScannedAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in either constructor; since only the reference is stored,
     * removals here are visible to the caller too.
     */
    private ArrayList<Delegate> Items = new ArrayList<>();
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    SharedPreferences pref;
    /**
     * Mode flags for row taps; appoint wins over chat when both are set.
     */
    Boolean appoint;
    Boolean chat = false;
    GlobalStuffs globalStuffs = new GlobalStuffs();

    /**
     * Captured at construction, so a later change to the stored guest flag needs a new adapter.
     */
    Boolean guest;


    /**
     * Neither appointment nor chat mode; taps lead to the details screen or the guest alert.
     */
    public DeleteScannedAdapter(Activity activity, ArrayList<Delegate> items) {
        this.activity = activity;
        Items = items;
        appoint = false;
        chat = false;
        pref = activity.getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);
    }

    public DeleteScannedAdapter(Activity activity, ArrayList<Delegate> items, Boolean app, Boolean chat) {
        this.activity = activity;
        Items = items;
        appoint = app;
        this.chat = chat;
        pref = activity.getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int position) {
        return Items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift down by one for every row after a deleted one.
        return position;
    }


    ImageView star;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final Delegate dataModel = Items.get(position);
        // Created lazily on the first row and reused after that.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Reused rows keep old content and listeners, which is why every view below is refreshed
        // on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.delete_scan_layout, null);
        }
        // The click handlers below read this pref only at tap time.
        pref = activity.getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE); // 0 - for private mode
        final AppCompatTextView name = (AppCompatTextView) convertView.findViewById(R.id.tvName);
        final AppCompatTextView designation = (AppCompatTextView) convertView.findViewById(R.id.tvDesignation);
        final AppCompatTextView company = (AppCompatTextView) convertView.findViewById(R.id.tvCompany);
        ImageView del = (ImageView) convertView.findViewById(R.id.delete);
        // Bound to this call's dataModel, so recycling a row replaces the listener with one for
        // its current delegate.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deletenote();


            }


            private void deletenote() {

                String token = pref.getString(GlobalStuffs.PrefToken, "");
                // For delegate id 7 the query ends in "&token=<token>&delegate_id=7"; the logged
                // form omits the token.
                final String deletenote = GlobalStuffs.deleteScannedURL + "&token=" + token + "&delegate_id=" + dataModel.getId();
                Log.d("deleteNoteURL", "deletenote: " + GlobalStuffs.deleteScannedURL + "&delegate_id=" + dataModel.getId());
                // GET request; a delete the server confirms takes the row out of Items.
                final JsonObjectRequest jsonReq = new JsonObjectRequest(deletenote,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Missing "status" or "msg" keys raise JSONException, caught
                                    // and printed only, so the row is kept and nothing is shown.
                                    Boolean status = response.getBoolean("status");
                                    if (status) {

                                        Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                        // Removes the first equal Delegate from the shared list,
                                        // and the refresh rebuilds rows from the shortened list.
                                        Items.remove(dataModel);
                                        notifyDataSetChanged();


                                    } else {

                                        Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Failures and timeouts are silent and the row remains.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                // No retries: a repeated delete would find the contact gone and report a failure.
                jsonReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 10));
                // Listeners are delivered on the main thread, so editing Items there is fine for
                // the adapter.
                AppController.getInstance().addToRequestQueue(jsonReq);
            }
        });

        star = (ImageView) convertView.findViewById(R.id.ivFavorite);
        // Refetches the shared loader if the field initializer left it null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        CircleImageView thumbNail = (CircleImageView) convertView
                .findViewById(R.id.ivDP);

        Log.d("thumb", "thumb" + dataModel.getImage() + "<name>" + dataModel.getName());
        thumbNail.setImageUrl(dataModel.getImage(), imageLoader);
        name.setText(dataModel.getName());
        // Null, empty and the literal text "null" all blank the field. A designation "Director"
        // shows as "Director,".
        if (dataModel.getDesignation() != null && !dataModel.getDesignation().contentEquals("") && !dataModel.getDesignation().contentEquals("null")) {
            designation.setText(dataModel.getDesignation() + ",");
        } else {
            designation.setText("");
        }
        if (dataModel.getCompany() != null && !dataModel.getCompany().contentEquals("") && !dataModel.getCompany().contentEquals("null")) {
            company.setText((dataModel.getCompany()));
        } else {
            company.setText("");
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The guest check comes before both modes.
                if (guest) {
                    globalStuffs.GuestAlert(activity);
                } else {
                    if (appoint) {
                        // Compares the stored own delegate id with this row so a user cannot book
                        // with themselves.
                        if (pref.getString(GlobalStuffs.PrefDelegateID, "").equals(dataModel.getId())) {

                            Toast.makeText(activity, "Self Appointments are not Allowed", Toast.LENGTH_SHORT).show();

                        } else {

                            // Only exactly "10" allows the appointment. The intent returns id,
                            // name, company, designation and image with code 100, and the activity
                            // finishes.
                            if (dataModel.getBlock_appointment().contentEquals("10")) {
                                Intent intent = new Intent();

                                intent.putExtra("delegid", dataModel.getId());


                                intent.putExtra("badge", dataModel.getName());
                                intent.putExtra("comp", dataModel.getCompany());
                                intent.putExtra("design", dataModel.getDesignation());

                                intent.putExtra("img", dataModel.getImage());


                                ((Activity) v.getContext()).setResult(100, intent);
                                ((Activity) v.getContext()).finish();

                            } else {
                                Toast.makeText(activity, "Appointments are Blocked", Toast.LENGTH_SHORT).show();
                            }

                        }
                    } else {
                        if (chat) {

                            // No fcmid means no chat; returning here also skips the details
                            // screen.
                            if (dataModel.getFcmid() == null || dataModel.getFcmid().equals("")) {
                                Toast.makeText(activity, "Currently Not Logged in", Toast.LENGTH_SHORT).show();
                                return;
                            } else {

                                // The user's own row is refused for chat, again without opening
                                // details.
                                if (pref.getString(GlobalStuffs.PrefDelegateID, "").equals(dataModel.getId())) {
                                    Toast.makeText(activity, "Self Chat Not Available", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // "10" returns the chat target with code 200 and finishes.
                                    // Otherwise the toast shows and control continues to the
                                    // details screen.
                                    if (dataModel.getBlock_chat().contentEquals("10")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("delegid", dataModel.getId());
                                        intent.putExtra("badge", dataModel.getName());
                                        intent.putExtra("comp", dataModel.getCompany());
                                        intent.putExtra("fcmid", dataModel.getFcmid());
                                        ((Activity) v.getContext()).setResult(200, intent);
                                        ((Activity) v.getContext()).finish();
                                        return;
                                    } else {
                                        Toast.makeText(activity, "Chat Blocked", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }

                        // The id travels through GlobalStuffs, not through intent extras.
                        globalStuffs.setDelegateID(dataModel.getId());
                        Intent intent = new Intent(parent.getContext(),
                                DelegateDetailsActivity.class);
                        parent.getContext().startActivity(intent);
                    }

                }
            }
        });


        // leave room for the banner ad below the last row
        if (position == (Items.size()) - 1) {
            if (GlobalStuffs.bannerads){
                if (position == (Items.size()) - 1) {
                    int px;
                    Resources r = activity.getResources();
                    // 60 dp to px with rounding: density 3.0 gives 60 × 3.0 + 0.5 = 180.5, so 180
                    // px.
                    px = (int) (r.getDisplayMetrics().density * 60 + 0.5f);
                    convertView.setPaddingRelative(0,0,0,px);
                } else {
                    convertView.setPaddingRelative(0,0,0,0);

                }
        }
        }
        return convertView;
    }
}
