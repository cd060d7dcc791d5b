/*
 * Shows EventSwitching entries as a paged list with a trailing loading row, using the same
 * isLastPage counting as the delegate list. A tap passes the row's entry to the onClick callback
 * supplied by the caller. The first two rows get extra top padding and the last data row gets
 * bottom padding.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.databinding.RowEventSwitchingBinding
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.model.EventSwitching

class EventSwitchingAdapter(
    private val dataset: ArrayList<EventSwitching>,
    private val context: Context,
    var onClick: (EventSwitching) -> Unit
) : RecyclerView.Adapter<EventSwitchingAdapter.ViewHolder>() {
    private val ITEM = 1
    private val LOADING = 0
    var isLastPage: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ITEM)
            ViewHolder(
                RowEventSwitchingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        else
            ViewHolder(
                RowLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
    }

    /**
     * Exactly one binding is non-null, set by whichever constructor onCreateViewHolder called.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        var itemBinding: RowEventSwitchingBinding? = null
        var loadBinding: RowLoadingBinding? = null

        constructor(binding: RowEventSwitchingBinding) : super(binding.root) {
            itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root) {
            loadBinding = binding
        }
    }

    /**
     * The slot at dataset.size is the loading row only while more pages may follow.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == dataset.size && !isLastPage) LOADING
        else ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM){
            val data = dataset[position]
            holder.itemBinding?.apply {
                // Paddings are in pixels: 100 on top for positions 0 and 1, 80 at the bottom for
                // the last data row, and 0 otherwise, so a recycled holder loses old padding. With
                // two or fewer items the last row takes the top-padding branch and gets no bottom
                // padding.
                if (position == 0 || position == 1)
                    holder.itemView.setPaddingRelative(0,100,0,0)
                else if (position == dataset.size-1)
                    holder.itemView.setPaddingRelative(0,0,0,80)
                else
                    holder.itemView.setPaddingRelative(0,0,0,0)
                Glide.with(this.ivEvents.context).load(data.event_logo).into(this.ivEvents)

                // A non-null name, even an empty one, is shown; a null name hides the text view.
                data.event_short_name?.let {
                    this.tvName.text = it
                    this.tvName.visibility = View.VISIBLE
                }
                if (data.event_short_name == null)
                    this.tvName.visibility = View.GONE

                // The listener is set again on each bind so it captures the entry now in this row.
                holder.itemView.setOnClickListener {
                    onClick(data)
                }
            }
        }
    }

    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    /**
     * While isLastPage is false the count includes the loading row, so an empty dataset still
     * gives 1.
     */
    override fun getItemCount(): Int {
        return if (isLastPage) dataset.size
        else dataset.size + 1
    }
}
