/*
 * Lists Delegate entries as speaker rows with a network-loaded photo, name, designation and
 * company. A tap by a non-guest stores the delegate id in GlobalStuffs and opens
 * DelegateDetailsActivity with type and id extras. Guests see GlobalStuffs' guest alert instead.
 * The list is held by reference and read on each call.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.DelegateDetailsActivity;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.Delegate;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class SpeakerAdaptor extends BaseAdapter {
    /**
     * Taken from the app-wide AppController when the adapter is built. getView fetches it again if
     * the field is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    GlobalStuffs globalStuffs = new GlobalStuffs();
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Delegate> Items;

    public SpeakerAdaptor(Activity activity, ArrayList<Delegate> Items) {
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        final Delegate dataModel = Items.get(position);
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated only when no recycled row is handed over. Every field below is rewritten on
        // each bind.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.row_speakers_of_submission, null);

        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvDesignation = (TextView) convertView.findViewById(R.id.tvDesignation);
        TextView tvCompany= (TextView) convertView.findViewById(R.id.tvCompany);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        NetworkImageView NetivImage = (NetworkImageView) convertView.findViewById(R.id.ivDP);

        Log.d("thumb", "thumb" + dataModel.getImage() + "<name>" + dataModel.getName());
        // Loads through the shared loader. On a recycled row, the view switches to this URL so the
        // earlier image request does not land here.
        NetivImage.setImageUrl(dataModel.getImage(), imageLoader);
        tvName.setText(dataModel.getName());
        // A comma is always appended, so an empty designation shows just "," and a null one shows
        // "null,".
        tvDesignation.setText(dataModel.getDesignation()+",");
        tvCompany.setText(dataModel.getCompany());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest flag is read at tap time, not when the row is drawn, so a change in
                // login state applies to rows already on screen.
                SharedPreferences pref = activity.getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
                boolean guest = pref.getBoolean(GlobalStuffs.Prefguest, false);
                if (!guest) {
                    GlobalStuffs.setDelegateID(dataModel.getId());
                    Intent intent = new Intent(parent.getContext(), DelegateDetailsActivity.class);
                    // The main version's profile screen takes the delegate (type 30) by its id.
                    intent.putExtra("_type", 30);
                    // The string id must be a plain integer, for example "12" becomes 12. Anything
                    // else throws NumberFormatException when tapped.
                    intent.putExtra("_id", Integer.parseInt(dataModel.getId()));
                    parent.getContext().startActivity(intent);
                } else globalStuffs.GuestAlert(activity);
            }
        });

        return convertView;
    }


}
