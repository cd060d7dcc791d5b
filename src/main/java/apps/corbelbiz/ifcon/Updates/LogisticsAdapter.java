/*
 * Binds LogisticsModel rows to logistics_recycler items. Each row gets an icon chosen by its type
 * code, the logistics name, and a click that opens its file link with ACTION_VIEW. It reads from
 * the list it was given, which Community_wall_activity fills and then notifies. The first and last
 * rows are padded differently from the rest.
 */
package apps.corbelbiz.ifcon.Updates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.LogisticsModel;

import java.util.ArrayList;

class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {

    Activity activity;
    ArrayList<LogisticsModel>logisticsList;
    /**
     * Holds the type of the row bound most recently; it is overwritten on every bind.
     */
    String type = "";

    /**
     * Stores the caller's list by reference, so items the activity adds appear once it calls
     * notifyDataSetChanged.
     */
    public LogisticsAdapter(Activity activity, ArrayList<LogisticsModel> logisticsList) {
        this.activity = activity;
        this.logisticsList = logisticsList;
    }

    @NonNull
    @Override
    public LogisticsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogisticsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.logistics_recycler,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull LogisticsAdapter.ViewHolder holder, int position) {

        final LogisticsModel logistics = logisticsList.get(position);

        type = logistics.getType();

        // Type codes map to icons: 10 plane, 20 rail, 30 bus, 40 location. Each match also sets
        // the name text.
        if (type.contentEquals("10")){
            holder.img_image.setImageResource(R.drawable.plane);
            holder.tv_log.setText(logistics.getLog_name());
        }
        if (type.contentEquals("20")){
            holder.img_image.setImageResource(R.drawable.rail);
            holder.tv_log.setText(logistics.getLog_name());
        }
        if (type.contentEquals("30")){
            holder.img_image.setImageResource(R.drawable.bus);
            holder.tv_log.setText(logistics.getLog_name());
        }
        if (type.contentEquals("40")){
            holder.img_image.setImageResource(R.drawable.location);
            holder.tv_log.setText(logistics.getLog_name());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty file string means no link; any other value is parsed as a URI and
                // handed to ACTION_VIEW, or a toast says that no app opens it.
                if (!logistics.getPdf().contentEquals("")) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(logistics.getPdf()));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No corresponding applications found to open this", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // Position 0 is tested first, so a one-item list gets top padding 20 and bottom padding 5,
        // not the last-row padding.
        if (position ==0)
            holder.itemView.setPadding(0,20,0,5);

        else if (position == logisticsList.size()-1) {
            // With banner ads on, the bottom padding is 60dp converted to pixels and rounded. At
            // density 2.0 this is 2.0*60+0.5 = 120.5, truncated to 120.
            if (GlobalStuffs.bannerads) {
                // 60dp of bottom space so the banner ad does not cover the last item
                int pixels = (int) (activity.getResources().getDisplayMetrics().density * 60f + 0.5f);
                holder.itemView.setPadding(0,5,0,pixels);
            } else {
                holder.itemView.setPadding(0,5,0,20);
            }
        }
        else
            holder.itemView.setPadding(0,5,0,5);
    }

    @Override
    public int getItemCount() {
        return logisticsList.size();
    }

    /**
     * Caches the icon and name views of one row so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_log;
        ImageView img_image;

        public ViewHolder(View itemView) {
            super(itemView);

            img_image=itemView.findViewById(R.id.img_image);
            tv_log = itemView.findViewById(R.id.log_name);
        }
    }
}
