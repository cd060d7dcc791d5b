/*
 * Shows a paged list of moderator questions, with one trailing loading row while more pages may
 * come. Each question row shows the author, program, speaker and question text, and its card
 * colour depends on the show status and show count. The hide, show and pin buttons call onClick
 * with the question id and a numeric action code. They also change the local list or item, so the
 * row updates at once. oldIndex tracks the row last set to show status 20, so showing another
 * question sets that row back to 10 and rebinds it.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowQaListBinding
import com.gardera.nevendo.model.QaModeratorItem

/**
 * onClick gets the question id and an action code: 20 for hide, 10 for show, and 30 or 40 for pin.
 * The adapter changes list itself, so callers should not remove the hidden question again.
 */
class QaModeratorAdapter(private val list: ArrayList<QaModeratorItem>, private val context: Context, var onClick: (Int?, Int?) -> Unit) :
    RecyclerView.Adapter<QaModeratorAdapter.ViewHolder>() {

    private var LOADING = 0
    private val ITEM = 1
    var isLastPage = false
    /**
     * Holds the position of the row last bound or shown with show status 20. btShow reads it to
     * find which row to reset.
     */
    var oldIndex:Int? = null

    /**
     * A non-ITEM type builds a holder with only loadBinding set, so itemBinding stays null for the
     * loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        lateinit var viewHolder:ViewHolder
        if (viewType == ITEM) {
            viewHolder =
                ViewHolder(RowQaListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }else{
            viewHolder = ViewHolder(RowLoadingBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 questions and isLastPage false, getItemCount is 6 and position 5 is LOADING. Once
        // isLastPage is true, position 5 is never requested.
        return if (position == list.size && !isLastPage) LOADING else ITEM
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            val question = list[position]
            holder.itemBinding?.let { binding ->

                question.author?.let {
                    // The outer let returns the inner let's result. A null delegate_photo
                    // therefore falls through to the placeholder, just as a null author does.
                    it.delegate_photo?.let {
                        Glide.with(context).load(it).into(binding.ivPic)
                    }
                } ?: binding.ivPic.setImageResource(R.drawable.pfnoimage)

                binding.tvSubName.text = question.programs?.program_schedule_title

                binding.tvName.text = question.speakers?.delegate_badge_name

                binding.tvQuestion.text = question.program_queries_question

                binding.tvDelName.text = question.author?.delegate_badge_name

                binding.tvDelCompany.text = question.author?.delegate_company

                binding.tvDelDesignation.text = question.author?.delegate_designation

                // Any value other than 10, including null, hides the icon, so a recycled row does
                // not keep it.
                if (question.program_queries_show_member != null && question.program_queries_show_member == 10){
                    binding.icPublic.visibility = View.VISIBLE
                }else{
                    binding.icPublic.visibility = View.GONE
                }

                // Only a pin_order of exactly 0 shows "Pin". A null or non-zero value shows
                // "Unpin".
                if (question.program_queries_pin_order != null && question.program_queries_pin_order == 0){
                    binding.btPin.text = "Pin"
                }else{
                    binding.btPin.text = "Unpin"
                }

                if (question.program_queries_show_status != null && question.program_queries_show_status == 20){
                    // Binding a status-20 row records it as the one to reset when another question
                    // is shown.
                    oldIndex = position
                    binding.parentCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pistaGreen
                        )
                    )
                }else{
                    // A question shown before (count above 0) but not live now gets the dark card;
                    // one never shown gets the white card.
                    if (question.program_queries_show_count != null && question.program_queries_show_count!! > 0 ){
                        if (question.program_queries_show_status == null || question.program_queries_show_status != 20){
                            binding.parentCard.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.qaBlack
                                )
                            )
                        }
                    } else {
                        binding.parentCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    }
                }

                // Sends code 20, then removes the question at the position captured when the row
                // was bound and refreshes every row.
                binding.btHide.setOnClickListener {
                    onClick(question.program_queries_id, 20)
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyDataSetChanged()
                }

                binding.btShow.setOnClickListener {
                    // The previous index is saved before it is overwritten. It is reset to status
                    // 10 and rebound only if it is still inside list.
                    val oldPosition = oldIndex
                    oldIndex = position
                    if (oldPosition != null && oldPosition < list.size) {
                        list[oldPosition].program_queries_show_status = 10
                        notifyItemChanged(oldPosition)
                    }
                    onClick(question.program_queries_id, 10)
                    binding.parentCard.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.pistaGreen
                        )
                    )
                    // Setting status 20 on the model keeps the card green after the rebind below.
                    // oldIndex was just set to this position, so the !! cannot fail here.
                    question.program_queries_show_status = 20
                    notifyItemChanged(oldIndex!!)
                }

                binding.btPin.setOnClickListener {
                    // Example: a pin_order of 0 sends 30 and stores 1. Anything else, null
                    // included, sends 40 and stores 0, so the button text flips each tap.
                    val value = if (question.program_queries_pin_order != null && question.program_queries_pin_order == 0){
                        30
                    }else{
                        40
                    }
                    onClick(question.program_queries_id, value)
                    question.program_queries_pin_order = if (value == 30) 1 else 0
                    binding.btPin.text = if (value == 30)"Unpin" else "Pin"
                }
            }
        }
    }
    /**
     * Exactly one of the two bindings is set, depending on the constructor used. onBindViewHolder
     * reads only itemBinding.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        var loadBinding: RowLoadingBinding? = null
        var itemBinding: RowQaListBinding? = null

        constructor(binding: RowQaListBinding) : super(binding.root) {
            this.itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root) {
            this.loadBinding = binding
        }
    }

    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }
    override fun getItemCount(): Int {
        // Adds one slot for the loading row until setIsLastPage(true) is called.
        return if (isLastPage) list.size else list.size + 1
    }

}
