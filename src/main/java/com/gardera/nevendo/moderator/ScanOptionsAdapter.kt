/*
 * Shows a list of ModeratorPermission entries as image-and-title rows and, on tap, opens a screen
 * chosen by the entry's type. getItemViewType returns ITEM for every position, so
 * onCreateViewHolder inflates an item row and onBindViewHolder fills it from the list entry at the
 * same position. Types 10 and 20 start ViewPagerActivity with the title, key and type as extras,
 * and type 30 starts CaptureActivity with the key and type. Any other or null type does nothing on
 * click. The list and context come from the caller and are read on each bind and each click.
 */
package com.gardera.nevendo.moderator

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.R
import com.gardera.nevendo.ViewPagerActivity
import com.gardera.nevendo.barscan.CaptureActivity
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowScanItemBinding
import com.gardera.nevendo.model.ModeratorPermission
import java.util.ArrayList

class ScanOptionsAdapter(
    private val list: ArrayList<ModeratorPermission>,
    private val context: Context
) : RecyclerView.Adapter<ScanOptionsAdapter.ViewHolder>() {
    /**
     * The one view type this adapter reports; onCreateViewHolder compares against it to pick the
     * item layout.
     */
    private val ITEM = 1

    var isLastPage = false

    /**
     * A holder wraps one of two bindings, and only the one passed to its constructor is non-null,
     * so binders reach it through safe calls.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        var itemBinding: RowScanItemBinding? = null
        var loadBinding: RowLoadingBinding? = null

        constructor(itemBinding: RowScanItemBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }

        constructor(loadBinding: RowLoadingBinding) : super(loadBinding.root) {
            this.loadBinding = loadBinding
            //incase of loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ScanOptionsAdapter.ViewHolder
        // Any viewType other than ITEM gets the loading row layout.
        if (viewType == ITEM) {
            viewHolder = ViewHolder(
                RowScanItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            viewHolder = ViewHolder(
                RowLoadingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            //get the item from provided via constructor
            val item = list.get(position)
            holder.itemBinding?.run {
                // Every row gets the same image resource, so rows differ only by their text.
                gridImage.setImageResource(R.mipmap.abstract_img)
                // With a null title gridText is not set, so a recycled view keeps the text it
                // showed before.
                item.title?.run {
                    gridText.setText(item.title)
                }


                // The listener captures this position's item and replaces any listener set by an
                // earlier bind of the same view.
                holder.itemView.setOnClickListener {
                    item.type?.let { type ->
                        when (type) {
                            // For example, type 20 opens ViewPagerActivity with "_type" set to 1
                            // and "__type" set to 20.
                            10, 20 -> {
                                var intent: Intent =
                                    Intent(context, ViewPagerActivity::class.java)
                                intent.putExtra("_type", 1)
                                intent.putExtra("__type", type)
                                intent.putExtra("_title", item.title)
                                intent.putExtra("_fromPage", item.key)
                                context.startActivity(intent)
                            }
                        }
                        // This second when is checked separately; 30 matches only here, so one
                        // click starts at most one activity.
                        when (type) {
                            30 -> {
                                var intent: Intent =
                                    Intent(context, CaptureActivity::class.java)
                                intent.putExtra("fromPage", item.key)
                                intent.putExtra("_type", type)
                                context.startActivity(intent)

                            }
                        }
                    }
                }
            }
        }
    }

    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage

    }
}
