/*
 * Binds support categories to support_first_layout rows, each showing the category name and a
 * nested RecyclerView of that category's contacts. Every bind builds a new SupportSecondAdaptor
 * for the category's support list and attaches it to the row's inner list. It then calls
 * GlobalStuffs.setRecyclerViewHeightBasedOnChildren on that inner list. Padding sets the first and
 * last rows apart from the middle ones.
 */
package apps.corbelbiz.ifcon.Updates;

import com.gardera.nevendo.model.SupportCategoryModel;
import com.gardera.nevendo.model.SupportModel;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;

import java.util.ArrayList;

public class SupportFirstAdapter extends RecyclerView.Adapter<SupportFirstAdapter.ViewHolder> {

    /**
     * The empty list created here is replaced by the constructor's argument, SupporterActivity's
     * own list, so the adapter and the activity share one list.
     */
    ArrayList<SupportCategoryModel> array = new ArrayList<>();
    Activity activity;

    public SupportFirstAdapter(Activity activity, ArrayList<SupportCategoryModel> array) {
        this.activity = activity;
        this.array = array;
    }

    @NonNull
    @Override
    public SupportFirstAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SupportFirstAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.support_first_layout,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull SupportFirstAdapter.ViewHolder holder, int position) {

            Log.d("array", "onBindViewHolder: "+array.toString());

        SupportCategoryModel cat = array.get(position);
        holder.tv_catname.setText(cat.getName());
            Log.d("cat.getName()", "onBindViewHolder: "+cat.getName());
        // Side padding is 20 on every row. Position 0 is checked first, so a one-item list gets 20
        // top and 10 bottom.
        if (position ==0)
            holder.itemView.setPadding(20,20,20,10);

        else if (position == array.size()-1) {
            if (GlobalStuffs.bannerads) {
                // 60dp of bottom space so the banner ad does not cover the last item
                int pixels = (int) (activity.getResources().getDisplayMetrics().density * 60f + 0.5f);
                holder.itemView.setPadding(20,0,20,pixels);
            } else {
                holder.itemView.setPadding(20,0,20,20);
            }
        }
        else
            holder.itemView.setPadding(20,0,20,10);

        // A new inner adapter is created on each bind, so a recycled row never shows the contacts
        // of the category it held before.
        SupportSecondAdaptor adapter = new SupportSecondAdaptor(array.get(position).getSupport(),activity);
        holder.recycler.setAdapter(adapter);
        // Runs only after the inner adapter is attached, with 0 as its first argument.
        GlobalStuffs.setRecyclerViewHeightBasedOnChildren(0,holder.recycler);


    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RecyclerView recycler;
        TextView tv_catname;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_catname = itemView.findViewById(R.id.tv_cat_name);

            recycler = itemView.findViewById(R.id.recycler_two);
        }
    }
}
