/*
 * Keeps one list of a programme's questions that QaModeratorAdapter shows. load fills it page by
 * page; reload, swipe to refresh and unhide all empty it first. Show or hide for one question and
 * show next both go through itemAnswer: the first patches the matching row with the server's copy,
 * the second shows the question's text and reloads. Settings opens SessionSettingsActivity with
 * the same programme id.
 */
package com.gardera.nevendo.moderator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.ApiInterface
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.SessionSettingsActivity
import com.gardera.nevendo.adapter.QaModeratorAdapter
import com.gardera.nevendo.databinding.ActivityQaModeratorBinding
import com.gardera.nevendo.model.QAModeratorModel
import com.gardera.nevendo.model.QaModeratorItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Q&A moderation of a programme (`_id`): its questions, each to show live, hide or pin; show the
 * next one, unhide all, and the session's settings.
 */
class QaModeratorActivity : AppCompatActivity() {
    private lateinit var binding: ActivityQaModeratorBinding
    private lateinit var adapter: QaModeratorAdapter
    private val list = ArrayList<QaModeratorItem>()
    private var programId = 0
    private var eventId = 0
    private lateinit var api: ApiInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQaModeratorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.tvToolbarTitle.text = "Q&A"
        binding.appBar.imageView7.visibility = View.GONE
        binding.appBar.ivleftIcon.setOnClickListener { finish() }
        binding.tvSessionName.text = intent.getStringExtra("_title")
        programId = intent.getIntExtra("_id", 0)
        eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        api = ApiInterface.create2(this)

        // The adapter reports a question id and a new status; nothing is sent unless both are
        // present.
        adapter = QaModeratorAdapter(list, this) { id, status ->
            if (id != null && status != null) {
                api.showOrHideQuestions(eventId, programId, id, status).enqueue(itemAnswer(false))
            }
        }
        binding.rvQA.adapter = adapter
        // Pulling down starts a fresh load from page 1, and load turns the spinner off again.
        binding.swipeRefresh.setOnRefreshListener { reload() }
        binding.btShowNext.setOnClickListener { api.showNext(eventId, programId).enqueue(itemAnswer(true)) }
        // Clears the list and loads page 1 from the unhide reply; any further pages come from
        // getQuestionsList, because load always requests the next page there.
        binding.btUnHide.setOnClickListener { list.clear(); load(api.unhideAllQuestions(eventId, programId, 1)) }
        binding.btSettings.setOnClickListener {
            startActivity(Intent(this, SessionSettingsActivity::class.java).putExtra("_id", programId))
        }
        reload()
    }

    private fun reload() {
        list.clear()
        // The last argument is null for the first page; later pages pass the id of the last
        // question held.
        load(api.getQuestionsList(eventId, programId, 1, null))
    }

    /** Adds the page to the list, then asks for the next one until the last. */
    private fun load(call: Call<QAModeratorModel?>) {
        call.enqueue(object : Callback<QAModeratorModel?> {
            override fun onResponse(call: Call<QAModeratorModel?>, response: Response<QAModeratorModel?>) {
                // Stops the refresh spinner on every outcome, an empty body included.
                binding.swipeRefresh.isRefreshing = false
                val model = response.body()
                if (model == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@QaModeratorActivity)
                    return
                }
                list.addAll(model.data)
                // The page is last when current_page reaches last_page, with a missing value
                // counting as 1; with current_page 2 and last_page 4 the adapter is told it is not
                // last.
                adapter.setIsLastPage((model.current_page ?: 1) >= (model.last_page ?: 1))
                adapter.notifyDataSetChanged()
                // Asks for the page after the one just received (page 3 in that case) with the
                // last loaded question's id, or null if the list is still empty.
                if (!adapter.isLastPage) load(api.getQuestionsList(eventId, programId, (model.current_page ?: 1) + 1, list.lastOrNull()?.program_queries_id))
            }

            override fun onFailure(call: Call<QAModeratorModel?>, t: Throwable) {
                binding.swipeRefresh.isRefreshing = false
                Global().errorMessage(t, this@QaModeratorActivity)
            }
        })
    }

    /** The question as the server now has it replaces the row; show next reloads the list. */
    private fun itemAnswer(next: Boolean) = object : Callback<QaModeratorItem?> {
        override fun onResponse(call: Call<QaModeratorItem?>, response: Response<QaModeratorItem?>) {
            val item = response.body()
            if (item == null) {
                Global().errorMessage(response.code(), response.errorBody()?.string(), this@QaModeratorActivity)
                return
            }
            // -1 when the question is not in the list, as after a reload has emptied it.
            val i = list.indexOfFirst { it.program_queries_id == item.program_queries_id }
            if (next) {
                Toast.makeText(this@QaModeratorActivity, item.program_queries_question, Toast.LENGTH_SHORT).show()
                // The question just shown is reported in a toast, then the whole list is fetched
                // again from page 1.
                reload()
            } else if (i >= 0) {
                // A show or hide change replaces only that row; a question not in the list is
                // ignored.
                list[i] = item
                adapter.notifyItemChanged(i)
            }
        }

        override fun onFailure(call: Call<QaModeratorItem?>, t: Throwable) {
            Global().errorMessage(t, this@QaModeratorActivity)
        }
    }
}
