/*
 * Backs the home screen list: each row shows an ItemsOfHome icon and title, and a tap opens a
 * screen chosen by matching the title against a fixed set of strings. The constructor stores the
 * caller's list reference directly, so the count and the rows reflect that list whenever the list
 * view asks. Screens are started from the parent view's context rather than the stored activity.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apps.corbelbiz.ifcon.AppointmentActivity;
import apps.corbelbiz.ifcon.DelegateListActivity;
import apps.corbelbiz.ifcon.EventDetailsActivity;
import apps.corbelbiz.ifcon.ExhibitorListActivity;
import apps.corbelbiz.ifcon.GlobalStuffs;
import apps.corbelbiz.ifcon.ProgramDetailsListActivity;
import apps.corbelbiz.ifcon.R;
import apps.corbelbiz.ifcon.SpeakersListActivity;
import apps.corbelbiz.ifcon.chat.ConversationsActivity;
import apps.corbelbiz.ifcon.drawer.AdapterDrawer;
import apps.corbelbiz.ifcon.model.ItemsOfHome;
import apps.corbelbiz.ifcon.sponsorlist.SponsorListActivity;

import java.util.List;

public class HomescreenAdaptor extends BaseAdapter {

    private static final String TAG = AdapterDrawer.class.getSimpleName();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference. getCount and getView read it on every call, so the caller's later edits
     * appear after notifyDataSetChanged.
     */
    private List<ItemsOfHome> Items;
    SharedPreferences prefs;

    /**
     * Only stores the two references. The inflater is obtained lazily on the first getView call.
     */
    public HomescreenAdaptor(Activity activity, List<ItemsOfHome> items) {
        this.activity = activity;
        this.Items = items;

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
        // The position doubles as the id, so an id follows the slot, not the item, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Final so the click listener below can read it after getView returns. The later item
        // variable reads the same element.
        final ItemsOfHome dataModel = Items.get(position);

        // Fetched once from the activity and cached for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when the list view has no recycled view to hand over. With a
        // null root, the XML root's layout params are not applied. A recycled row is rebound
        // below, and its click listener is replaced.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_home, null);

        prefs = parent.getContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        TextView title = (TextView) convertView.findViewById(R.id.ListText);
        ImageView image = (ImageView) convertView.findViewById(R.id.ListIcon);

        final ItemsOfHome item = Items.get(position);
        image.setImageResource(item.getIconId());
        title.setText(item.getTitle());

        // The listener is set on every bind, so a recycled row always navigates for its current
        // item, not for the item it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Matching uses the exact, case-sensitive title text, and any unmatched title does
                // nothing on tap. For example, "Exhibitors" and "Trade Fest" both open
                // ExhibitorListActivity.
                switch (dataModel.getTitle()) {
                    case "Event Details":
                        Intent intent = new Intent(parent.getContext(), EventDetailsActivity.class);
                        parent.getContext().startActivity(intent);
                        break;
                    case "Program Schedule":
                        Intent intent1 = new Intent(parent.getContext(), ProgramDetailsListActivity.class);
                        parent.getContext().startActivity(intent1);
                        break;
                    case "Speakers":
                        Intent intent2 = new Intent(parent.getContext(), SpeakersListActivity.class);
                        parent.getContext().startActivity(intent2);
                        break;
                    case "Delegates":
                        Intent intent3 = new Intent(parent.getContext(), DelegateListActivity.class);
                        parent.getContext().startActivity(intent3);
                        break;
                    case "Exhibitors":
                        Intent intent4 = new Intent(parent.getContext(), ExhibitorListActivity.class);
                        parent.getContext().startActivity(intent4);
                        break;
                    case "Sponsors":
                        Intent sponsorList = new Intent(parent.getContext(), SponsorListActivity.class);
                        parent.getContext().startActivity(sponsorList);
                        break;
                    case "Appointments":
                        Intent intent5 = new Intent(parent.getContext(), AppointmentActivity.class);
                        parent.getContext().startActivity(intent5);
                        break;
                    case "Chat":
                        Intent intent6 = new Intent(parent.getContext(), ConversationsActivity.class);
                        parent.getContext().startActivity(intent6);
                        break;
                    case "Trade Fest":
                        Intent intent7 = new Intent(parent.getContext(), ExhibitorListActivity.class);
                        parent.getContext().startActivity(intent7);
                        break;
                }
            }
        });

        return convertView;
    }

}
