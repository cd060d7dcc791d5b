/*
 * Fetches the feedback forms with the "_data" keys as query parameters. It builds one question per
 * form, sorted by feedback_order, and records each in `answers` with its radio group or its text
 * box. A swipe refetches and rebuilds everything. submit walks `answers` in order and stops at the
 * first required form left unanswered. Otherwise it posts all answers together and closes the
 * screen on success.
 */
package com.gardera.nevendo

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.databinding.ActivityPollBinding
import com.gardera.nevendo.model.FeedBackForm
import com.gardera.nevendo.model.Options
import org.json.JSONArray
import org.json.JSONObject

/**
 * The event's feedback forms (`_data`: the menu's JSON, sent as the query): a form with options is
 * answered by choosing one, any other by text; required forms must be answered before sending.
 */
class FeedBackFormsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPollBinding
    private lateinit var pref: SharedPreferences
    /**
     * One entry per form shown; exactly one of the group or the text box is non-null.
     */
    private val answers = ArrayList<Triple<FeedBackForm, RadioGroup?, EditText?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.tvToolbarTitle.text = intent.getStringExtra("_title")
        binding.appBar.ivleftIcon.setOnClickListener { finish() }
        pref = getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        binding.swipeRefresh.setOnRefreshListener { getData() }
        binding.btSubmit.setOnClickListener { submit() }
        getData()
    }

    private fun api() = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)

    private fun getData() {
        val params = HashMap<String?, String?>()
        intent.getStringExtra("_data")?.let { data ->
            val json = JSONObject(data)
            // Every value is sent as its string form; a nested object becomes its JSON text.
            json.keys().forEach { params[it] = json.get(it).toString() }
        }
        GSAPI.send(api().getFeedback(pref.getInt("event_id", 0), params), this) { model ->
            binding.llForQuestions.removeAllViews()
            answers.clear()
            model.feedback?.sortedBy { it.feedback_order }?.forEach { form ->
                val value = form.feedback_values
                // Option ids are passed on as strings; the saved answer's option id is passed the
                // same way.
                val options = form.feedback_options?.map { Options(it.feedback_option_value, it.feedback_option_id.toString()) }
                val group = if (options.isNullOrEmpty()) null
                else binding.llForQuestions.addQuestion(form.feedback_name, options, value?.feedback_option_id?.toString())
                // A form without options gets a text box, filled in with the saved remarks.
                val text = if (group == null) EditText(this).apply {
                    hint = form.feedback_name
                    setText(value?.remarks)
                    binding.llForQuestions.addView(this)
                } else null
                answers.add(Triple(form, group, text))
            }
            binding.tvError.visibility = View.GONE
            // The send button hides when there are no forms or when `edit` is 0.
            binding.btSubmit.visibility = if (answers.isEmpty() || model.edit == 0) View.GONE else View.VISIBLE
        }
        // Turned off as soon as the request is queued, not when its answer arrives.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun submit() {
        val data = JSONArray()
        for ((form, group, text) in answers) {
            // View.NO_ID, meaning nothing is checked, becomes null.
            val option = group?.checkedRadioButtonId?.takeIf { it != View.NO_ID }
            val remarks = text?.text?.toString()?.trim().orEmpty()
            // An option form needs a choice and a text form needs non-blank text. The first
            // required form that fails stops the whole submit.
            if (form.feedback_required == 1 && (if (group != null) option == null else remarks.isEmpty())) {
                binding.tvError.setText(R.string.lbl_fill_required)
                binding.tvError.visibility = View.VISIBLE
                return
            }
            // JSONObject.put with a null value removes the key, so text answers carry no
            // feedback_option_id. Option answers send remarks "".
            data.put(JSONObject().put("feedback_id", form.feedback_id).put("feedback_option_id", option).put("remarks", remarks))
        }
        GSAPI.send(api().postFeedback(pref.getInt("event_id", 0), data), this) {
            Toast.makeText(this, R.string.lbl_answers_sent, Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
