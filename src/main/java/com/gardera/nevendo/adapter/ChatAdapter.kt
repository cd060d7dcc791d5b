/*
 * Chooses one of two row layouts for each message by comparing created_by with me, and inflates
 * the matching view binding. onBindViewHolder then fills whichever binding type the holder
 * carries. Whether a row shows its day heading is decided by formatting this message's and the
 * previous message's timestamps with the same day pattern and comparing the strings.
 */
package com.gardera.nevendo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gardera.nevendo.databinding.RowRecievedMessageBinding
import com.gardera.nevendo.databinding.RowSentMessageBinding
import com.gardera.nevendo.model.Messages
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The messages of a chat, the user's own (created by `me`) on the right and the other person's on
 * the left. A date heads the first message of each day.
 */
class ChatAdapter(private val messages: ArrayList<Messages>) :
    RecyclerView.Adapter<ChatAdapter.ViewHolder>() {
    /**
     * Must be set before rows are bound. While it is null, only messages whose created_by is also
     * null count as sent.
     */
    var me: String? = null
    private val SENT = 1
    private val RECEIVED = 2
    /**
     * Day labels are compared as formatted strings, so two times on the same calendar day in the
     * default time zone match.
     */
    private val day = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    private val time = SimpleDateFormat("hh:mm a", Locale.getDefault())

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int =
        if (messages[position].created_by == me) SENT else RECEIVED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == SENT) RowSentMessageBinding.inflate(inflater, parent, false)
            else RowRecievedMessageBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        // A message without created_at is shown with the current time.
        val date = message.created_at ?: Date()
        val previous = if (position > 0) messages[position - 1].created_at else null
        // Position 0, or a previous message with no created_at, always gets a heading. A message
        // at 23:50 followed by one at 00:10 gives two different day strings, so the second row
        // shows a new heading.
        val newDay = previous == null || day.format(previous) != day.format(date)
        when (val b = holder.binding) {
            is RowSentMessageBinding -> {
                b.textGchatMessageMe.text = message.message
                b.textGchatTimestampMe.text = time.format(date)
                b.textGchatDateMe.text = day.format(date)
                // Visibility is set both ways because recycled rows keep their last state.
                b.textGchatDateMe.visibility = if (newDay) View.VISIBLE else View.GONE
            }
            is RowRecievedMessageBinding -> {
                b.textGchatMessageOther.text = message.message
                b.textGchatTimestampOther.text = time.format(date)
                b.textGchatDateOther.text = day.format(date)
                b.textGchatDateOther.visibility = if (newDay) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getItemCount(): Int = messages.size
}
