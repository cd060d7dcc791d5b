/*
 * Lists the user's meetings in pages, filtered by the checked legend statuses and the chosen day.
 * A change of filter, a resume or any status change reloads from page 1; scrolling to the last row
 * asks for the next page. A tap fetches that meeting into a dialog whose buttons depend on its
 * status and on which side the user is. The floating button picks a delegate through
 * DelegatesListActivity and passes that delegate's id to B2BMeetingScheduleActivity.
 */
package com.gardera.nevendo

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.adapter.TitleDetailHolder
import com.gardera.nevendo.databinding.LayoutLegendsCheckboxesBinding
import com.gardera.nevendo.databinding.LayoutNewAppointmentBinding
import com.gardera.nevendo.model.B2bSummary
import com.gardera.nevendo.model.B2bSummaryModel
import com.gardera.nevendo.model.Delegate
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * My meetings, a page at a time, filtered by status (the legend's check boxes) and by day. A tap
 * opens the meeting: the one asked may accept or reject it (with a note), and either side may
 * cancel it while it stands. The button books a new meeting with a delegate picked from the list.
 */
class B2bSummaryActivity : AppCompatActivity() {
    /**
     * All rows loaded so far across pages; cleared only when page 1 arrives.
     */
    private val list = ArrayList<B2bSummary>()
    private lateinit var pref: SharedPreferences
    private lateinit var api: ApiInterface
    private lateinit var legends: LayoutLegendsCheckboxesBinding
    /**
     * The program's days from the saved start and end dates. The spinner lists them after an
     * all-dates entry, so spinner position p is dates[p - 1].
     */
    private lateinit var dates: Array<String>
    /**
     * The last page received; the next load asks for page + 1.
     */
    private var page = 0
    /**
     * Starts true, so no next page is asked for until a reply shows more pages exist.
     */
    private var lastPage = true
    /**
     * Set while a request is out, so scrolling can't queue the same page twice.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b2b_summary)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        api = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)
        legends = LayoutLegendsCheckboxesBinding.bind(findViewById(R.id.legends))
        listOf(legends.cbConfirmed, legends.cbPending, legends.cbRejected).forEach {
            // Any box change reloads from page 1.
            it.setOnCheckedChangeListener { _, _ -> getData(1) }
        }
        dates = GlobalStuffs.getDatesBetweenProgram(GlobalStuffs.String2Date(pref.getString(GlobalStuffs.PREF_START_DATE, null)),
            GlobalStuffs.String2Date(pref.getString(GlobalStuffs.PREF_END_DATE, null)))
        findViewById<Spinner>(R.id.spDate).apply {
            adapter = ArrayAdapter(this@B2bSummaryActivity, android.R.layout.simple_spinner_dropdown_item,
                listOf(getString(R.string.lbl_all_dates)) + dates)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = getData(1)
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = manager
            adapter = Adapter()
            // Condition for the next page: no request is out, pages remain, and the last loaded
            // row is visible. With 20 rows, seeing row 19 asks for page + 1.
            loadMoreWhen({ !loading && !lastPage && manager.findLastVisibleItemPosition() >= list.size - 1 }) { getData(page + 1) }
        }
        findViewById<View>(R.id.fab).setOnClickListener { newMeeting() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every return, so meetings booked or changed elsewhere show up.
        getData(1)
    }

    private fun getData(page: Int) {
        loading = true
        // The boxes map to server codes: confirmed is 20, pending 10, and rejected both 30 and 40,
        // matching status() below.
        val statuses = ArrayList<Int?>()
        if (legends.cbConfirmed.isChecked) statuses.add(20)
        if (legends.cbPending.isChecked) statuses.add(10)
        // Rejected also covers cancelled meetings.
        if (legends.cbRejected.isChecked) statuses.addAll(listOf(30, 40))
        val day = findViewById<Spinner>(R.id.spDate).selectedItemPosition
        // Position 0 is all dates and sends null; position 2 sends only dates[1].
        val days = if (day > 0) arrayListOf<String?>(dates[day - 1]) else null
        api.getB2bSummary(pref.getInt("event_id", 0), page, null, null, days, statuses, null).enqueue(object : Callback<B2bSummaryModel?> {
            override fun onResponse(call: Call<B2bSummaryModel?>, response: Response<B2bSummaryModel?>) {
                loading = false
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@B2bSummaryActivity)
                    return
                }
                // Page 1 replaces the list; later pages append.
                if (page == 1) list.clear()
                // No box checked asks for no status at all, which the server reads as every status.
                if (statuses.isNotEmpty()) list.addAll(body.data ?: listOf())
                // The page field moves only after a successful reply, so a failed next-page load
                // is asked for again from the same page.
                this@B2bSummaryActivity.page = page
                // Compares current_page with last_page. A missing value falls back to the
                // requested page, so a reply with neither counts as the last page.
                lastPage = (body.current_page ?: page) >= (body.last_page ?: page)
                // The empty note shows whenever no rows remain, including when no box is checked.
                findViewById<View>(R.id.tvEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<B2bSummaryModel?>, t: Throwable) {
                loading = false
                Global().errorMessage(t, this@B2bSummaryActivity)
            }
        })
    }

    /**
     * 20 shows as confirmed, 30 as rejected and 40 as cancelled; 10 or any other code, null
     * included, shows as pending.
     */
    private fun status(code: Int?) = getString(when (code) {
        20 -> R.string.lbl_confirmed
        30 -> R.string.lbl_rejected
        40 -> R.string.lbl_cancelled
        else -> R.string.lbl_pending
    })

    /**
     * 20 takes the confirmed colour and 10 the normal text colour; every other code, null
     * included, takes the rejected colour.
     */
    private fun statusColor(code: Int?) = ContextCompat.getColor(this, when (code) {
        20 -> R.color.nv_status_confirmed
        10 -> R.color.nv_text_primary
        else -> R.color.nv_status_rejected
    })

    /**
     * The user's id from preferences, 0 when none is saved; it decides which side of a meeting the
     * user is on.
     */
    private fun me() = pref.getInt(GlobalStuffs.PREF_USER_ID, 0)

    /** The one the user meets: the other side of the meeting. */
    private fun other(m: B2bSummary) = if (m.from_id == me()) m.to_name else m.from_name

    /**
     * Reads list directly, so every change to the list needs notifyDataSetChanged.
     */
    private inner class Adapter : RecyclerView.Adapter<TitleDetailHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TitleDetailHolder(parent)
        override fun getItemCount() = list.size
        override fun onBindViewHolder(holder: TitleDetailHolder, position: Int) {
            val m = list[position]
            holder.title.text = other(m)
            // Reads like "<date> <slot> · Pending", coloured by status.
            holder.detail.text = "${m.bookingdate} ${m.timeslot} · ${status(m.meeting_status)}"
            holder.detail.setTextColor(statusColor(m.meeting_status))
            // A missing meeting_id asks for the details of meeting 0.
            holder.itemView.setOnClickListener { details(m.meeting_id ?: 0) }
        }
    }

    /**
     * Fetches the meeting again instead of using the row, so the dialog shows its current status.
     */
    private fun details(meetingId: Int) {
        api.getB2bBookingDetails(pref.getInt("event_id", 0), meetingId).enqueue(object : Callback<B2bSummary?> {
            override fun onResponse(call: Call<B2bSummary?>, response: Response<B2bSummary?>) {
                val m = response.body()
                if (!response.isSuccessful || m == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@B2bSummaryActivity)
                    return
                }
                // Empty comments and an empty rejection note become null, and null lines drop out.
                // The company line shows from_company when the user is not the sender, and
                // to_company otherwise or when from_company is null.
                val text = listOfNotNull("${m.bookingdate} ${m.timeslot}", m.venue_name, m.from_company.takeIf { m.from_id != me() } ?: m.to_company,
                    m.comments?.ifEmpty { null }, status(m.meeting_status), m.rejection_note?.ifEmpty { null }, m.file).joinToString("\n")
                val dialog = AlertDialog.Builder(this@B2bSummaryActivity).setTitle(other(m)).setMessage(text)
                // Only the invited side (to_id) of a pending meeting may accept it, setting 20, or
                // reject it with a note, setting 30.
                if (m.meeting_status == 10 && m.to_id == me()) {
                    dialog.setPositiveButton(R.string.lbl_accept) { _, _ -> change(meetingId, 20, null) }
                    dialog.setNegativeButton(R.string.lbl_reject) { _, _ -> note(R.string.lbl_reject) { change(meetingId, 30, it) } }
                }
                // Cancel is offered while the status is 10 or 20, and also when the status is
                // missing, which counts as 0.
                if ((m.meeting_status ?: 0) <= 20) {
                    dialog.setNeutralButton(R.string.lbl_cancel_meeting) { _, _ -> note(R.string.lbl_cancel_meeting) { cancel(meetingId, it) } }
                }
                dialog.show()
            }

            override fun onFailure(call: Call<B2bSummary?>, t: Throwable) {
                Global().errorMessage(t, this@B2bSummaryActivity)
            }
        })
    }

    /** Asks for the note that goes with a rejection or a cancellation. */
    private fun note(title: Int, then: (String) -> Unit) {
        // The note may be left empty; it is sent as typed.
        val field = EditText(this).apply { hint = getString(R.string.lbl_note_hint) }
        // The dialog has only the action button; dismissing it drops the action.
        AlertDialog.Builder(this).setView(field)
            .setPositiveButton(title) { _, _ -> then(field.text.toString()) }.show()
    }

    private fun change(meetingId: Int, status: Int, note: String?) {
        // Sends the new status with the note, null for an accept; done reports the result and
        // reloads.
        api.changeBookingStatus(pref.getInt("event_id", 0), meetingId, status, note).enqueue(done)
    }

    private fun cancel(meetingId: Int, note: String) {
        api.cancelMeeting(pref.getInt("event_id", 0), meetingId, note).enqueue(done)
    }

    /** After a change: the server's word, and the list again. */
    private val done = object : Callback<ResponseBody?> {
        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            // An error reply reloads page 1 too, but a network failure does not.
            if (!response.isSuccessful) {
                Global().errorMessage(response.code(), response.errorBody()?.string(), this@B2bSummaryActivity)
            } else {
                val message = try {
                    JSONObject(response.body()?.string() ?: "").optString("message")
                } catch (e: Exception) {
                    ""
                }
                Toast.makeText(this@B2bSummaryActivity, message, Toast.LENGTH_SHORT).show()
            }
            getData(1)
        }

        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            Global().errorMessage(t, this@B2bSummaryActivity)
        }
    }

    /** A meeting with a delegate: pick one from the list, then book. */
    private fun newMeeting() {
        // Reuses the appointment choice layout, of which only lla stays visible.
        val choice = LayoutNewAppointmentBinding.inflate(layoutInflater)
        // Meetings with an exhibitor's team (exhibitor_badge, "team") are not served yet: delegates only.
        choice.llb.visibility = View.GONE
        val dialog = AlertDialog.Builder(this).setTitle(R.string.lbl_new_meeting).setView(choice.root).show()
        choice.lla.setOnClickListener {
            dialog.dismiss()
            // "_fromFab" set to "b2b" goes to the list screen; the picked delegate is read back in
            // onActivityResult under PICK_DELEGATE.
            startActivityForResult(Intent(this, DelegatesListActivity::class.java).putExtra("_fromFab", "b2b")
                .putExtra("_title", getString(R.string.lbl_with_delegate)), PICK_DELEGATE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The "model" extra is read before the checks; booking opens only for this request code
        // with RESULT_OK and a delegate present.
        val delegate = data?.getSerializableExtra("model") as Delegate?
        if (requestCode == PICK_DELEGATE && resultCode == RESULT_OK && delegate != null) {
            // Type 30 is also the booking screen's own default.
            startActivity(Intent(this, B2BMeetingScheduleActivity::class.java).putExtra("_id", delegate.delegate_id).putExtra("type", 30))
        }
    }

    companion object {
        /**
         * Same value as the booking screen's file request code, but each activity receives only
         * results from its own requests.
         */
        private const val PICK_DELEGATE = 1
    }
}
