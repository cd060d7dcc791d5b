/*
 * Lists support categories, each row holding the category name as a header and a nested list of
 * that category's contacts. onBindViewHolder styles the name through ST.setCardHeader and adjusts
 * padding by position. It then hands the category's support list to a new SupportSecondAdaptor on
 * the row's inner RecyclerView.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.R
import com.gardera.nevendo.ST
import com.gardera.nevendo.model.SupportCategoryModel
import com.gardera.nevendo.model.SupportModel
import java.util.ArrayList

class SupportFirstAdapter(var activity: Activity, var array: ArrayList<SupportCategoryModel>) :
    RecyclerView.Adapter<SupportFirstAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * tv_cat_name and recycler come from row_support_first_layout and are looked up once per
         * holder.
         */
        var tv_cat_name: AppCompatTextView = itemView.findViewById(R.id.tv_cat_name)
        var recycler: RecyclerView = itemView.findViewById(R.id.recycler_two)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_support_first_layout, parent, false)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("array", "onBindViewHolder: " + array)
        val cat = array[position]
        holder.tv_cat_name.text = cat.name
        // This styles the header after its text is set, on every bind, because holders are reused
        // across positions.
        ST.setCardHeader(holder.tv_cat_name)

        Log.d("cat.getName()", "onBindViewHolder: " + cat.name)

        // Padding is in pixels. The first row gets a 20 top margin and the last row a 20 bottom
        // margin. A single-item list hits only the first branch and ends with 20, 20, 20, 10.
        if (position == 0) {
            holder.itemView.setPadding(20, 20, 20, 10)
        } else if (position == array.size - 1) {
            holder.itemView.setPadding(20, 0, 20, 20)
        } else {
            holder.itemView.setPadding(20, 0, 20, 10)
        }
        val list : ArrayList<SupportModel> = array[position].support
        // A new adapter is created on every bind, so the inner list always shows the current
        // category's support entries.
        val adaptor = SupportSecondAdaptor(list, activity)
        holder.recycler.adapter = adaptor
    }

    override fun getItemCount(): Int {
        return array.size
    }
}
