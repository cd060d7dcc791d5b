/*
 * Shows the details of one program schedule, fetched from the server by the id passed in the
 * intent. onCreate sets the title and handlers and starts getData. On a successful response,
 * getData calls setData, which stores the model in _model, fills the views and builds the
 * sub-programme list. The Rate and Q&A handlers read _model, so they only carry real values once a
 * response has arrived. Pull-to-refresh repeats the same fetch, and getData's callbacks turn the
 * spinner off.
 */
package com.gardera.nevendo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.adapter.SessionDetailsAdapter
import com.gardera.nevendo.databinding.ActivitySessionDetailsBinding
import com.gardera.nevendo.model.ProgramSchedule
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SessionDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySessionDetailsBinding

    private val glo = Global()
    private var _model: ProgramSchedule? = null
    private lateinit var adapter: SessionDetailsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySessionDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing title, or one equal to the literal "Program Schedule", is replaced by the
        // localized program_details string.
        var title: String? = intent.getStringExtra("_title")
        val titlePrefaced = getString(R.string.program_details)
        if (title == null || title == "Program Schedule") {
            title = titlePrefaced
        }
        binding.toolbar1.tvToolbarTitle.text = title

        binding.toolbar1.ivleftIcon.setOnClickListener { finish() }
        binding.swipeToRefresh.setColorSchemeResources(R.color.bodyBgColor)
        // The spinner starts on at once and is turned off only inside getData's callbacks.
        binding.swipeToRefresh.isRefreshing = true

        val model: Serializable? = intent.getSerializableExtra("_model")
        if (model is ProgramSchedule) {
        }

        // An id of 0 is both the default for a missing extra and the value that blocks every
        // fetch, on first load and on refresh.
        val id = intent.getIntExtra("_id", 0)
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            if (id == 0) {
                Toast.makeText(applicationContext, "Model not found", Toast.LENGTH_SHORT).show()
            } else {
                getData(id)
            }
        }

        if (id != 0) {
            getData(id)
        } else {
            Toast.makeText(applicationContext, "Model not found", Toast.LENGTH_SHORT).show()
        }

        binding.btnRate.setOnClickListener {
            // _model stays null until setData runs, so a tap before the first successful load
            // sends a null programId extra.
            startActivity(Intent(this, RatingActivity::class.java).putExtra("programId", _model?.program_schedule_id))
        }

        binding.btnQa.setOnClickListener {
            val intent = Intent(this, QAActivity::class.java)
            intent.putExtra("programTitle", _model?.program_schedule_title)
            intent.putExtra("programId", _model?.program_schedule_id)
            intent.putExtra("_video", _model?.youtube_link)
            startActivity(intent)
        }
    }

    /**
     * Runs on every successful fetch, so a refresh replaces _model, the texts and the adapter
     * together.
     */
    private fun setData(model: ProgramSchedule) {
        val sp = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        _model = model

        // The Q&A button shows only when program_schedule_question is exactly 10 and the stored
        // user_type is non-zero; for example, question 10 with user_type 0 stays hidden.
        if (model.program_schedule_question == null || model.program_schedule_question != 10 || sp.getInt("user_type", 0) == 0) {
            binding.btnQa.visibility = View.GONE
        } else {
            binding.btnQa.visibility = View.VISIBLE
        }

        binding.Title.text = model.program_schedule_title
        val dt = Calendar.getInstance()
        dt.time = glo.getPgmDate(model.program_schedule_date)
        // The format is a two-digit day, the abbreviated month name in the device locale and a
        // four-digit year.
        val pgmDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dt.time)
        binding.tvDate.text = pgmDate

        val startTime = glo.getPgmTimeLocal(model.program_schedule_start, model.program_schedule_end, "-")
        binding.tvTime.text = startTime
        // Hides llLocal and stacks the time label above the value, both at full width.
        val newParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.llLocal.visibility = View.GONE
        binding.llTime1.orientation = LinearLayout.VERTICAL
        binding.lbTime1.text = getString(R.string.time)
        binding.lbTime1.layoutParams = newParams
        binding.tvTime.layoutParams = newParams

        // Copies the sub-programmes into a new list; a null list gives an empty adapter instead of
        // a crash.
        adapter = SessionDetailsAdapter(ArrayList(model.sub_programmes_new ?: arrayListOf()), this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(false)
    }

    private fun getData(id: Int) {
        val sp = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        val eventId = sp.getInt("event_id", 0)
        ApiInterface.createAuth(this, sp.getString("token","")!!).getProgrammeDetails(eventId, id, 10).enqueue(object: Callback<ProgramSchedule?> {
            override fun onResponse(call: Call<ProgramSchedule?>, response: Response<ProgramSchedule?>) {
                try {
                    val model = response.body()
                    if (model != null) {
                        setData(model)
                    } else {
                        // When there is no body, the error body and HTTP code go to
                        // glo.errorMessage; if the error body is also null, nothing is shown.
                        response.errorBody()?.let { glo.errorMessage(response.code(), it.string(), this@SessionDetailsActivity) }
                    }
                } catch (ex: Exception) {
                    Toast.makeText(applicationContext, ex.localizedMessage, Toast.LENGTH_SHORT).show()
                    ex.printStackTrace()
                }
                // This sits after the try/catch so the spinner stops even when setData throws.
                binding.swipeToRefresh.isRefreshing = false
            }

            override fun onFailure(call: Call<ProgramSchedule?>, t: Throwable) {
                t.printStackTrace()
                binding.swipeToRefresh.isRefreshing = false
                glo.errorMessage(t, this@SessionDetailsActivity)
            }
        })
    }
}
