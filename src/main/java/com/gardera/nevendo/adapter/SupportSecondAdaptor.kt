/*
 * Lists the support contacts of one category, each with name, phone, a priority background and an
 * optional chat link. Tapping the phone passes the shown number to GlobalStuffs.CallPhone. When
 * the contact has an fcm_token, tapping chat starts ChatActivity with that contact's details as
 * extras. Chat visibility is set on every bind because rows are recycled.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.ChatActivity
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.model.SupportModel
import java.util.ArrayList

class SupportSecondAdaptor(
    private val support: ArrayList<SupportModel>,
    var activity: Activity
) :
    RecyclerView.Adapter<SupportSecondAdaptor.ViewHolder>() {
    /**
     * One GlobalStuffs instance serves the phone listeners of all rows.
     */
    var globalStuffs: GlobalStuffs = GlobalStuffs()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: AppCompatTextView = itemView.findViewById(R.id.tvName)
        var tv_phone: AppCompatTextView = itemView.findViewById(R.id.tvPhone)
        var tv_chat: AppCompatTextView = itemView.findViewById(R.id.tvChat)
        var main_layout: LinearLayout = itemView.findViewById(R.id.main_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_support_second_layout, parent, false)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = support[position]

        holder.tv_name.text = model.name
        holder.tv_phone.text = model.phone
        // Only "10" and "20" set a background; any other value, or null, keeps whatever color the
        // recycled view last had.
        if (model.priority?.contentEquals("10") == true) {
            holder.main_layout.setBackgroundColor(
                activity.application.resources.getColor(
                    R.color.white
                )
            )
        } else if (model.priority?.contentEquals("20") == true) {
            holder.main_layout.setBackgroundColor(
                activity.application.resources.getColor(
                    R.color.lightGrey
                )
            )
        }
        // The number is read from the TextView at tap time, not from the model. An empty text,
        // including the text left by a null phone, skips the call.
        holder.tv_phone.setOnClickListener {
            if (!holder.tv_phone.text.toString().contentEquals("")) {
                globalStuffs.CallPhone(activity, holder.tv_phone.text.toString())
            }
        }

        Log.e("fcm...", ">> " + model.fcm_token)
        // The chat link appears only for contacts with a token. The else branch hides it so a
        // recycled row does not keep a previous contact's link.
        if (model.fcm_token != null) {
            holder.tv_chat.visibility = View.VISIBLE
            holder.tv_chat.setOnClickListener {
                if (model.fcm_token != null) {
                    // The extras set the chat type to "single" and send the token under both toID
                    // and touserid, with the contact's name as tousername.
                    val intent = Intent(activity, ChatActivity::class.java)
                    intent.putExtra("chattype", "single")
                    intent.putExtra("toID", model.fcm_token)
                    intent.putExtra("tousername", model.name)
                    intent.putExtra("touserid", model.fcm_token)
                    activity.startActivity(intent)
                }
            }
        } else {
            holder.tv_chat.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return support.size
    }
}
