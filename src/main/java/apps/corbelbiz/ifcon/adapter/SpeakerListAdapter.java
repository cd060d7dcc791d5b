/*
 * Shows a list of Delegate records as rows with photo, name, designation and company, and decides
 * what a row tap does from three flags. The guest flag is read once from shared preferences when
 * the adapter is built, while appoint and chat come from the caller. In appoint mode a tap returns
 * the chosen delegate to the calling activity with result code 100, and in chat mode with result
 * code 200. Other taps store the delegate id in globalStuffs and open DelegateDetailsActivity, and
 * the first and last rows get extra outer padding.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import apps.corbelbiz.ifcon.CircleImageView;
import apps.corbelbiz.ifcon.DelegateDetailsActivity;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.Delegate;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public class SpeakerListAdapter extends RecyclerView.Adapter<SpeakerListAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Delegate> Items;
    /**
     * Fetched once from the AppController singleton when the adapter is built; the ViewHolder
     * fetches it again if it is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Only chat gets a value here; appoint stays null until a constructor runs, and both
     * constructors set both flags.
     */
    Boolean appoint, chat = false;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    ImageView star;
    SharedPreferences pref;
    /**
     * Read once in the constructor, so a later change to the stored guest flag only shows up in a
     * newly built adapter.
     */
    Boolean guest;

    /**
     * Plain list mode: both flags are false, so a tap from a non-guest opens the details screen.
     */
    public SpeakerListAdapter(Activity activity, ArrayList<Delegate> Items) {
        this.activity = activity;
        this.Items = Items;
        appoint = false;
        chat = false;
        pref = activity.getSharedPreferences(globalStuffs.PrefName, Context.MODE_PRIVATE);
        guest = pref.getBoolean(globalStuffs.Prefguest, false);
    }

    /**
     * The flags must be non-null because the click handler unboxes them. If both are true, appoint
     * wins because it is tested first.
     */
    public SpeakerListAdapter(Activity activity, ArrayList<Delegate> Items, Boolean appoint, Boolean chat) {
        this.activity = activity;
        this.Items = Items;
        this.appoint = appoint;
        this.chat = chat;
        pref = activity.getSharedPreferences(globalStuffs.PrefName, Context.MODE_PRIVATE);
        guest = pref.getBoolean(globalStuffs.Prefguest, false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_speaker_list, parent, false);

        return new SpeakerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Items is read live at bind time, so callers who change the list must notify the adapter.
        final Delegate dataModel = Items.get(position);
        Log.d("thumb", "thumb" + dataModel.getImage() + "<name>" + dataModel.getName());
        holder.thumbNail.setImageUrl(dataModel.getImage(), imageLoader);
        holder.name.setText(dataModel.getName());
        // A comma is appended so the company text reads as a continuation of the designation.
        holder.desg.setText(dataModel.getDesignation() + ",");
        holder.company.setText(dataModel.getCompany());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The guest check comes before every mode, so guests only ever see the alert.
                if (guest) {
                    globalStuffs.GuestAlert(activity);

                } else {

                    if (appoint) {
                        // With no stored id the default "" is compared, which matches only a
                        // delegate whose id is also empty.
                        if (pref.getString(globalStuffs.PrefDelegateID, "").equals(dataModel.getId())) {

                            Toast.makeText(activity, "Self Appointments are not Allowed", Toast.LENGTH_SHORT).show();
                        } else {
                            // Selection goes ahead only when the value is exactly "10"; any other
                            // value shows the blocked toast instead.
                            if (dataModel.getBlock_appointment().contentEquals("10")) {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("delegid", dataModel.getId());
                                returnIntent.putExtra("badge", dataModel.getName());
                                returnIntent.putExtra("comp", dataModel.getCompany());
                                returnIntent.putExtra("design", dataModel.getDesignation());
                                returnIntent.putExtra("img", dataModel.getImage());
                                ((Activity) v.getContext()).setResult(100, returnIntent);
                                ((Activity) v.getContext()).finish();
                            } else {
                                Toast.makeText(activity, "Appointments are Blocked", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Ends appoint mode here so it never falls through to the details screen
                        // below.
                        return;
                    } else if (chat) {
                        // A null or empty fcmid is treated as the delegate not being logged in,
                        // and the tap stops there.
                        if (dataModel.getFcmid() == null || dataModel.getFcmid().equals("")) {
                            Toast.makeText(activity, "Currently Not Logged in", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (pref.getString(globalStuffs.PrefDelegateID, "").equals(dataModel.getId())) {
                                Toast.makeText(activity, "Self Chat Not Available", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                if (dataModel.getBlock_chat().contentEquals("10")) {

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("delegid", dataModel.getId());
                                    returnIntent.putExtra("badge", dataModel.getName());
                                    returnIntent.putExtra("comp", dataModel.getCompany());
                                    returnIntent.putExtra("fcmid", dataModel.getFcmid());

                                    ((Activity) v.getContext()).setResult(200, returnIntent);
                                    ((Activity) v.getContext()).finish();
                                    return;
                                } else {
                                    // This branch has no return, so after the toast control goes
                                    // on to open the details screen below.
                                    Toast.makeText(activity, "Chat Blocked", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    // The intent carries no extras; the selected id is passed only through
                    // globalStuffs.setDelegateID before the activity starts.
                    globalStuffs.setDelegateID(dataModel.getId());
                    Intent i = new Intent(holder.itemView.getContext(), DelegateDetailsActivity.class);
                    holder.itemView.getContext().startActivity(i);
                }
            }
        });

        // Padding is in raw pixels. Position 0 is tested first, so a one-item list gets the
        // top-row padding (bottom 5) rather than the last-row padding.
        if (position == 0) {
            holder.itemView.setPadding(20, 20, 20, 5);
        } else if (position == Items.size() - 1) {
            if (globalStuffs.bannerads) {
                // Converts 80 dp to pixels with rounding, e.g. density 2.0 gives 80*2+0.5 = 160.5,
                // which becomes 160 px of bottom space on the last row.
                int px = (int) (80 * activity.getResources().getDisplayMetrics().density + 0.5f);
                holder.itemView.setPadding(20, 5, 20, px);
            } else {
                holder.itemView.setPadding(20, 5, 20, 20);
            }
        } else {
            holder.itemView.setPadding(20, 5, 20, 5);
        }
    }

    @Override
    public int getItemCount() {
        return Items.size();
    }

    /**
     * A non-static inner class, so it can write the adapter's star and imageLoader fields. Because
     * star is shared, it ends up pointing at the icon of the most recently created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView name, desg, company;
        CircleImageView thumbNail;

        public ViewHolder(View itemView) {
            super(itemView);

            name = (AppCompatTextView) itemView.findViewById(R.id.tvName);
            desg = (AppCompatTextView) itemView.findViewById(R.id.tvDesignation);
            company = (AppCompatTextView) itemView.findViewById(R.id.tvCompany);
            star = (ImageView) itemView.findViewById(R.id.ivFavorite);

            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            thumbNail = (CircleImageView) itemView
                    .findViewById(R.id.ivDP);
        }
    }

}
