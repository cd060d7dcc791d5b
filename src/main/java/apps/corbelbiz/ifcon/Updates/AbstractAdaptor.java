/*
 * Binds abstract rows from a list owned by the activity to cards: the image loads from the file
 * URL through Volley's NetworkImageView, the author is set as plain text, and the heading and
 * organisation are parsed as HTML. Tapping a card stores the row's id in GlobalStuffs and opens
 * AbstractViewActivity. The item count follows the list size, so the owner must notify after it
 * changes the list. Padding depends on position, with room left under the last card when banner
 * ads are on.
 */
package apps.corbelbiz.ifcon.Updates;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.AbstractModal;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

class AbstractAdaptor extends RecyclerView.Adapter<AbstractAdaptor.ViewHolder> {
    Activity activity;
    /**
     * Kept by reference, not copied, so rows the activity adds show up after it notifies.
     */
    ArrayList<AbstractModal> list;
    SharedPreferences pref;
    Boolean guest;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    GlobalStuffs globalStuffs = new GlobalStuffs();


    public AbstractAdaptor(Activity activity, ArrayList<AbstractModal> list) {
        this.activity = activity;
        this.list = list;
        pref = activity.getSharedPreferences(GlobalStuffs.PrefName, Activity.MODE_PRIVATE);
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);
    }

    @NonNull
    @Override
    public AbstractAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abstract_recycler, viewGroup, false);
        AbstractAdaptor.ViewHolder viewHolder = new AbstractAdaptor.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final AbstractAdaptor.ViewHolder holder, int i) {
        final AbstractModal modal = list.get(i);
        // Falls back to fetching the loader again if the field was null when the adapter was
        // built.
        if (imageLoader == null) {
            imageLoader = AppController.getInstance().getImageLoader();
        }
        holder.img_image.setImageUrl(modal.getFile(), imageLoader);
        // The two plain setText calls below are overwritten by the HTML versions that follow.
        holder.tv_author.setText(modal.getAuthor());
        holder.tv_organisation.setText(modal.getOrganisation());
        holder.tv_heading.setText(modal.getHeading());

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API 24 (N); older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_organisation.setText(Html.fromHtml(modal.getOrganisation(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tv_organisation.setText(Html.fromHtml(modal.getOrganisation()));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_heading.setText(Html.fromHtml(modal.getHeading(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tv_heading.setText(Html.fromHtml(modal.getHeading()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id travels through GlobalStuffs, not the Intent, so it has to be set before
                // startActivity.
                GlobalStuffs.setabstractID(modal.getId());
                Intent in = new Intent(holder.itemView.getContext(), AbstractViewActivity.class);
                holder.itemView.getContext().startActivity(in);
            }
        });
        boolean bannerads = GlobalStuffs.bannerads;
        // A one-item list takes this branch, so it gets a bottom padding of 5 and no banner space.
        if (i == 0) {
            holder.itemView.setPadding(20, 20, 20, 5);
        } else if (i == list.size() - 1) {
            // leave room below the last item for the banner ad
            if (bannerads) {
                final float scale = this.activity.getResources().getDisplayMetrics().density;
                // Converts 80 dp to pixels and rounds, for example density 2.0 gives 160.5, which
                // becomes 160 px; the other paddings are raw pixels.
                int pixels = (int) (80 * scale + 0.5f);
                holder.itemView.setPadding(20, 5, 20, pixels);
            } else {
                holder.itemView.setPadding(20, 5, 20, 20);
            }
        } else {
            holder.itemView.setPadding(20, 5, 20, 5);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView img_image;
        TextView tv_organisation;
        TextView tv_heading;
        TextView tv_author;


        /**
         * The child views are looked up once per holder, so binding does not search the layout
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_image = (NetworkImageView) itemView.findViewById(R.id.img_image);
            tv_organisation = (TextView) itemView.findViewById(R.id.tvOrganisation);
            tv_heading = (TextView) itemView.findViewById(R.id.tvHeading);
            tv_author = (TextView) itemView.findViewById(R.id.tvAuthor);


        }
    }
}
