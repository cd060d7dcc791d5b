/*
 * Binds a list of program schedule entries to RecyclerView rows in one of two row layouts. The
 * adapter-wide layout value picks the row kind rather than anything per item: 0 selects the
 * detailed row and any other value the plain row. onCreateViewHolder inflates the matching binding
 * and onBindViewHolder fills it from the entry at that position, so both methods read the same
 * layout field and must agree. A tap on any row hands its entry to the onClick callback supplied
 * by the caller.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.gardera.nevendo.GS
import com.gardera.nevendo.Global
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.RowProgramScheduleBinding
import com.gardera.nevendo.databinding.RowProgramSchedulePlainBinding
import com.gardera.nevendo.model.ProgramSchedule

import java.util.ArrayList

class ProgramScheduleAdapter (
    private val context: Context?,
    private val dataset: ArrayList<ProgramSchedule>,
    var layout:Int = 0,
    var onClick: (ProgramSchedule) -> Unit
) : RecyclerView.Adapter<ProgramScheduleAdapter.ViewHolder>(){

    private val global = Global()
    /**
     * Each holder is built from exactly one binding, so only one of layout0 and layout1 is
     * non-null. The bind code chooses which one to dereference from layout, so layout must still
     * hold the value the holder was created under.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        constructor(binding:RowProgramScheduleBinding) : super(binding.root) {
            layout0 = binding
        }
        constructor(binding:RowProgramSchedulePlainBinding) : super(binding.root) {
            layout1 = binding
        }

        var layout0: RowProgramScheduleBinding? = null
        var layout1: RowProgramSchedulePlainBinding? = null
    }

    //region onCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored, so every row inflated while layout is 0 gets the detailed binding
        // and every other row the plain one.
        return if (layout == 0) {
            val view = RowProgramScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(view)
        }else{
            val view = RowProgramSchedulePlainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(view)
        }
    }
    //endregion onCreateViewHolder
    //region onBindViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataset[position]

        //Show Local Time
        val localTime = global.getPgmTimeLocal(item.program_schedule_start, item.program_schedule_end)
        // When the local time is null, tvTime is left as it was rather than cleared.
        if (localTime != null ){
            if (layout == 0 ){
                holder.layout0!!.tvTime.text = localTime
            }else
                holder.layout1!!.tvTime.text = localTime
        }

        if (layout ==0){
            holder.layout0!!.tvLocalTime.visibility = View.GONE
            holder.layout0!!.tvProgram.text = item.program_schedule_title
            // The description view is shown only for a non-null description and hidden otherwise,
            // so a recycled row does not show a previous entry's text.
            item.program_schedule_description?.let {
                holder.layout0!!.tvDescription.text = it
                holder.layout0!!.tvDescription.visibility= View.VISIBLE
            }?: kotlin.run {
                holder.layout0!!.tvDescription.visibility = View.GONE
            }

            item.venue?.let{
                holder.layout0!!.tvVenue.text = "${context!!.getString(R.string.venue)}: ${it.venue_name}"
            }?: run {
                holder.layout0!!.tvVenue.text = ""
            }

            // A null type is passed as 0. A non-zero result from GS.getPGMIcon is used directly as
            // the drawable resource, and only zero falls through to the fixed mapping below.
            val iconType = GS.getPGMIcon(item.program_schedule_type?: 0)
            if (iconType != 0) {
                holder.layout0!!.icon.setImageResource(iconType)
            }
            else {
                //Set Icon Based on program type
                if (item.program_schedule_type != null && item.program_schedule_type == 10)
                    holder.layout0!!.icon.setImageResource(R.drawable.ic_program10)
                // Traced through the three if chains, 20 or 40 gives the break icon, 30 or 50 the
                // issue icon, and every other type, including 10 and null, ends at ic_program10.
                // For example, 20 sets the break icon here, then fails every test in the last
                // chain, so it keeps the break icon.
                if (item.program_schedule_type != null && item.program_schedule_type == 20)//For Break
                    holder.layout0!!.icon.setImageResource(R.drawable.ic_break_time_icon_01)
                else if (item.program_schedule_type != null && item.program_schedule_type == 40)
                    holder.layout0!!.icon.setImageResource(R.drawable.ic_break_time_icon_01)
                if (item.program_schedule_type != null && item.program_schedule_type == 30)
                    holder.layout0!!.icon.setImageResource(R.drawable.ic_issue_icon_01)
                else if (item.program_schedule_type != null && item.program_schedule_type == 50)
                    holder.layout0!!.icon.setImageResource(R.drawable.ic_issue_icon_01)
                else if (item.program_schedule_type != 20 && item.program_schedule_type != 40)
                    holder.layout0!!.icon.setImageResource(R.drawable.ic_program10)
            }

        }else{
            holder.layout1!!.tvProgram.text = item.program_schedule_title
            // Rows with judge 10 show the session button. It carries the check-circle icon unless
            // submit_status is exactly 20, in which case the icon is cleared.
            if (item.judge != null && item.judge == 10){
                holder.layout1!!.btSession.isVisible = true
                if (item.submit_status == null || item.submit_status != 20){
                    holder.layout1!!.btSession.icon = ContextCompat.getDrawable(context!!, R.drawable.ic_check_circle_outline)
                }else
                    holder.layout1!!.btSession.icon = null

            }else
                holder.layout1!!.btSession.isVisible = false

            // The card colour is set only when a context is present: stage 20 gets the light grey
            // background and every other stage gets white.
            if (context != null) {
                if (item.program_schedule_stage != null && item.program_schedule_stage == 20)
                    holder.layout1!!.ll.setCardBackgroundColor(ContextCompat.getColor(context, R.color.footerLightGrey))
                else
                    holder.layout1!!.ll.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }

        }
        // The listener is replaced on each bind so it captures the entry now at this position.
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }
    //endregion onBindViewHolder
    //region getItemCount
    override fun getItemCount() = dataset.size
    //endregion getItemCount
}
