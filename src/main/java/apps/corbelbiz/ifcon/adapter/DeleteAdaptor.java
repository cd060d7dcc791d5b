/*
 * Binds a list of Delegate records to rows showing photo, name, designation and company, each with
 * a delete icon and a tap action. Tapping delete sends a GET request with the stored token and the
 * delegate's id through the app-wide Volley queue. When the server reports success, that Delegate
 * is removed from Items and the list is redrawn. Tapping the row depends on flags fixed at
 * construction. Guests get an alert, appointment mode returns the picked delegate to the calling
 * activity with result 100, chat mode returns it with result 200, and otherwise the delegate's
 * details screen opens.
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

public class DeleteAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Both constructors assign the caller's list reference here, so the initial empty list is
     * discarded and any deletion made by this adapter also shrinks the caller's list.
     */
    private ArrayList<Delegate> Items = new ArrayList<>();
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    SharedPreferences pref;
    /**
     * appoint and chat choose what a row tap does; appoint is tested first, so when both are true
     * the chat branch is never reached.
     */
    Boolean appoint;
    Boolean chat = false;
    GlobalStuffs globalStuffs = new GlobalStuffs();

    /**
     * Read once when the adapter is built, so a guest flag changed later in preferences only
     * affects adapters created afterwards.
     */
    Boolean guest;


    /**
     * Plain list mode with both flags false: a row tap opens the details screen, or the guest
     * alert for guests.
     */
    public DeleteAdaptor(Activity activity, ArrayList<Delegate> items) {
        this.activity = activity;
        Items = items;
        appoint = false;
        chat = false;
        pref = activity.getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);
    }

    public DeleteAdaptor(Activity activity, ArrayList<Delegate> items, Boolean app, Boolean chat) {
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
        // The id is simply the position, so after a delete every later row's id drops by one.
        return position;
    }

    ImageView star;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final Delegate dataModel = Items.get(position);
        // The inflater is fetched on the first getView call and kept for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row still carries the previous delegate's text and listeners, so everything
        // below is set again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.delete_layout, null);
        }
        // pref is reloaded here, and the click handlers read it when tapped rather than when the
        // row is bound.
        pref = activity.getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE); // 0 - for private mode
        final AppCompatTextView name = (AppCompatTextView) convertView.findViewById(R.id.tvName);
        final AppCompatTextView designation = (AppCompatTextView) convertView.findViewById(R.id.tvDesignation);
        final AppCompatTextView company = (AppCompatTextView) convertView.findViewById(R.id.tvCompany);
        ImageView del = (ImageView) convertView.findViewById(R.id.delete);
        // The listener captures this call's dataModel, so a recycled row gets a new listener aimed
        // at the delegate now at this position.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deletenote();


            }


            private void deletenote() {

                String token = pref.getString(GlobalStuffs.PrefToken, "");
                // Parameters are joined with '&'; for id 42 the URL ends in
                // "&token=<token>&delegate_id=42". The logged copy leaves the token out.
                final String deletenote = GlobalStuffs.deleteNoteURL + "&token=" + token + "&delegate_id=" + dataModel.getId();
                Log.d("deleteNoteURL", "deletenote: " + GlobalStuffs.deleteNoteURL + "&delegate_id=" + dataModel.getId());
                // A single-argument JsonObjectRequest sends a GET. Both answers show the server's
                // msg; a delete the server confirms also takes the row out of Items.
                final JsonObjectRequest jsonReq = new JsonObjectRequest(deletenote,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // A reply lacking "status" or "msg" throws JSONException,
                                    // which is only printed, so no toast appears and the row
                                    // stays.
                                    Boolean status = response.getBoolean("status");
                                    if (status) {

                                        Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                        // Removal uses equals on the shared list;
                                        // notifyDataSetChanged then makes the list call getCount
                                        // and getView again, so the row disappears.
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
                    // A network failure or timeout shows nothing and leaves the row in place.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                // 5 s timeout and no retries: a repeated delete would find the row gone and report
                // a failure.
                jsonReq.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 10));
                // Volley delivers the listeners on the main thread, where changing Items and
                // notifying the adapter is allowed.
                AppController.getInstance().addToRequestQueue(jsonReq);
            }
        });

        star = (ImageView) convertView.findViewById(R.id.ivFavorite);
        // Falls back to fetching the loader again if the field initializer produced null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        CircleImageView thumbNail = (CircleImageView) convertView
                .findViewById(R.id.ivDP);

        Log.d("thumb", "thumb" + dataModel.getImage() + "<name>" + dataModel.getName());
        thumbNail.setImageUrl(dataModel.getImage(), imageLoader);
        name.setText(dataModel.getName());
        // The text "null" is treated as missing, along with null and empty. A designation of
        // "null" shows blank rather than "null,", while "Manager" shows as "Manager,".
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
                // Guests are stopped before either mode flag is looked at.
                if (guest) {
                    globalStuffs.GuestAlert(activity);
                } else {
                    if (appoint) {
                        // Self-selection is refused by comparing the logged-in delegate id from
                        // preferences with this row's id; an empty stored id never matches a real
                        // id.
                        if (pref.getString(GlobalStuffs.PrefDelegateID, "").equals(dataModel.getId())) {

                            Toast.makeText(activity, "Self Appointments are not Allowed", Toast.LENGTH_SHORT).show();

                        } else {

                            // Only the exact string "10" lets the pick through. The result intent
                            // carries id, name, company, designation and image, and the hosting
                            // activity finishes with code 100.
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

                            // A delegate with no fcmid cannot be chatted with; the return keeps
                            // the details screen from opening as well.
                            if (dataModel.getFcmid() == null || dataModel.getFcmid().equals("")) {
                                Toast.makeText(activity, "Currently Not Logged in", Toast.LENGTH_SHORT).show();
                                return;
                            } else {

                                if (pref.getString(GlobalStuffs.PrefDelegateID, "").equals(dataModel.getId())) {
                                    Toast.makeText(activity, "Self Chat Not Available", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // With "10" the target is returned with code 200 and the
                                    // activity finishes. Any other value shows "Chat Blocked" and
                                    // then falls through to open the details screen below.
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

                        // The chosen id is handed over by storing it on GlobalStuffs before the
                        // activity starts; the intent itself carries no extras.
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
                    // Converts 60 dp to pixels rounded to nearest. At density 2.0, 60 × 2.0 + 0.5
                    // = 120.5, which truncates to 120 px; at 1.5 it gives 90 px.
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
