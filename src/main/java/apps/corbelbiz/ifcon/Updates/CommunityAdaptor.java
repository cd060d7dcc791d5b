/*
 * Lists pickup entries, each row showing driver name, time, date, vehicle number, phone and place,
 * with a call button that dials the shown phone through GlobalStuffs.CallPhone. Rows are padded by
 * position so the list has extra space at its top and bottom.
 */
package apps.corbelbiz.ifcon.Updates;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.LogisticsModel;

import java.util.ArrayList;

class CommunityAdaptor extends RecyclerView.Adapter<CommunityAdaptor.ViewHolder> {

    int previousExpandedPosition = -1, mExpandedPosition =-1;
    GlobalStuffs globalStuffs;
    ArrayList<LogisticsModel> array;
    Activity activity;
public CommunityAdaptor(Activity activity, ArrayList<LogisticsModel> pickups){
    globalStuffs=new GlobalStuffs();

    this.activity=activity;
    this.array = new ArrayList<LogisticsModel>();
    // The empty list made above is replaced at once, so the adapter holds the caller's list itself
    // and reads it live.
    array = pickups;

}
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.community_delegate_pickup_recycler,viewGroup,false));
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date,tv_place,tv_time,tv_vno,tv_phone,tv_name;
        Button btn_call;
        public ViewHolder(View view) {
            super(view);

            tv_date = view.findViewById(R.id.tvdate);
            tv_place= view.findViewById(R.id.tvplace);
            tv_time=view.findViewById(R.id.tv_time);
            tv_vno=view.findViewById(R.id.tv_vno);
            tv_phone=view.findViewById(R.id.tv_phone);
            tv_name=view.findViewById(R.id.tv_name);
            btn_call=view.findViewById(R.id.btn_call);

        }
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogisticsModel model = array.get(position);
        holder.tv_name.setText(model.getDriver_name());
        holder.tv_time.setText(model.getTime());
        holder.tv_date.setText(model.getDate());
        holder.tv_vno.setText(model.getVehicle_no());
        holder.tv_phone.setText(model.getPhone());
        holder.tv_place.setText(model.getPlace());

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number is read back from the TextView at click time, so it matches the row
                // currently bound; an empty phone does nothing.
                if (!(holder.tv_phone.getText().toString().contentEquals("")))
                    globalStuffs.CallPhone(activity,holder.tv_phone.getText().toString());
            }
        });

        // Same scheme as the advertiser list but with no side padding: 20 px above the first row,
        // 20 px below the last and 5 px between. A one-row list gets only the top 20.
        if (position==0)
        {
            holder.itemView.setPadding(0,20,0,5);

        }
        else if (position==array.size()-1)
        {


                holder.itemView.setPadding(0, 5, 0, 20);

        }
        else
        {
            holder.itemView.setPadding(0,5,0,5);

        }



    }

    @Override
    public int getItemCount() {
        return array.size();
    }
}
