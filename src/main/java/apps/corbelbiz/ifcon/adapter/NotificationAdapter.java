/*
 * Lists NotificationModel rows, each showing a title and the date and time on two lines of one
 * text view. Rows whose status is the string "20" get black text. The list is read by reference on
 * each call.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.corbelbiz.ifcon.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import apps.corbelbiz.ifcon.model.NotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stored as passed, so getCount and getView follow the caller's list.
     */
    private ArrayList<NotificationModel> Items;
    SharedPreferences pref;
    GlobalStuffs globalStuffs = new GlobalStuffs();

    public NotificationAdapter(Activity activity, ArrayList<NotificationModel> notifications) {
        this.activity = activity;
        this.Items = notifications;
    }

    public NotificationAdapter(Activity activity, ArrayList<NotificationModel> notifications, Boolean b) {
        this.activity = activity;
        this.Items = notifications;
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
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final NotificationModel dataModel = Items.get(position);

        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated only when the list view offers no recycled row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_notification, null);
        }

        pref = activity.getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.notititle);
        TextView tvTime = (TextView) convertView.findViewById(R.id.notitime);

        final NotificationModel item = Items.get(position);

        // Status is compared as a string. Only "20" switches both texts to the Black colour
        // resource, and a null status would throw here.
        if (item.getStatus().equals("20")) {
            tvTitle.setTextColor(activity.getResources().getColor(R.color.Black));
            tvTime.setTextColor(activity.getResources().getColor(R.color.Black));
        }

        tvTitle.setText(item.getTitle());
        // Date and time share one view on separate lines. For example, date "12-03" and time
        // "10:00" display as two stacked lines.
        tvTime.setText(item.getDate() + "\n" + item.getTime());

        return convertView;
    }

}
