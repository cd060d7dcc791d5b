/*
 * Shows delegates as a single-choice radio list and tracks the chosen row by its position in
 * index. Binding checks a row's radio only when its position equals index. A tap on the row or on
 * the radio moves index and rebinds both the old and the new row, so only the new one stays
 * checked. Callers read the choice with selectedIndex.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardera.nevendo.R
import com.gardera.nevendo.ST
import com.gardera.nevendo.databinding.RowRadioGroupBinding
import com.gardera.nevendo.model.Delegate

import java.util.ArrayList

class QASpeakerAdapter (private val list: ArrayList<Delegate>, private val context: Context)
    :RecyclerView.Adapter<QASpeakerAdapter.ViewHolder>(){
    class ViewHolder(val binding: RowRadioGroupBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Starts at 0, so the first row is preselected; it holds a position in list, not a delegate
     * id.
     */
    var index:Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RowRadioGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // Rows without a photo get a placeholder image, so a recycled row does not keep the
        // previous delegate's picture.
        item.delegate_photo?.let {
            Glide.with(context)
                .load(it)
                .into(holder.binding.image)
        }?: kotlin.run {
            holder.binding.image.setImageResource(R.drawable.ic_baseline_image_24)
        }

        holder.binding.tvName.text = item.delegate_badge_name

        // Designation and company are cleared when empty, so a recycled row keeps no earlier
        // delegate's text.
        if (item.delegate_designation != null && item.delegate_designation!!.isNotEmpty()){
            holder.binding.tvDesignation.text = item.delegate_designation
        } else {
            holder.binding.tvDesignation.text = ""
        }
        if (item.delegate_company != null && item.delegate_company!!.isNotEmpty()){
            holder.binding.tvCompanyName.text = item.delegate_company
        } else {
            holder.binding.tvCompanyName.text = ""
        }

        if (position == index)
            holder.binding.radioBtn.isChecked = true
        else
            holder.binding.radioBtn.isChecked = false

        // The tint is applied only when ST.getBG("btn") returns a value; otherwise the radio keeps
        // whatever tint it had.
        ST.getBG("btn")?.let {
            holder.binding.radioBtn.buttonTintList = ColorStateList.valueOf(ST.parseColor(it))
        }

        // With index 0, tapping row 3 sets index to 3 and rebinds rows 0 and 3. Row 0 needs its
        // own notification, because otherwise it is not redrawn and stays checked.
        holder.itemView.setOnClickListener {
            val temp = index
            index = position
            notifyItemChanged(temp)
            notifyItemChanged(index)
        }

        // The radio button takes its own clicks, so it repeats the row logic to move the selection
        // as well.
        holder.binding.radioBtn.setOnClickListener {
            val temp = index
            index = position
            notifyItemChanged(temp)
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the selected position, which stays 0 until a row is tapped, even when the list is
     * empty.
     */
    fun selectedIndex()=index
}
