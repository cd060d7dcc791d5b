/*
 * Shows sponsor categories. Each row has a heading and a nested RecyclerView of that category's
 * sponsors, filled by SponsorSecondAdapter. When isCollapsible is true, tapping the heading flips
 * isExpanded on the category model and updates the arrow. It then builds a new child adapter
 * holding either no sponsors or all of them. Because the expanded state lives on the model, it
 * survives rebinding. Each time a child adapter is set, the nested list is resized from its
 * children and the heading is restyled through ST.setCardHeader.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.ST
import com.gardera.nevendo.databinding.ItemSponsorBinding
import com.gardera.nevendo.model.CategorySponsorModel
import com.gardera.nevendo.model.SponsorModel

class SponsorFirstAdapter(
    var arrayList: ArrayList<CategorySponsorModel>,
    var isCollapsible: Boolean,
    var activity: Activity
) : RecyclerView.Adapter<SponsorFirstAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            ItemSponsorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = arrayList[position]
        holder.setData(item)
        // The first row gets 30 top padding and the last row 30 bottom padding; the rest use 10. A
        // single category matches position 0 first, so its bottom padding is 10.
        if (position == 0){
            holder.itemView.setPadding(30,30,30,10)
        }else if (position == arrayList.size-1){
            holder.itemView.setPadding(30,10,30,30)
        }else{
            holder.itemView.setPadding(30,10,30,10)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(var binding: ItemSponsorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setData(cat: CategorySponsorModel) {

            binding.tvCatName.setText(cat.sponsor_category_name)

            setAdapter(cat)

            // Without collapsing, the heading gets no arrow and no click listener, and setAdapter
            // always shows the full sponsor list.
            if (isCollapsible) {
                binding.tvCatName.gravity = Gravity.START
                setCollapse(cat)
                binding.tvCatName.setOnClickListener {
                    // The flag is toggled on the model, so a later bind of this row keeps the same
                    // state. The arrow and the child list are then rebuilt to match.
                    cat.isExpanded = !cat.isExpanded
                    setCollapse(cat)
                    setAdapter(cat)
                }
            }
        }

        private fun setCollapse(cat: CategorySponsorModel) {
            binding.tvCatName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    activity, if (cat.isExpanded) {
                        // Down arrow when expanded, up arrow when collapsed.
                        R.drawable.ic_baseline_keyboard_arrow_down_24
                    } else {
                        R.drawable.ic_arrow_up
                    }
                ), null
            )

            ST.setCardHeader(binding.tvCatName)
        }

        private fun setAdapter(cat: CategorySponsorModel) {

            // A collapsed category shows no sponsors
            val temp = if (!cat.isExpanded && isCollapsible) {
                ArrayList<SponsorModel>()
            } else {
                // A null sponsors array becomes an empty list. The new ArrayList gives the child
                // adapter its own copy.
                ArrayList((cat.sponsors ?: emptyArray<SponsorModel>()).asList())
            }

            val adapter = SponsorSecondAdapter(temp, activity, cat.sponsor_category_name)

            binding.recyclerTwo.adapter = adapter

            // Resizing after every adapter swap lets a collapsed category shrink its row to the
            // empty list's height.
            GlobalStuffs.setRecyclerViewHeightBasedOnChildren(binding.recyclerTwo)

            ST.setCardHeader(binding.tvCatName)
        }
    }
}
