/*
 * Binds Exhibitor records to rows showing logo, name and address. Tapping a row copies that
 * exhibitor's id, logo and picture onto a GlobalStuffs instance and then starts
 * ExhibitorsDetailsActivity with an intent that carries no extras.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import apps.corbelbiz.ifcon.AppController;
import apps.corbelbiz.ifcon.ExhibitorsDetailsActivity;
import apps.corbelbiz.ifcon.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import apps.corbelbiz.ifcon.model.Exhibitor;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class ExhibitorAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list reference with no default, so a null list passed in fails at the
     * first getCount.
     */
    private ArrayList<Exhibitor> Items;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    GlobalStuffs globalStuffs = new GlobalStuffs();

    public ExhibitorAdaptor(Activity activity, ArrayList<Exhibitor> items) {
        this.activity = activity;
        this.Items = items;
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
        // Position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final Exhibitor dataModel = Items.get(position);
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Recycled rows are refilled below so no previous exhibitor's text or image remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_exhibitors_list, null);
        }
        final TextView name = (TextView)convertView.findViewById(R.id.tvName);
        final TextView address = (TextView)convertView.findViewById(R.id.tvPlace);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView thumbNail = (NetworkImageView)convertView
                .findViewById(R.id.ivDP);

        Log.d("thumb", "thumb" +dataModel.getLogo()+"<name>"+dataModel.getName() );
        // The logo is fetched asynchronously through the shared Volley image loader.
        thumbNail.setImageUrl(dataModel.getLogo(), imageLoader);
        name.setText(dataModel.getName());
        address.setText(dataModel.getAddress());

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The three values are set before startActivity, so they are already in place when
                // the new activity starts.
                globalStuffs.setExhibitorID(dataModel.getId());
                globalStuffs.setExhibitorLogo(dataModel.getLogo());
                globalStuffs.setExhibitorPic(dataModel.getPic());
                Intent intent = new Intent(parent.getContext(),
                        ExhibitorsDetailsActivity.class);
                parent.getContext().startActivity(intent);
            }
        });

        return convertView;
    }
}
