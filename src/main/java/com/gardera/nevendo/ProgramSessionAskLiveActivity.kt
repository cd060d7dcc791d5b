/*
 * onCreate turns the `_video` extra into a YouTube id and starts the player. It then wires two
 * spinners backed by paired lists: sessions and sessionNames for the sub-sessions, and speakers
 * and speakerNames for the chosen sub-session's speakers. getSessions refills the first pair from
 * the schedule endpoint, and selecting a sub-session refills the second pair. ask maps the two
 * selected positions back to the session id and speaker id it posts. Both requests go through the
 * shared Volley queue with the stored token, and an invalid-token reply is handed to
 * GlobalStuffs.InvalidToken.
 */
package com.gardera.nevendo

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.gardera.nevendo.databinding.ActivityBusinessSessionAskLiveBinding
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.ProgramSession
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.gson.Gson
import org.json.JSONObject

/**
 * A session's live stream (`_video`, a YouTube link or id) with a form to ask a speaker of one of
 * the session's (`_id`) sub-sessions that take questions.
 */
class ProgramSessionAskLiveActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    private lateinit var binding: ActivityBusinessSessionAskLiveBinding
    /**
     * Filled together with sessionNames, so one spinner position indexes both lists.
     */
    private val sessions = ArrayList<ProgramSession>()
    private val sessionNames = ArrayList<String>()
    /**
     * speakerNames has an extra "All" at index 0, so the speaker at spinner position p is
     * speakers[p - 1].
     */
    private val speakers = ArrayList<Delegate>()
    private val speakerNames = ArrayList<String>()
    private lateinit var sessionAdapter: ArrayAdapter<String>
    private lateinit var speakerAdapter: ArrayAdapter<String>
    private var videoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBusinessSessionAskLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar1.tvToolbarTitle.text = getString(R.string.ask_title)
        binding.toolbar1.ivleftIcon.setOnClickListener { onBackPressed() }
        binding.toolbar1.imageView7.visibility = View.GONE
        binding.tvTitle.text = GlobalStuffs.sessionName

        videoId = intent.getStringExtra("_video")?.let {
            if (!it.startsWith("http")) it
            else if (it.contains("watch")) Uri.parse(it).getQueryParameter("v")
            else it.split("/").last()
        }
        // Without an id the player is hidden and never initialised, so the player callbacks below
        // do not run.
        if (videoId != null) binding.player.initialize(GS.YOUTUBE_KEY, this)
        else binding.player.visibility = View.GONE

        sessionAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, sessionNames)
        sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSubSession.adapter = sessionAdapter
        speakerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, speakerNames)
        speakerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSpeaker.adapter = speakerAdapter
        binding.spinnerSubSession.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // "All" first, as on the ask screen: it means no speaker is chosen yet.
                speakers.clear()
                // The spinner's position indexes sessions because sessions and sessionNames are
                // filled together.
                sessions[position].speakers?.let { speakers.addAll(it) }
                speakerNames.clear()
                speakerNames.add("All")
                speakers.forEach { speakerNames.add(it.delegate_badge_name ?: "") }
                speakerAdapter.notifyDataSetChanged()
                // Resets to "All", so a speaker chosen for one sub-session does not carry over to
                // another.
                binding.spinnerSpeaker.setSelection(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.btOk.setOnClickListener { ask() }
        binding.swipeToRefresh.setOnRefreshListener { getSessions() }
        getSessions()
    }

    private fun token() = getSharedPreferences(GlobalStuffs.PREFNAME, 0).getString(GlobalStuffs.PrefToken, "")

    /** The sub-sessions of the session, of which those that take questions can be asked. */
    private fun getSessions() {
        // The token and id are appended to the URL as query parameters. The POST itself has no
        // body.
        val url = GlobalStuffs.session_scheduleURL + "&token=" + token() + "&id=" + intent.getStringExtra("_id")
        AppController.getInstance().addToRequestQueue(JsonObjectRequest(Request.Method.POST, url, null, {
            binding.swipeToRefresh.isRefreshing = false
            // On a false status only an invalid token is acted on. Other failures leave the lists
            // as they were.
            if (!it.getBoolean("status")) {
                if (it.getString("msg").contentEquals(GlobalStuffs.Invalid_Token)) GlobalStuffs.InvalidToken(this)
                return@JsonObjectRequest
            }
            sessions.clear()
            sessionNames.clear()
            // Only sub-sessions whose question field is "10" are kept.
            Gson().fromJson(it.getJSONArray("info").toString(), Array<ProgramSession>::class.java)
                .filter { s -> s.question == "10" }
                .forEach { s -> sessions.add(s); sessionNames.add(s.name) }
            sessionAdapter.notifyDataSetChanged()
            // With no such sub-session, the form is hidden and the no-questions label is shown
            // instead.
            binding.llQuery.visibility = if (sessions.isEmpty()) View.GONE else View.VISIBLE
            binding.tvError.visibility = if (sessions.isEmpty()) View.VISIBLE else View.GONE
            binding.tvError.text = getString(R.string.lbl_no_questions)
        }, {
            binding.swipeToRefresh.isRefreshing = false
            Global().errorMessage(it, this)
        }))
    }

    private fun ask() {
        val speaker = binding.spinnerSpeaker.selectedItemPosition
        val query = binding.etQuery.text.toString().trim()
        // Position 0 is "All", so a real speaker must be picked. This check runs before the text
        // check.
        if (speaker < 1) {
            GSC.toast(this, "Please Choose a Speaker")
            return
        }
        if (query.isEmpty()) {
            GSC.toast(this, "Please enter a query")
            return
        }
        // show_member is "20" when the checkbox is ticked and "10" otherwise. All values are sent
        // as form fields through getParams, and the request is queued with the tag "api".
        val params = hashMapOf(
            "id" to sessions[binding.spinnerSubSession.selectedItemPosition].id,
            "speaker" to speakers[speaker - 1].delegate_id.toString(),
            "query" to query,
            "show_member" to if (binding.checkbox.isChecked) "20" else "10",
            "token" to token())
        AppController.getInstance().addToRequestQueue(object : StringRequest(Request.Method.POST, GlobalStuffs.session_queryURL, {
            val reply = JSONObject(it)
            if (reply.getBoolean("status")) {
                GSC.toast(applicationContext, "Query posted  successfully")
                // Only a successful post clears the query. On an error the text stays for another
                // try.
                binding.etQuery.setText("")
            } else if (reply.getString("msg").contentEquals(GlobalStuffs.Invalid_Token)) {
                GlobalStuffs.InvalidToken(this)
            } else {
                GSC.toast(applicationContext, reply.getString("msg"))
            }
        }, { Global().errorMessage(it, this) }) {
            override fun getParams(): Map<String, String?> = params
        }, "api")
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // cueVideo loads the video without playing it. After a restore the player keeps its own
        // state, so the video is not cued again.
        if (!wasRestored) player?.cueVideo(videoId)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        // Shows the failure reason as a toast. The ask form stays usable.
        GSC.toast(this, errorReason.toString())
    }
}
