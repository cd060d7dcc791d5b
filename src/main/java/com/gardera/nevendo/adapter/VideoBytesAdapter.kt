/*
 * Binds each VideoBytesModel into a TitleDetailHolder row with its thumbnail loaded by Glide, and
 * a tap hands the video's URL to GlobalStuffs().OpenUrl.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.model.VideoBytesModel

/**
 * The event's short videos: thumbnail, title and description; a tap plays the video.
 */
class VideoBytesAdapter(private val activity: Activity, private val list: ArrayList<VideoBytesModel>) :
    RecyclerView.Adapter<TitleDetailHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleDetailHolder(parent)

    override fun onBindViewHolder(holder: TitleDetailHolder, position: Int) {
        val video = list[position]
        holder.title.text = video.video_bites_title
        holder.detail.text = video.video_bites_description
        // Of the adapters here that use TitleDetailHolder, only this one uses the image view, and
        // it sets the view visible itself on every bind.
        holder.image.visibility = View.VISIBLE
        Glide.with(activity).load(video.video_bites_thumbnail).into(holder.image)
        holder.itemView.setOnClickListener { GlobalStuffs().OpenUrl(activity, video.video_bites_url) }
    }

    override fun getItemCount() = list.size
}
