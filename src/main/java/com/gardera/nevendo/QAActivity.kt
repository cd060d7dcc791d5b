/*
 * Runs a session Q&A screen: it loads a programme's details by the id passed in the intent, fills
 * a spinner with its sessions, lists the chosen session's speakers that have a delegate, and posts
 * a typed question for the chosen speaker. Control flows from getData to addSpinner and setData. A
 * spinner selection sets pos and subprogram_id and rebuilds the speaker list. The Ask button reads
 * the adapter's index into _speakerId, and showdialog then calls postQuery. These steps share the
 * mutable fields below, so Ask and the dialog depend on a load and a selection having run first. A
 * YouTube player and three mutually exclusive panels (quiz, poll, Q&A) sit beside this flow.
 */
package com.gardera.nevendo

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import com.gardera.nevendo.adapter.QASpeakerAdapter
import com.gardera.nevendo.databinding.ActivityQaactivityBinding
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.ProgramSchedule
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QAActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    private lateinit var binding: ActivityQaactivityBinding
    /**
     * Index into model's sub_programmes_new for the session picked in the spinner; null until the
     * spinner's listener first fires.
     */
    var pos: Int? = null
    var live_youtube_id: String? = null
    /**
     * Last schedule returned by getData, which the Ask button indexes with pos.
     */
    var model: ProgramSchedule? = null
    var programId: Int? = null
    var programTitle: String? = null
    var _speakerId: Int? = null
    var subprogram_id: Int? = null
    var _query: String? = null
    /**
     * Sent as-is with the question; the dialog's checkbox switches it to 20 when checked and 10
     * when unchecked, and OK resets it to 10.
     */
    var _anonymous = 10
    private lateinit var adapterForSpeaker: QASpeakerAdapter

    /**
     * Ensures binding.player.initialize runs at most once per activity instance, even if
     * setYtVideo is called again.
     */
    var playerInitialized = false
    private val glo = Global()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQaactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnQuiz.setOnClickListener { setQuiz() }
        binding.btnPoll.setOnClickListener { setPoll() }
        binding.btnQA.setOnClickListener { setQA() }
        // The spinner is cleared by either getData callback, so it stays visible until the first
        // load answers.
        binding.swipeToRefresh.isRefreshing = true
        // A missing extra yields 0, which the checks below treat as "nothing to load", so
        // programId is never null here.
        programId = intent.getIntExtra("programId", 0)
        programTitle = intent.getStringExtra("programTitle")
        live_youtube_id = intent.getStringExtra("_video")
        setYtVideo()
        binding.tvPgm.setText(programTitle)
        programId?.let { if (programId != 0) getData(it) }
        // Pull-to-refresh repeats the full load, which rebuilds the spinner and the speaker
        // adapter from the new response.
        binding.swipeToRefresh.setOnRefreshListener {
            programId?.let { if (programId != 0) getData(it) }
        }
        binding.btAsk.setOnClickListener {
            val i = adapterForSpeaker.selectedIndex()
            // pos stays null until the session spinner reports a selection, so the pos!! here
            // throws if Ask is tapped before any session is chosen; the index i comes from the
            // speaker adapter, which lists only the speakers that have a delegate.
            _speakerId= model?.sub_programmes_new?.get(pos!!)?.speakers?.mapNotNull { it.delegate }?.get(i)?.delegate_id
            showdialog()
        }
    }

    /**
     * Builds the question dialog in code: a bordered multi-line EditText above an anonymity
     * checkbox. The title is the selected session's title, "ASk" when that title is null, and no
     * title when no session has been picked.
     */
    private fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(if (pos != null) (model?.sub_programmes_new?.get(pos!!)?.program_schedule_title ?: "ASk") else null)
        val input = EditText(this)
        input.hint = "Enter your query"
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.minLines = 5
        input.maxLines = 10
        input.background = null
        input.setHorizontallyScrolling(false)
        input.gravity = Gravity.START
        val mainLayout = LinearLayout(this)
        mainLayout.gravity = Gravity.START
        mainLayout.orientation = LinearLayout.VERTICAL
        mainLayout.setPadding(30, 20, 30, 10)
        val linearLayout = LinearLayout(this)
        linearLayout.gravity = Gravity.START
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setPadding(10, 10, 10, 10)
        linearLayout.setBackgroundResource(R.drawable.all_borders)
        linearLayout.addView(input)
        val checkBox = CheckBox(this)
        checkBox.hint = "Ask as anonymous"
        checkBox.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        checkBox.setPadding(20, 20, 20, 20)
        checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean -> _anonymous = if (isChecked) 20 else 10 }
        mainLayout.addView(linearLayout)
        mainLayout.addView(checkBox)
        builder.setView(mainLayout)
        // An empty query only shows a toast and sends nothing; a non-empty one is posted. In both
        // cases the anonymity value goes back to 10.
        builder.setPositiveButton("OK") { _: DialogInterface?, _: Int ->
            _query = input.text.toString()
            if (_query?.length == 0) Toast.makeText(this, "Please enter your query", Toast.LENGTH_SHORT).show()
            else postQuery()
            mainLayout.removeAllViews()
            _anonymous = 10
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.cancel() }
        // Back and outside taps cannot dismiss the dialog, so it closes only through OK or Cancel.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setOnShowListener {
            ST.getBG("btn")
                ?.let {
                    // Both buttons only exist once the dialog is shown, which is why this runs in
                    // the show listener.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ST.parseColor(it))
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ST.parseColor(it))
                }
        }

        dialog.show()
    }

    /**
     * Sends the question with the event id from preferences, the programme, speaker and session
     * ids, the query and the anonymity value. The loader overlay is shown here and hidden in both
     * callbacks.
     */
    private fun postQuery() {
        val pref = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        binding.loader.root.visibility = View.VISIBLE
        // Every !! here assumes state set earlier: _speakerId by the Ask button, subprogram_id by
        // a spinner selection, _query by the dialog.
        val call: Call<ResponseBody?> = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)
            .AskQuestion(pref.getInt("event_id", 0), programId!!, _speakerId!!, _query!!, _anonymous, (subprogram_id)!!)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    binding.loader.root.visibility = View.GONE
                    if (response.body() != null) {
                        // The body is parsed as a JSON array purely as a check: a body that is not
                        // an array throws, and the catch shows the exception message instead of
                        // the success toast.
                        JSONArray(response.body()!!.string())
                        Toast.makeText(applicationContext, "Query has been submitted successfully", Toast.LENGTH_SHORT).show()
                    } else if (response.errorBody() != null) {
                        val glo = Global()
                        glo.errorMessage(response.code(), response.errorBody()!!.string(), applicationContext)
                    }
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                t.printStackTrace()
                binding.loader.root.visibility = View.GONE
                Global().errorMessage(t, this@QAActivity)
            }
        })
    }

    /**
     * Fetches the programme's details and, on a non-null body, stores it in model, rebuilds the
     * spinner, reveals Ask and fills the speaker list. All of this runs in the same callback, so
     * adapterForSpeaker is assigned before Ask can be tapped.
     */
    private fun getData(programId: Int) {
        val pref = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        val call: Call<ProgramSchedule?> = ApiInterface.createAuth(this, pref.getString("token", "")!!)
            .getProgrammeDetails(pref.getInt("event_id", 0), programId, 10)
        call.enqueue(object : Callback<ProgramSchedule?> {
            override fun onResponse(call: Call<ProgramSchedule?>, response: Response<ProgramSchedule?>) {
                try {
                    val programSchedule = response.body()
                    if (programSchedule != null) {
                        model = programSchedule
                        addSpinner(programSchedule)
                        binding.btAsk.visibility = View.VISIBLE
                        setData(programSchedule)
                    } else if (response.errorBody() != null) {
                        // the error body can only be read once
                        val errorText = response.errorBody()!!.string()
                        Log.e("model error", errorText)
                        glo.errorMessage(response.code(), errorText, this@QAActivity)
                    }
                } catch (e: Exception) {
                    Toast.makeText(applicationContext, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    Log.e("error", e.message.toString())
                    e.printStackTrace()
                }
                // Runs after both the success and the caught-exception paths, so the refresh
                // indicator never stays on after a response.
                binding.swipeToRefresh.isRefreshing = false
            }

            override fun onFailure(call: Call<ProgramSchedule?>, t: Throwable) {
                t.printStackTrace()
                binding.swipeToRefresh.isRefreshing = false
                glo.errorMessage(t, this@QAActivity)
            }
        })
    }

    /**
     * Shows the delegates of the session at pos, or of the first session before any selection;
     * speakers without a delegate are dropped. For example, speakers [A(d1), B(null), C(d2)] give
     * [d1, d2], so adapter index 1 maps to d2, the same index the Ask button uses.
     */
    private fun setData(model: ProgramSchedule) {
        val tempList: List<Delegate> = (model.sub_programmes_new?.get(pos ?: 0)?.speakers ?: arrayListOf()).map { it.delegate }.filterNotNull()
        // With no delegates, the warning replaces the prompt and Ask is disabled, so the Ask
        // handler never indexes an empty list.
        if (tempList.isEmpty()){
            binding.tvWarning.visibility=View.VISIBLE
            binding.tvSpeakerChoose.visibility=View.GONE
            binding.btAsk.isEnabled=false
        }else {
            binding.tvWarning.visibility=View.GONE
            binding.tvSpeakerChoose.visibility=View.VISIBLE
            binding.btAsk.isEnabled=true
        }
        // A new adapter is made on every call, so a previous speaker choice is dropped whenever
        // the session changes or data reloads.
        adapterForSpeaker = QASpeakerAdapter(arrayListOf<Delegate>().apply { addAll(tempList) }, this)
        binding.radioRecyclerView.adapter = adapterForSpeaker
        binding.tvPgm.text = model.program_schedule_title
    }

    /**
     * setQuiz, setQA and setPoll each show one panel and hide the other two, so exactly one panel
     * is visible after any of them runs.
     */
    private fun setQuiz() {
        binding.llForQuiz.visibility = View.VISIBLE
        binding.llForQA.visibility = View.GONE
        binding.llForPoll.visibility = View.GONE
    }

    private fun setQA() {
        binding.llForQA.visibility = View.VISIBLE
        binding.llForQuiz.visibility = View.GONE
        binding.llForPoll.visibility = View.GONE
    }

    private fun setPoll() {
        binding.llForPoll.visibility = View.VISIBLE
        binding.llForQA.visibility = View.GONE
        binding.llForQuiz.visibility = View.GONE
    }

    /**
     * Spinner positions map one-to-one onto sub_programmes_new. The listener works from the
     * programSchedule passed in, not from model, and each reload installs a new listener.
     */
    private fun addSpinner(programSchedule: ProgramSchedule) {
        val mList = ArrayList<String>()
        // A session with a null title gets an empty entry, so spinner positions stay in step with
        // sub_programmes_new.
        programSchedule.sub_programmes_new?.map { i -> mList.add(i.program_schedule_title ?: "") }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mList)
        binding.sessionSpinner.adapter = adapter
        binding.sessionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
            // Updates the shared selection state before setData, because setData reads pos to pick
            // the session.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                pos = position
                subprogram_id = programSchedule.sub_programmes_new?.get(pos!!)?.program_schedule_id
                setData(programSchedule)
            }
        }
    }

    /**
     * Shows a centred Material alert with a single Ok button that only dismisses it.
     */
    private fun alertMessage(message: String) {
        MaterialAlertDialogBuilder(this, apps.corbelbiz.ifcon.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered)
            .setTitle("Alert")
            .setMessage(message).setPositiveButton("Ok") { _: DialogInterface?, _: Int -> }.show()
    }
    private fun setYtVideo() {
        // accepts either a bare video id or a full YouTube link
        if (live_youtube_id != null) {
            if (live_youtube_id!!.startsWith("http")) {
                if (live_youtube_id!!.contains("watch")) {
                    val uri: Uri = Uri.parse(live_youtube_id)
                    live_youtube_id = uri.getQueryParameter("v")
                } else {
                    live_youtube_id = live_youtube_id!!.split("/").last()
                }
            }
            if (!playerInitialized) {
                binding.player.initialize(GS.YOUTUBE_KEY, this@QAActivity)
                playerInitialized = true
            }
            // The player is shown whenever an id or link was supplied, even if extracting the id
            // produced null.
            binding.player.visibility=View.VISIBLE
        }else{
            binding.player.visibility=View.GONE
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        Log.e("onInitializationSuccess", "onInitializationSuccess")
        // When the player restored its own state, cueing again is skipped. cueVideo loads the
        // video without starting playback.
        if (!wasRestored) {
            if (live_youtube_id != null) {
                player?.cueVideo(live_youtube_id)
            }
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        Log.e("Error", " err $errorReason")
        // Errors the user can recover from are only logged; all other errors are also shown as a
        // long toast.
        if (errorReason != null && !errorReason.isUserRecoverableError) {
            Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
