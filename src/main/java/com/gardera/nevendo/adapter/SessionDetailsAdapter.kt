/*
 * Fills the shared TitleDetailHolder rows from ProgramSchedule entries: the title, and a detail
 * made of the local time range from Global().getPgmTimeLocal followed by the speakers' badge
 * names.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.Global
import com.gardera.nevendo.model.ProgramSchedule

/**
 * The sessions inside a programme: title, times and speakers.
 */
class SessionDetailsAdapter(private val list: ArrayList<ProgramSchedule>, private val activity: Activity) :
    RecyclerView.Adapter<TitleDetailHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleDetailHolder(parent)

    override fun onBindViewHolder(holder: TitleDetailHolder, position: Int) {
        val session = list[position]
        holder.title.text = session.program_schedule_title
        // Speakers with no delegate or no badge name are dropped, and the rest are comma-joined.
        // With no speakers list, this is an empty string.
        val speakers = session.speakers?.mapNotNull { it.delegate?.delegate_badge_name }?.joinToString() ?: ""
        // Empty parts are filtered out, so a session without speakers shows only its time line,
        // with no trailing newline.
        holder.detail.text = listOf(
            Global().getPgmTimeLocal(session.program_schedule_start, session.program_schedule_end), speakers
        ).filter { !it.isNullOrEmpty() }.joinToString("\n")
    }

    override fun getItemCount() = list.size
}
