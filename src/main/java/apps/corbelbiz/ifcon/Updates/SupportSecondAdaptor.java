/*
 * Binds a category's support contacts to support_second_layout rows showing name and phone, and
 * colours each row by priority. Tapping a row that has a phone number places a call through
 * GlobalStuffs.CallPhone.
 */
package apps.corbelbiz.ifcon.Updates;

import com.gardera.nevendo.model.SupportCategoryModel;
import com.gardera.nevendo.model.SupportModel;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;

import java.util.ArrayList;

public class SupportSecondAdaptor extends RecyclerView.Adapter<SupportSecondAdaptor.ViewHolder> {

    ArrayList<SupportModel>support;
    Activity activity;

    /**
     * One GlobalStuffs per adapter, used here only for CallPhone.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();

    public SupportSecondAdaptor(ArrayList<SupportModel> support, Activity activity) {
        this.activity = activity;
        this.support = support;
    }

    @NonNull
    @Override
    public SupportSecondAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SupportSecondAdaptor.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.support_second_layout,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull final SupportSecondAdaptor.ViewHolder holder, int position) {

        SupportModel sup = support.get(position);
        holder.tv_name.setText(sup.getName());
        holder.tv_phone.setText(sup.getPhone());

        // Priority 10 gives a white background and 20 gives colorAccent; any other value leaves
        // the background unchanged.
        if (sup.getPriority().contentEquals("10")){
            holder.main_layout.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.white));
        }else if (sup.getPriority().contentEquals("20")){
            holder.main_layout.setBackgroundColor(activity.getApplication().getResources().getColor(R.color.colorAccent));
        }

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // holder is final so this listener can read it. The number is read back from
                // tv_phone at click time, holding the phone set in this bind. An empty number
                // makes the tap do nothing.
                if (!holder.tv_phone.getText().toString().contentEquals("")){
                    globalStuffs.CallPhone(activity,holder.tv_phone.getText().toString());
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return support.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name, tv_phone;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tvName);
            tv_phone = itemView.findViewById(R.id.tvPhone);
            main_layout = itemView.findViewById(R.id.main_layout);

        }
    }
}
