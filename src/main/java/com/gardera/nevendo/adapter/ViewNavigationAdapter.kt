/*
 * Binds each VenueNavigationModal into a TitleDetailHolder row showing its coordinates, and a tap
 * hands a geo URI for the place to GlobalStuffs().OpenUrl.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.model.VenueNavigationModal

/**
 * The venue's places; a tap shows the place on a map.
 */
class ViewNavigationAdapter(private val activity: Activity, private val list: ArrayList<VenueNavigationModal>) :
    RecyclerView.Adapter<TitleDetailHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleDetailHolder(parent)

    override fun onBindViewHolder(holder: TitleDetailHolder, position: Int) {
        val place = list[position]
        holder.title.text = place.name
        holder.detail.text = "${place.latitude}, ${place.longitude}"
        holder.itemView.setOnClickListener {
            // With latitude 12.5, longitude 77.1 and the name Hall A, the URI is
            // "geo:12.5,77.1?q=12.5,77.1(Hall A)", which map apps read as a pin labelled with the
            // name.
            GlobalStuffs().OpenUrl(activity, "geo:${place.latitude},${place.longitude}?q=${place.latitude},${place.longitude}(${place.name})")
        }
    }

    override fun getItemCount() = list.size
}
