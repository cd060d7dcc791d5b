/*
 * Binds a list of LogisticsModel entries to cards that show the driver name, time, date, vehicle
 * number, phone and place, each card with a call button. The constructor stores the caller's list
 * reference, so later changes to that list show up after a notify from the owner. Padding is set
 * per row from its position in the list.
 */
package com.gardera.nevendo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.R;
import com.gardera.nevendo.model.LogisticsModel;

import java.util.ArrayList;

public class CommunityAdaptor extends RecyclerView.Adapter<CommunityAdaptor.ViewHolder> {

    int previousExpandedPosition = -1;
    int mExpandedPosition = -1;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    ArrayList<LogisticsModel> array = new ArrayList<>();
    Activity activity;

    public CommunityAdaptor(Activity activity, ArrayList<LogisticsModel> array) {
        this.activity = activity;
        this.array = array;
    }

    @NonNull
    @Override
    public CommunityAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunityAdaptor.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.community_delegate_pickup_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityAdaptor.ViewHolder holder, int i) {
        LogisticsModel logisticsModel = array.get(i);

        holder.tv_name.setText(logisticsModel.getDriver_name());
        holder.tv_time.setText(logisticsModel.getTime());
        holder.tv_date.setText(logisticsModel.getDate());
        holder.tv_vno.setText(logisticsModel.getVehicle_no());
        holder.tv_phone.setText(logisticsModel.getPhone());
        holder.tv_place.setText(logisticsModel.getPlace());

        // The button reads the number back from the bound TextView, so it always dials the phone
        // of the row this holder currently shows. An empty number does nothing.
        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.tv_phone.getText().toString().contentEquals("")) {
                    globalStuffs.CallPhone(activity,holder.tv_phone.getText().toString());
                }
            }
        });

        // The first row gets 20 px of top padding and the last row 20 px of bottom padding, which
        // adds space at both ends of the list. With a single item, i == 0 matches first, so only
        // the top padding is enlarged.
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

        TextView tv_date, tv_place, tv_time, tv_vno, tv_phone, tv_name;
        AppCompatButton btn_call;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tvdate);
            tv_place = (TextView) itemView.findViewById(R.id.tvplace);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_vno = (TextView) itemView.findViewById(R.id.tv_vno);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_call = (AppCompatButton) itemView.findViewById(R.id.btn_call);
        }
    }
}
