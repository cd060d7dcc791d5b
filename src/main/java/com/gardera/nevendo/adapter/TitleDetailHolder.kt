package com.gardera.nevendo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.R

/**
 * A row_title_detail row: an optional image, a title and a line of detail.
 */
class TitleDetailHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.row_title_detail, parent, false)
) {
    /**
     * Adapters that show the image set its visibility themselves. Those that don't leave it as the
     * layout has it.
     */
    val image: ImageView = itemView.findViewById(R.id.ivRowImage)
    val title: TextView = itemView.findViewById(R.id.tvRowTitle)
    val detail: TextView = itemView.findViewById(R.id.tvRowDetail)
}
