/*
 * Binds one row per award category. Each row shows the category name and nests its own
 * CategoryAwardSecondAdapter over that category's awards in the row's inner list. The outer list
 * is the same instance the activity fills, so its size and contents follow the activity's updates.
 */
package apps.corbelbiz.ifcon.awards;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.CategorySponsorModel;

import java.util.ArrayList;

public class CategoryAwardFirstAdapter extends RecyclerView.Adapter<CategoryAwardFirstAdapter.ViewHolder> {
    ArrayList<CategorySponsorModel> arrayList;
    Activity activity;


    public CategoryAwardFirstAdapter(ArrayList<CategorySponsorModel> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_award_first_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategorySponsorModel sponsorModel = arrayList.get(position);
        holder.tv_cat_name.setText(sponsorModel.getName());
        //setting padding
        if (position == 0) {
            holder.itemView.setPadding(20, 20, 20, 10);
        } else if (position == arrayList.size() - 1) {

            if (GlobalStuffs.bannerads) {
                holder.itemView.setPadding(20, 10, 20, 80);
            } else {
                holder.itemView.setPadding(20, 10, 20, 20);
            }
        } else {

            holder.itemView.setPadding(20, 10, 20, 10);
        }

        // A fresh inner adapter is built on every bind, so a reused holder never shows the
        // previous category's awards.
        CategoryAwardSecondAdapter categoryAwardSecondAdapter = new CategoryAwardSecondAdapter(arrayList.get(position).getSponsor(), activity);
        holder.recyclerView.setAdapter(categoryAwardSecondAdapter);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tv_cat_name;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_two);
            tv_cat_name = itemView.findViewById(R.id.tv_cat_name);
        }
    }
}
