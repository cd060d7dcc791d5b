/*
 * Shows a paged list of delegates with one loading row after the data until isLastPage is set, and
 * decides per row how a tap is handled from fromFab ("b2b" or "chat"), the delegate's flags and
 * category_settings. getItemCount and getItemViewType both read isLastPage, so the extra slot at
 * index delegates.size gets the loading layout, and onCreateViewHolder picks the binding from that
 * type. A tap either hands the delegate back to the calling Activity through setResult and finish,
 * shows a toast, or opens a details or meeting screen. Once no more pages exist, isLastPage should
 * be set so the loading row is no longer counted.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.B2BMeetingScheduleActivity
import com.gardera.nevendo.DelegateDetailsActivity
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowSpeakersBinding
import com.gardera.nevendo.model.Delegate

/**
 * context is an Activity rather than a plain Context because a tap may call setResult and finish
 * on it; redirect is compared only with "b2b", and redirectParams is passed on only in that case.
 */
class DelegateAdaptor(
        private val delegates: ArrayList<Delegate>,
        private val context: Activity,
        private val isGuest: Boolean,
        private val fromFab: String?,
        private val redirect: String? = null,
        private val redirectParams: String? = null
) : RecyclerView.Adapter<DelegateAdaptor.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    private val ITEM = 1
    private val LOADING = 0
    /**
     * While false, one extra loading row is counted after the data; it can be set directly or
     * through setIsLastPage.
     */
    var isLastPage: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any type other than ITEM gets the loading layout, whose holder has a null itemBinding.
        return if (viewType == ITEM)
            ViewHolder(RowSpeakersBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false))
        else
            ViewHolder(RowLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 delegates and isLastPage false, the count is 11 and position 10 is LOADING; once
        // isLastPage is true, position 10 is no longer counted.
        return if (position == delegates.size && !isLastPage) LOADING
        else ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Loading rows bind nothing and get no click listener.
        if (getItemViewType(position) == ITEM){
            val delegate = delegates[position]
            holder.itemBinding?.apply {

                // With a null thumbnail no Glide request is made, requestBuilder stays null and
                // the default person icon is set instead.
                val requestBuilder = if (delegate.thumbnail != null)
                    Glide.with(this.speakerIcon.context).load(delegate.thumbnail).into(this.speakerIcon)
                else null
                if (requestBuilder == null) this.speakerIcon.setImageResource(R.drawable.ic_baseline_person_24)

                this.speakerName.text = delegate.delegate_badge_name
                // Designation and company are cleared and hidden when this delegate has none, so a
                // recycled row keeps no previous delegate's text.
                if (delegate.delegate_designation != null && delegate.delegate_designation!!.isNotEmpty()){
                    this.speakerDesignation.text = delegate.delegate_designation
                    this.speakerDesignation.visibility = View.VISIBLE
                } else {
                    this.speakerDesignation.text = ""
                    this.speakerDesignation.visibility = View.GONE
                }
                if (delegate.delegate_company != null && delegate.delegate_company!!.isNotEmpty()){
                    this.speakerCompany.text = delegate.delegate_company
                    this.speakerCompany.visibility = View.VISIBLE
                } else {
                    this.speakerCompany.text = ""
                    this.speakerCompany.visibility = View.GONE
                }
                // The card is grey when the row's mode is unavailable: in "b2b" mode when
                // delegate_b2b is 20 or category_settings lacks "allow_b2b", and in "chat" mode
                // when delegate_chat_allow is 20, the chat token is null or category_settings
                // lacks "allow_chat". A null category_settings never greys the card, and any other
                // fromFab value leaves it white.
                val b2b = delegate.delegate_b2b
                if (fromFab == "b2b" && b2b != null && b2b == 20)
                    this.card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.lightGray))
                else if (fromFab == "chat" && delegate.delegate_chat_allow != null && delegate.delegate_chat_allow == 20)
                    this.card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.lightGray))
                else if (fromFab == "chat" && delegate.delegate_chat_token == null)
                    this.card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.lightGray))
                else if (fromFab == "chat" && delegate.category_settings != null && !delegate.category_settings!!.contains("allow_chat"))
                    this.card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.lightGray))
                else if(fromFab == "b2b" && delegate.category_settings != null && !delegate.category_settings!!.contains("allow_b2b"))
                    this.card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.lightGray))
                else
                    this.card.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white))
            }

            // Branches are tested in order, so a guest always gets the guest alert first. A
            // delegate whose flag is neither 10 nor 20, or whose category_settings is null,
            // reaches the last branch and opens a screen even in "b2b" or "chat" mode.
            holder.itemView.setOnClickListener{
                if (isGuest){
                    GlobalStuffs().GuestAlert(context)
                } else if (fromFab == "b2b" && delegate.delegate_b2b != null && delegate.delegate_b2b == 20){
                    Toast.makeText(
                        context,
                        "${delegate.delegate_badge_name} disabled appointments option",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (fromFab == "chat" && delegate.delegate_chat_allow != null && delegate.delegate_chat_allow == 20){
                    Toast.makeText(
                        context,
                        "${delegate.delegate_badge_name} disabled chat option",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (delegate.category_settings != null && fromFab == "chat" && !delegate.category_settings!!.contains("allow_chat")){
                    Toast.makeText(
                        context,
                        "Chat not available",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (delegate.category_settings != null && fromFab == "b2b" && !delegate.category_settings!!.contains("allow_b2b")){
                    Toast.makeText(
                        context,
                        "Appointment not available",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (delegate.category_settings != null && fromFab == "b2b" &&
                    delegate.category_settings!!.contains("allow_b2b") && delegate.delegate_b2b != null && delegate.delegate_b2b == 10){
                    // The logged-in user id comes from the "com.gardera.nevendo" preferences and
                    // defaults to 0; comparing it with delegate_id stops a user from picking
                    // themselves.
                    val userId = context.getSharedPreferences("com.gardera.nevendo", Context.MODE_PRIVATE).getInt("user_id", 0)

                    if (userId != delegate.delegate_id){
                        // The delegate goes back under "model" and the Activity closes, so the
                        // caller receives it as an OK result; putExtra with the model requires
                        // Delegate to be Parcelable or Serializable.
                        val intent = Intent()
                        intent.putExtra("model",delegate)
                        context.setResult(AppCompatActivity.RESULT_OK,intent)
                        context.finish()
                    } else {
                        Toast.makeText(
                            context,
                            "Self appointment is not allowed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (delegate.category_settings != null && fromFab == "chat" &&
                    delegate.category_settings!!.contains("allow_chat") && delegate.delegate_chat_allow != null && delegate.delegate_chat_allow == 10){

                    val userId = context.getSharedPreferences("com.gardera.nevendo", Context.MODE_PRIVATE).getInt("user_id", 0)

                    if (userId != delegate.delegate_id){
                        // let returns the value of its block, the Unit from finish, so nullCheck
                        // is null only when delegate_chat_token is null.
                        val nullCheck = delegate.delegate_chat_token?.let { room ->
                            val intent = Intent()
                            intent.putExtra("model",delegate)
                            intent.putExtra("uuid",room)
                            context.setResult(AppCompatActivity.RESULT_OK,intent)
                            context.finish()
                        }
                        if (nullCheck == null){
                            Toast.makeText(
                                context,
                                "Chat is not available",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            "Self chat is not allowed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } else {
                    // redirect "b2b" opens the meeting schedule with the delegate id, type 30 and
                    // redirectParams; otherwise the details screen gets the photo, name, id, type
                    // 30 and the whole model.
                    if (redirect != null && redirect == "b2b") {
                        val detailsIntent = Intent(context, B2BMeetingScheduleActivity::class.java)
                        detailsIntent.putExtra("_id", delegate.delegate_id)
                        detailsIntent.putExtra("type", 30)
                        detailsIntent.putExtra("_redirect_params", redirectParams)
                        context.startActivity(detailsIntent)
                    } else {
                        val detailsIntent = Intent(context, DelegateDetailsActivity::class.java)
                        detailsIntent.putExtra("photo", delegate.delegate_photo)
                        detailsIntent.putExtra("name", delegate.delegate_badge_name)
                        detailsIntent.putExtra("_id", delegate.delegate_id)
                        detailsIntent.putExtra("_type", 30)
                        detailsIntent.putExtra("model", delegate)
                        context.startActivity(detailsIntent)
                    }
                }
            }
        }
    }

    /**
     * Exactly one of the two bindings is set, chosen by the constructor that built the holder; the
     * other stays null.
     */
    class ViewHolder: RecyclerView.ViewHolder {
        var itemBinding: RowSpeakersBinding? = null
        var loadBinding: RowLoadingBinding? = null

        constructor(binding: RowSpeakersBinding) : super(binding.root) {
            itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root) {
            loadBinding = binding
        }
    }

    /**
     * Same effect as assigning isLastPage directly; it only changes the flag.
     */
    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    /**
     * An empty list with isLastPage false gives a count of 1, which is just the loading row.
     */
    override fun getItemCount(): Int {
        return if (isLastPage) delegates.size
        else delegates.size + 1
    }

}
