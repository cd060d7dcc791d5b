/*
 * Shows logistics entries as rows that each carry a transport icon, chosen from the entry's type
 * code, and the entry's name. Tapping a row opens its pdf value with an ACTION_VIEW intent. Rows
 * are padded by position in the same way as the community list.
 */
package com.gardera.nevendo.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.R;
import com.gardera.nevendo.model.LogisticsModel;

import java.util.ArrayList;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
    ArrayList<LogisticsModel> array = new ArrayList<>();
    /**
     * Holds the type of the row bound most recently. Each bind overwrites it, and it is only read
     * within that bind.
     */
    String type = "";
    Activity activity;

    public LogisticsAdapter(Activity activity, ArrayList<LogisticsModel> array) {
        this.activity = activity;
        this.array = array;
    }


    @NonNull
    @Override
    public LogisticsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogisticsAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.logistics_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogisticsAdapter.ViewHolder holder, int i) {
        final LogisticsModel logisticsModel = array.get(i);
        type = logisticsModel.getType();

        // Codes "10", "20", "30" and "40" select the plane, rail, bus and location icons. Any
        // other code sets neither the icon nor the text, so a recycled holder keeps what it showed
        // for its previous row.
        if (type.contentEquals("10")) {
            holder.img_image.setImageResource(R.drawable.ic_plane);
            holder.tv_log.setText(logisticsModel.getLog_name());
        }
        if (type.contentEquals("20")) {
            holder.img_image.setImageResource(R.drawable.ic_rail);
            holder.tv_log.setText(logisticsModel.getLog_name());
        }
        if (type.contentEquals("30")) {
            holder.img_image.setImageResource(R.drawable.ic_bus);
            holder.tv_log.setText(logisticsModel.getLog_name());
        }
        if (type.contentEquals("40")) {
            holder.img_image.setImageResource(R.drawable.ic_location);
            holder.tv_log.setText(logisticsModel.getLog_name());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows with an empty pdf value do nothing when tapped. A value with no app able to
                // handle it gets a toast.
                if (!logisticsModel.getPdf().contentEquals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Uri.parse does not validate the value. Whether it opens depends on some
                    // installed app accepting ACTION_VIEW for that URI; if none does, the catch
                    // below handles it.
                    intent.setData(Uri.parse(logisticsModel.getPdf()));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No corresponding applications found to open this", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Top padding is 20 px on the first row and bottom padding is 20 px on the last row; a
        // single row gets only the top value.
        if (i == 0) {
            holder.itemView.setPadding(0, 20, 0, 5);
        } else if (i == array.size() - 1) {
            holder.itemView.setPadding(0, 5, 0, 20);
        } else {
            holder.itemView.setPadding(0, 5, 0, 5);
        }
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_log;

        AppCompatImageView img_image;

        public ViewHolder(View itemView) {
            super(itemView);
            img_image = (AppCompatImageView) itemView.findViewById(R.id.img_image);
            tv_log = (TextView) itemView.findViewById(R.id.log_name);

        }
    }
}
