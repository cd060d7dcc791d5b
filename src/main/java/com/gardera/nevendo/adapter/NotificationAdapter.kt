/*
 * Shows a paged list of notifications in RecyclerView rows, with one extra loading row at the end
 * while isLastPage is false. getItemViewType marks only that trailing position as loading.
 * onBindViewHolder fills notification rows with a title, a formatted time and a colour for the
 * read state. Tapping a row sets its status to 10, turns its title black at once and opens
 * NotificationDetailsActivity with the item.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import apps.corbelbiz.ifcon.NotificationDetailsActivity
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowNotificationBinding
import com.gardera.nevendo.model.Notification

class NotificationAdapter(private val list: ArrayList<Notification>, private val context: Context) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    private var LOADING = 0
    var isLastPage = false
    private val ITEM = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder

        if (viewType == ITEM) {
            holder = ViewHolder(RowNotificationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        } else {
            holder = ViewHolder(RowLoadingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Every position below list.size is an item, so with 3 notifications and more pages to
        // come, only position 3 is LOADING.
        return if (position == list.size && !isLastPage) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rebinding the type check here keeps the trailing loading row away from list[position],
        // which would be out of range.
        if (getItemViewType(position) == ITEM) {
            val item = list[position]

            holder.itemBinding?.apply {
                if (item.notification_title != null) {
                    notititle.text = item.notification_title
                }
                // The raw created_at string is formatted by GlobalStuffs.getDayDateAndTime before
                // display.
                item.created_at?.let { notitime.text = GlobalStuffs.getDayDateAndTime(item.created_at!!) }
                // Status 20 shows the title in green. Every other status, including the 10 set on
                // tap, shows it in black.
                if(item.notification_details_status==20){
                    notititle.setTextColor(ContextCompat.getColor(context,R.color.green))
                }
                else{
                    notititle.setTextColor(ContextCompat.getColor(context,R.color.black))
                }
            }
            holder.itemView.setOnClickListener {
                // The status is changed in the backing list at the holder's current position, so a
                // later rebind keeps the black title.
                list[holder.absoluteAdapterPosition].apply{
                    notification_details_status = 10
                }
                // The title is recoloured directly because no notify call follows the status
                // change.
                holder.itemBinding?.notititle?.setTextColor(ContextCompat.getColor(context,R.color.black))
                context.startActivity(Intent(context, NotificationDetailsActivity::class.java).apply {
                    // The item captured at bind time supplies both the id and the model extra.
                    putExtra("id", item.notification_id)
                    putExtra("model",item)
                })
            }
        }
    }

    /**
     * Only the flag changes here. The caller must notify the adapter, since the row count shifts
     * by one.
     */
    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    override fun getItemCount(): Int {
        // While more pages remain, one is added for the loading row. For example, 10 notifications
        // give 11 rows.
        return if (isLastPage) list.size else list.size + 1
    }

    /*---------------- View Holder Class ---------*/
    class ViewHolder : RecyclerView.ViewHolder {
        var loadBinding: RowLoadingBinding? = null
        var itemBinding: RowNotificationBinding? = null

        constructor(binding: RowNotificationBinding) : super(binding.root) {
            this.itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root) {
            this.loadBinding = binding
        }
    }
}
