/*
 * Shows a paged list of SessionLogin entries as delegate rows, with one loading row at the end
 * while more pages remain. isLastPage, set through setIsLastPage, drives both getItemCount and
 * getItemViewType, so the extra row and its LOADING type always sit at position list.size. Each
 * item row shows a login count badge, the latest login date formatted through GlobalStuffs, the
 * delegate's name, a Glide-loaded thumbnail or a fallback icon, and the designation and company
 * when they are present. The list is held by reference, so changes the caller makes to it show up
 * on the next bind.
 */
package com.gardera.nevendo.scan

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.community.CGS
import com.gardera.nevendo.databinding.RowDelegateLoginBinding
import com.gardera.nevendo.databinding.RowLoadingBinding
import java.util.ArrayList

class SessionLoginAdaptor(
    private val list: ArrayList<SessionLogin>,
    private val context: Activity
    ) :
    RecyclerView.Adapter<SessionLoginAdaptor.ViewHolder>() {
    /**
     * Used only to format the latest login date in onBindViewHolder.
     */
    val glo: GlobalStuffs = GlobalStuffs()
    /**
     * The two view types; onCreateViewHolder inflates the loading layout for any value other than
     * ITEM.
     */
    private var LOADING = 0
    private val ITEM = 1
    var isLastPage = false

    class ViewHolder : RecyclerView.ViewHolder {
        var itemBinding: RowDelegateLoginBinding? = null
        var loadBinding: RowLoadingBinding? = null

        constructor(itemBinding: RowDelegateLoginBinding) : super(itemBinding.root) {
            this.itemBinding = itemBinding
        }

        constructor(loadBinding: RowLoadingBinding) : super(loadBinding.root) {
            this.loadBinding = loadBinding
            //incase of loading
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == ITEM) {
            viewHolder = ViewHolder(
                RowDelegateLoginBinding.inflate(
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
        // Example: with 5 entries and isLastPage false, the count is 6, positions 0 to 4 are ITEM
        // and position 5 is LOADING. Once isLastPage is true, the count drops to 5 and every
        // position is ITEM.
        return if (position == list.size && !isLastPage) LOADING else ITEM
    }

    override fun getItemCount(): Int {
        // one extra row for the loading indicator while more pages remain
        return if (isLastPage) {
            list.size
        } else {
            list.size + 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            holder.itemBinding?.run {

                // Safe to index here because ITEM positions are always below list.size.
                var item = list.get(position)

                // A null count is treated as 0. The badge is hidden for 0 or null, and a count of
                // 3 shows "3".
                if((item.login_count ?: 0) > 0){
                    btCount.visibility=View.VISIBLE
                    btCount.setText((item.login_count ?: 0).toString())
                }else {
                    btCount.visibility = View.GONE
                }
                // The date is null when either the details or the date inside them is missing. It
                // is passed with the two CGS format constants.
                preTitle.setText(
                    glo.string2dateString(
                        item.session_logins_last?.session_login_details_date,
                        CGS.TIME_FORMAT_1,
                        CGS.TIME_FORMAT_2
                    )
                )
                // A missing delegate or badge name sets empty text, so a recycled row drops the
                // earlier name.
                speakerName.setText(item.delegate?.delegate_badge_name?:"")
                // ic is non-null only when both the delegate and the thumbnail exist and a Glide
                // load was started. Otherwise the fallback person icon is set below.
                val ic = item.delegate?.let {
                    item.delegate?.thumbnail?.let { it1 ->
                        Glide.with(speakerIcon.context)
                            .load(item.delegate?.thumbnail)
                            .into(speakerIcon)
                    }
                }
                if(ic==null)
                    speakerIcon.setImageResource(R.drawable.ic_baseline_person_24)

                // Shown only for a non-empty designation, else cleared and hidden, so a recycled
                // row keeps no earlier value.
                if(item.delegate?.delegate_designation?.let {
                        item.delegate?.delegate_designation?.length!! >0} == true){
                    speakerDesignation.setText(item.delegate?.delegate_designation)
                    speakerDesignation.visibility= View.VISIBLE

                } else {
                    speakerDesignation.setText("")
                    speakerDesignation.visibility= View.GONE
                }
                // Same rule as the designation: shown only when non-empty, else cleared and
                // hidden.
                if(item.delegate?.delegate_company?.let {
                        item.delegate?.delegate_company?.length!! >0} == true){
                    speakerCompany.setText(item.delegate?.delegate_company)
                    speakerCompany.visibility= View.VISIBLE

                } else {
                    speakerCompany.setText("")
                    speakerCompany.visibility= View.GONE
                }

                // The background is reset to white on every bind.
                card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))


            }
        }

    }

    /**
     * Gives the same effect as assigning the public isLastPage property; it changes the count and
     * the view types from the next layout pass on.
     */
    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage

    }

}
