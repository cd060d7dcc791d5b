/*
 * Loads every page of a programme's contestants into one list and shows one row for each, with
 * chest number, badge name, an attendance button and a remark button. Both buttons call update,
 * which sends the row's schedule id with the new remark or attendance, shows the reply's message
 * and then reloads the whole list from page one. The event id comes from shared preferences; the
 * programme id, `__type` and fromPage come from the launching intent, and both server calls pass
 * the same type and fromPage.
 */
package com.gardera.nevendo.moderator

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.ApiInterface
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.model.ContestantProgramSchedules
import com.gardera.nevendo.model.ContestantProgramSchedulesModel
import com.google.android.material.button.MaterialButton
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The contestants of a programme (`_id`, getContestantScanResults): each one's attendance
 * (10 present, 20 absent) and remark, recorded with updateContestantAttendance.
 */
class ContestantActivity : AppCompatActivity() {
    /**
     * The paging callbacks append to it and Rows reads it on every bind; only reload empties it.
     */
    private val list = ArrayList<ContestantProgramSchedules>()
    private lateinit var api: ApiInterface
    private var eventId = 0
    private var programId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_list)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        findViewById<View>(R.id.btScan).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).adapter = Rows()
        eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        programId = intent.getIntExtra("_id", 0)
        api = ApiInterface.create2(this)
        reload()
    }

    private fun reload() {
        // Clearing first keeps rows from doubling, since each page's callback only appends.
        list.clear()
        getData(1)
    }

    private fun getData(page: Int) {
        // `__type` defaults to 20 when the intent has none, and the last argument is always null
        // here.
        api.getContestantScanResults(eventId, programId, intent.getIntExtra("__type", 20), intent.getStringExtra("fromPage"), page, null)
            .enqueue(object : Callback<ContestantProgramSchedulesModel?> {
                override fun onResponse(call: Call<ContestantProgramSchedulesModel?>, response: Response<ContestantProgramSchedulesModel?>) {
                    val model = response.body()
                    // A response with no parsed body, such as an error status, stops here, so no
                    // further pages are requested.
                    if (model == null) {
                        Global().errorMessage(response.code(), response.errorBody()?.string(), this@ContestantActivity)
                        return
                    }
                    list.addAll(model.data)
                    findViewById<RecyclerView>(R.id.rvList).adapter?.notifyDataSetChanged()
                    findViewById<View>(R.id.tvEmpty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    // Fetches the pages one after another, each only after the previous one has
                    // arrived: with current_page 1 and last_page 3 it asks for page 2, then page
                    // 3, then stops. A missing value counts as 1, so a response without paging
                    // fields ends the chain.
                    if ((model.current_page ?: 1) < (model.last_page ?: 1)) getData(page + 1)
                }

                override fun onFailure(call: Call<ContestantProgramSchedulesModel?>, t: Throwable) {
                    Global().errorMessage(t, this@ContestantActivity)
                }
            })
    }

    private fun update(c: ContestantProgramSchedules, remark: String?, attendance: Int) {
        api.updateContestantAttendance(eventId, programId, c.contestant_program_schedules_id, remark, attendance,
            intent.getIntExtra("__type", 20), intent.getStringExtra("fromPage")).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val body = response.body()
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@ContestantActivity)
                    return
                }
                // Reads the body once as JSON and shows its message, or an empty toast if that key
                // is absent; a body that is not a JSON object makes JSONObject throw.
                Toast.makeText(this@ContestantActivity, JSONObject(body.string()).optString("message"), Toast.LENGTH_SHORT).show()
                // Reloading instead of patching the row means the list shows what the server now
                // stores.
                reload()
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Global().errorMessage(t, this@ContestantActivity)
            }
        })
    }

    private inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_contestant, parent, false)) {}

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val c = list[position]
            val v = holder.itemView
            v.findViewById<TextView>(R.id.tvChest).text = c.contestant_program_schedules_chest_no ?: ""
            v.findViewById<TextView>(R.id.tvName).text = c.delegate?.delegate_badge_name ?: ""
            // Only 10 counts as present; any other value shows as Absent.
            val present = c.attendance == 10
            v.findViewById<MaterialButton>(R.id.btAttendance).run {
                text = if (present) "Present" else "Absent"
                setBackgroundColor(ContextCompat.getColor(context, if (present) R.color.green else R.color.RED))
                // Sends the opposite state, 10 becoming 20 and anything else becoming 10, and
                // passes the current remark so it is kept.
                setOnClickListener { update(c, c.remark_note, if (present) 20 else 10) }
            }
            // The dialog is prefilled with the current remark; Ok sends the edited text with the
            // attendance unchanged, and Cancel sends nothing.
            v.findViewById<View>(R.id.btRemark).setOnClickListener {
                val field = EditText(this@ContestantActivity)
                field.setText(c.remark_note ?: "")
                field.hint = "Remark"
                AlertDialog.Builder(this@ContestantActivity).setTitle(c.delegate?.delegate_badge_name).setView(field)
                    .setPositiveButton("Ok") { _, _ -> update(c, field.text.toString(), c.attendance) }
                    .setNegativeButton("Cancel", null).show()
            }
        }
    }
}
