/*
 * Shows the event's quiz or poll by inflating the poll layout into this activity's frame, under
 * the activity's own toolbar. getData loads the questions through GSAPI, and show builds one radio
 * group for each question in groups, keyed by question id. submit posts one request for each
 * answered question, and after the last one succeeds it reloads so the saved answers show.
 */
package com.gardera.nevendo

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.databinding.ActivityCustomFragmentBinding
import com.gardera.nevendo.databinding.ActivityPollBinding
import com.gardera.nevendo.model.Options
import com.gardera.nevendo.model.SessionPoll

/**
 * The event's quiz or opinion poll (`_code` "quiz" or "opinion_poll"): each question with its
 * options, one answer each, sent once every question is answered.
 */
class CustomFragmentActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCustomFragmentBinding
    private lateinit var poll: ActivityPollBinding
    private lateinit var pref: SharedPreferences
    /**
     * Question id to its radio group; the checked button id in each group is the chosen option's
     * id.
     */
    private val groups = HashMap<Int, RadioGroup>()
    private var isQuiz = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflated into frameLayout; the poll's own app bar is hidden because toolbar1 is used.
        poll = ActivityPollBinding.inflate(layoutInflater, binding.frameLayout, true)
        poll.appBar.root.visibility = View.GONE
        binding.toolbar1.tvToolbarTitle.text = intent.getStringExtra("_title")
        binding.toolbar1.ivleftIcon.setOnClickListener { finish() }
        pref = getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        // Any _code other than "quiz" loads the poll.
        isQuiz = intent.getStringExtra("_code") == "quiz"
        poll.swipeRefresh.setOnRefreshListener { getData() }
        poll.btSubmit.setOnClickListener { submit() }
        getData()
    }

    private fun api() = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)

    /** The event's own quiz and poll are those of programme 0. */
    private fun getData() {
        val eventId = pref.getInt("event_id", 0)
        val call = if (isQuiz) api().getSessionQuiz(eventId, 0) else api().getSessionPoll(eventId, 0)
        // show runs with the response that GSAPI delivers.
        GSAPI.send(call, this) { show(it) }
        poll.swipeRefresh.isRefreshing = false
    }

    private fun show(data: SessionPoll) {
        // Quiz and poll questions are mapped to the same shape, (id, question, options) paired
        // with the saved answer, so the rest ignores the kind.
        val questions = if (isQuiz) data.quiz?.map { Triple(it.id, it.question, it.options) to it.answer }
        else data.poll?.map { Triple(it.id, it.question, it.options) to it.answer }
        poll.llForQuestions.removeAllViews()
        // Groups from the last load are dropped along with their views.
        groups.clear()
        questions?.forEach { (q, answer) ->
            groups[q.first] = poll.llForQuestions.addQuestion(q.second, q.third, answer)
        }
        poll.tvCount.text = getString(R.string.lbl_questions_count, groups.size)
        poll.tvTimer.text = data.current_time
        poll.tvError.visibility = if (groups.isEmpty()) View.VISIBLE else View.GONE
        poll.tvError.setText(R.string.lbl_quiz_empty)
        // True only when the list exists and every question has an answer. A null list gives
        // false.
        val answered = questions?.all { it.second != null } == true
        // Submit is hidden when there are no questions, or when all are answered and edit is 0;
        // with edit 1 answers can be sent again.
        poll.btSubmit.visibility = if (groups.isEmpty() || (answered && data.edit == 0)) View.GONE else View.VISIBLE
    }

    private fun submit() {
        // Any group with no checked button blocks sending.
        if (groups.values.any { it.checkedRadioButtonId == View.NO_ID }) {
            poll.tvError.setText(R.string.lbl_answer_all)
            poll.tvError.visibility = View.VISIBLE
            return
        }
        poll.tvError.visibility = View.GONE
        val eventId = pref.getInt("event_id", 0)
        // Counts the requests still waiting. Each success decrements it, and only the last one
        // shows the toast and reloads.
        var left = groups.size
        groups.forEach { (question, group) ->
            val call = if (isQuiz) api().postQuiz(eventId, 0, question, group.checkedRadioButtonId)
            else api().postPoll(eventId, 0, question, group.checkedRadioButtonId)
            GSAPI.send(call, this) {
                if (--left == 0) {
                    Toast.makeText(this, R.string.lbl_answers_sent, Toast.LENGTH_SHORT).show()
                    getData()
                }
            }
        }
    }
}

/** Adds a question and a radio button for each option (its id the option's id); returns the group. */
internal fun LinearLayout.addQuestion(question: String?, options: List<Options>?, checked: String?): RadioGroup {
    // The padding values are in pixels.
    addView(TextView(context).apply { text = question; setPadding(0, 24, 0, 8) })
    val group = RadioGroup(context)
    // Each option id is parsed to an Int and used as the button id, so it must be numeric.
    options?.forEach { option ->
        group.addView(RadioButton(context).apply { id = option.id!!.toInt(); text = option.text })
    }
    // A saved answer that is not a number is ignored, leaving the group unchecked.
    checked?.toIntOrNull()?.let { group.check(it) }
    addView(group)
    return group
}
