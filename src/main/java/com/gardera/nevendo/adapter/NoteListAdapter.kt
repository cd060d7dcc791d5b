/*
 * Binds a paged list of notes into RecyclerView rows, where each note's user_type picks its layout
 * and the trailing position can hold a loading row. getItemViewType maps a position to a type
 * code, onCreateViewHolder inflates the matching binding into a ViewHolder that holds only that
 * binding, and onBindViewHolder fills whichever binding is present. The caller switches isLastPage
 * through setIsLastPage, and getItemCount reads it to add or drop the loading row. A tap on a
 * filled row either shows the guest alert or starts the exhibitor or delegate details screen with
 * the note attached.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.DelegateDetailsActivity
import com.gardera.nevendo.ExhibitorDetailsActivity
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowExhibitorsListBinding
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowSpeakersBinding
import com.gardera.nevendo.model.NoteList

/**
 * Shows exhibitor rows (user_type 20) and delegate rows (user_type 30) from notes; while isLastPage
 * is false one extra loading row follows the last item.
 */
class NoteListAdapter(private val notes: ArrayList<NoteList>, private val context: Activity, private val isGuest: Boolean)
    : RecyclerView.Adapter<NoteListAdapter.ViewHolder>() {

    /**
     * View-type codes: 0 is the loading row, 1 the delegate (speaker) layout and 2 the exhibitor
     * layout. getItemViewType returns them and onCreateViewHolder branches on them.
     */
    private var LOADING = 0
    /**
     * getItemCount and getItemViewType read this on every layout pass, so flipping it changes the
     * item count by one. The adapter itself never calls a notify method.
     */
    var isLastPage = false
    private val ITEMD = 1
    private val ITEME =2

    /**
     * Any view type other than 1 or 2, LOADING included, gets the loading layout. That holder's
     * exhibitor and speaker bindings stay null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        lateinit var holder: ViewHolder

        if(viewType == ITEMD) {
            holder = ViewHolder(RowSpeakersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        else if(viewType == ITEME) {
            holder = ViewHolder(RowExhibitorsListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        else {
            holder = ViewHolder(RowLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 notes and isLastPage false, getItemCount is 6 and position 5 lands here. This
        // check runs first because notes[5] would be out of range.
        if (position == notes.size && !isLastPage) {
            return LOADING
        }
        // A null user_type, or any value other than 20 or 30, also falls through to LOADING. Such
        // a note shows as a loading row, and onBindViewHolder binds nothing for it.
        if(notes[position].user_type!=null && notes[position].user_type==20) {
            return ITEME
        }
        if(notes[position].user_type!=null && notes[position].user_type==30) {
            return ITEMD
        }
        return LOADING
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // the trailing loading row has no item to bind
        if (position >= notes.size) return

        if (notes[position].user_type!=null && notes[position].user_type==20){
            Log.e(">>>> 1", "${notes[position].exhibitor}")
            // The binding is non-null only when getItemViewType gave this position the exhibitor
            // layout. On any other holder the whole apply block is skipped.
            holder.itemExhibitorBinding?.apply {
                // A non-null logo goes to Glide. A null logo drops to the placeholder icon, so a
                // recycled row does not keep an earlier image.
                notes[position].exhibitor?.company_logo?.let {
                    Glide.with(ivDP.context)
                        .load(notes[position].exhibitor?.company_logo)
                        .into(ivDP)
                } ?: ivDP.setImageResource(R.drawable.ic_baseline_person_24)
                Log.e(">>>> 2", "${notes[position].exhibitor}")
                tvName.text = notes[position].exhibitor?.company_name
                tvPlace.text = notes[position].exhibitor?.address
                // Each booth_no is trimmed and cut at its first space before joining. For example,
                // " A12 Hall" and "B3" give getString(R.string.booth) + ": A12, B3".
                if (notes[position].exhibitor?.booth_numbers != null && notes[position].exhibitor?.booth_numbers?.isNotEmpty() == true) {
                    tvBoothno.text =
                        context.getString(R.string.booth) + ": ${notes[position].exhibitor?.booth_numbers?.map { it.booth_no?.trim()?.split(" ")?.get(0) }?.joinToString(", ")}"
                    tvBoothno.visibility = View.VISIBLE
                } else {
                    // The text is cleared as well as hidden, so a recycled row shows no earlier
                    // exhibitor's booths.
                    tvBoothno.text = ""
                    tvBoothno.visibility = View.GONE
                }
            }
            // The listener reads notes[position] when tapped, using the position captured at bind
            // time, not the holder's current position.
            holder.itemView.setOnClickListener {
                // Guests get the alert and no navigation. Only signed-in users reach the details
                // screen.
                if(isGuest){
                    GlobalStuffs().GuestAlert(context)
                }
                else {
                    val i = Intent(context, ExhibitorDetailsActivity::class.java)
                    Log.e("notes adapter", notes[position].toString())
                    // The whole note travels as "_model", and the exhibitor id goes separately as
                    // "_id".
                    i.putExtra("_model", notes[position])
                    i.putExtra("_id", notes[position].exhibitor?.exhibitor_id)
                    context.startActivity(i)
                }
            }
        }

        else if(notes[position].user_type!=null && notes[position].user_type==30) {
            // The same layout-match rule applies here: only a speaker-layout holder has
            // itemBinding set.
            holder.itemBinding?.apply {
                notes[position].delegate?.delegate_photo?.let {
                    Glide.with(speakerIcon.context)
                        .load(notes[position].delegate?.delegate_photo)
                        .into(speakerIcon)
                } ?: speakerIcon.setImageResource(R.drawable.ic_baseline_person_24)

                speakerName.text = notes[position].delegate?.delegate_badge_name

                // Designation and company are cleared and hidden when empty, because a recycled
                // view may still hold an earlier delegate's text.
                if (!notes[position].delegate?.delegate_designation.isNullOrEmpty()) {
                    speakerDesignation.text = notes[position].delegate?.delegate_designation
                    speakerDesignation.visibility = View.VISIBLE
                } else {
                    speakerDesignation.text = ""
                    speakerDesignation.visibility = View.GONE
                }

                if (!notes[position].delegate?.delegate_company.isNullOrEmpty()) {
                    speakerCompany.text = notes[position].delegate?.delegate_company
                    speakerCompany.visibility = View.VISIBLE
                } else {
                    speakerCompany.text = ""
                    speakerCompany.visibility = View.GONE
                }
            }
            holder.itemView.setOnClickListener {
                if(isGuest){
                    GlobalStuffs().GuestAlert(context)
                }
                else {
                    val i = Intent(context, DelegateDetailsActivity::class.java)
                    i.putExtra("photo", notes[position].delegate?.delegate_photo)
                    i.putExtra("name", notes[position].delegate?.delegate_badge_name)
                    i.putExtra("_id", notes[position].delegate?.delegate_id)
                    i.putExtra("_type",30)
                    i.putExtra("model", notes[position])
                    context.startActivity(i)
                }
            }
        }
    }

    /**
     * Changes only the flag. The caller must notify the adapter, since the count and the last
     * row's type change with it.
     */
    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }

    override fun getItemCount(): Int {
        // For example, 5 notes give 6 rows while more pages remain and 5 once the last page is
        // set.
        return if (isLastPage) notes.size else notes.size + 1
    }

    /*---------------- View Holder Class ---------*/
    class ViewHolder : RecyclerView.ViewHolder {
        /**
         * Exactly one of these three bindings is set, chosen by the constructor used in
         * onCreateViewHolder.
         */
        var itemExhibitorBinding:RowExhibitorsListBinding? =  null
        var loadBinding:RowLoadingBinding? = null
        var itemBinding:RowSpeakersBinding? = null

        constructor(binding: RowExhibitorsListBinding) : super(binding.root){
            this.itemExhibitorBinding = binding
        }

        constructor(binding: RowSpeakersBinding) : super(binding.root){
            this.itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root){
            this.loadBinding = binding
        }
    }
}
