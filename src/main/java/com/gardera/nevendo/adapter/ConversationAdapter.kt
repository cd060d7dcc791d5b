/*
 * Binds each Conversations entry into a RowConversationBinding row and gives the row a click
 * listener that starts ChatActivity with the other user's model and name and with the
 * conversation's `to` value as "uuid". Each nullable field falls back to blank text, a zero count
 * or the placeholder icon.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.ChatActivity
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowConversationBinding
import com.gardera.nevendo.model.Conversations
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The user's conversations: the other person, the last message, its time and the unread count.
 * A row opens the chat with that person.
 */
class ConversationAdapter(private val activity: Activity, private val list: ArrayList<Conversations>) :
    RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {

    class ViewHolder(val binding: RowConversationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = list[position]
        holder.binding.apply {
            tvName.text = conversation.user?.name
            tvMessage.text = conversation.lastMessage?.message
            // A new formatter is made on each bind, and a missing last message or time leaves the
            // text empty.
            tvTime.text = conversation.lastMessage?.created_at?.let {
                SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(it)
            }
            // A null count counts as 0. For example, 3 shows "3", while 0 hides the badge.
            val unread = conversation.unreadCount ?: 0
            tvCount.text = unread.toString()
            tvCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
            // The placeholder is set explicitly so that a recycled row does not keep the photo
            // Glide loaded for an earlier conversation.
            if (conversation.user?.photo.isNullOrEmpty()) ivPhoto.setImageResource(R.drawable.ic_baseline_person_24)
            else Glide.with(activity).load(conversation.user?.photo).into(ivPhoto)
        }
        holder.itemView.setOnClickListener {
            val i = Intent(activity, ChatActivity::class.java)
            i.putExtra("_model", conversation.user)
            i.putExtra("name", conversation.user?.name)
            i.putExtra("uuid", conversation.to)
            activity.startActivity(i)
        }
    }

    override fun getItemCount(): Int = list.size
}
