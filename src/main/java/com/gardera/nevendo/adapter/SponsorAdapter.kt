/*
 * Binds each sponsor's logo and company name into a row. Tapping the row passes the company
 * website and the activity to Global().openView.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.Global
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowSponsorBinding
import com.gardera.nevendo.model.Sponsors

class SponsorAdapter(
    private val list: ArrayList<Sponsors>,
    private val activity: Activity,
) : RecyclerView.Adapter<SponsorAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowSponsorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        // Glide's into returns a non-null target, so imgResource is null only when logo is null.
        // In that case the default image is set below.
        val imgResource = data.logo?.let {
            Glide.with(activity).load(it).into(holder.binding.sponsorIcon)
        }
        if (imgResource == null) holder.binding.sponsorIcon.setImageResource(R.drawable.ic_baseline_image_24)
        // A null company name clears the text, so a recycled row does not keep the previous
        // sponsor's name.
        data.company_name?.let {
            holder.binding.sponsorName.text = data.company_name
        } ?: holder.binding.sponsorName.run { text = "" }
        // The listener captures this row's data at bind time. company_website is passed as it is,
        // even when null.
        holder.itemView.setOnClickListener {
            Global().openView(data.company_website, activity)
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }
    class ViewHolder(val binding: RowSponsorBinding) : RecyclerView.ViewHolder(binding.root)
}
