/*
 * Shows a list of Category items as rows of names, spacing the rows by their position so the first
 * and last rows get larger outer padding.
 */
package apps.corbelbiz.ifcon.Updates;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.Category;

import java.util.ArrayList;

class AdvertiserAdapter extends RecyclerView.Adapter<AdvertiserAdapter.ViewHolder> {
    ArrayList<Category> arrayList;
    Activity activity;
    /**
     * Keeps the caller's list itself, not a copy, so its size and contents are read live at bind
     * time.
     */
    public AdvertiserAdapter(Activity activity, ArrayList<Category> arraylist)
    {
        this.activity=activity;
        this.arrayList=arraylist;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

       TextView tvname;
        public ViewHolder(View itemView) {
            super(itemView);
            tvname=itemView.findViewById(R.id.tvName);

        }


    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.advertisement_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Category category=arrayList.get(position);
        holder.tvname.setText(category.getName());

        // A single-item list hits this first branch, so it never gets the larger last-row bottom
        // padding.
        if (position==0)
        {
            holder.itemView.setPadding(20,20,20,5);

        }
        else if (position==arrayList.size()-1)
        {

            // With banner ads on, the last row gets 60 dp of bottom padding converted to pixels
            // with rounding; at density 2.0 that is (int)(120.5) = 120 px.
            if (GlobalStuffs.bannerads) {
                int pixels = (int) (60 * activity.getResources().getDisplayMetrics().density + 0.5f);
                holder.itemView.setPadding(20, 5, 20, pixels);
            }
            else
            {
                holder.itemView.setPadding(20, 5, 20, 20);

            }
        }
        else
        {
            holder.itemView.setPadding(20,5,20,5);

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
