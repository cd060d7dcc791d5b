/*
 * Shows the details of one program session and its sub-sessions, with live-meeting and rating
 * actions in a bottom bar. The venue, session name and times come from the intent's ProgramSession
 * and from static fields on GlobalStuffs, and the sub-session rows are drawn by SubSessionAdaptor
 * over the shared list. onCreate first fills that list from the intent model through
 * setDataOffline, then getJSON posts to the schedule service. On success setData rebuilds the
 * list, sets up zoom through GS.setZoom and reads the live sub-session ids. On failure the offline
 * data is applied again. The live ids decide how setBottomBar styles the bar and where the ask
 * panel leads, and users flagged as guests in shared preferences get a guest alert instead of the
 * badge, ask, rate and row actions.
 */
package com.gardera.nevendo

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.VolleyLog
import com.android.volley.toolbox.JsonObjectRequest
import com.gardera.nevendo.adapter.SubSessionAdaptor
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.ProgramSession
import com.gardera.nevendo.model.ZoomSession
import com.google.gson.Gson
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class ProgramScheduleActivity() : AppCompatActivity() {
    private var title: AppCompatTextView? = null
    private var venue: AppCompatTextView? = null

    private var sessionName: TextView? = null
    private var ssTime: TextView? = null
    private var ssDate: TextView? = null

    private var listSubSession: ListView? = null
    private var scrollView: ScrollView? = null
    /**
     * One dialog is shared by both requests and both data fills, and each of their handlers hides
     * and dismisses it.
     */
    private var pDialog: ProgressDialog? = null
    private var pref: SharedPreferences? = null
    private var LL_ASK: LinearLayout? = null
    private var LL_RATE: LinearLayout? = null
    private var LL_ASK_RATE_PARENT: LinearLayout? = null
    private val globalStuffs = GlobalStuffs()

    /**
     * Comes from the "meeting_id" extra; openURLMeetingHome opens it in a browser when it starts
     * with "http".
     */
    private var meeting_id: String? = null
    /**
     * Stays null until a live sub-session id arrives from the response or the intent model; the
     * ask panel and setBottomBar both read it.
     */
    private var live_meeting_id: String? = null
    /**
     * Starts from the "youtube_id" extra. setData replaces it, with null when the response has
     * none, while setDataOffline replaces it only with a non-null value.
     */
    private var live_youtube_id: String? = null
    private var guest: Boolean? = null
    /**
     * The string form of GlobalStuffs.mainSessionID, passed to GS.startMeeting and to the live
     * screen as "_id".
     */
    private var pgm_id: String? = null
    /**
     * The "_model" extra when it is a ProgramSession, otherwise null; it supplies the venue and
     * the offline rows.
     */
    private var model: ProgramSession? = null
    private var adapter: SubSessionAdaptor? = null
    /**
     * The adapter and GlobalStuffs.subSessionList both hold this instance, so every refresh
     * changes it in place with clear and addAll; assigning a new list to the field would leave the
     * adapter showing the old one.
     */
    private var list: ArrayList<ProgramSession> = ArrayList()
    private var TV_ASK: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program_schedule)
        LL_ASK_RATE_PARENT = findViewById(R.id.ll_bottom)


        // getSerializableExtra returns Any?, and the type check leaves model null instead of
        // throwing on a missing or wrong extra.
        val any = intent.getSerializableExtra("_model")
        model = if (any is ProgramSession) any else null
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        // A missing key reads as false, so the user is treated as signed in unless the flag was
        // stored.
        guest = pref?.getBoolean(GlobalStuffs.Prefguest, false)

        title = findViewById(R.id.tvToolbarTitle)
        title?.text = "Session Details"

        venue = findViewById(R.id.tvVenue)

        // The venue row is hidden both when no model was passed and when its venue is null.
        if (model?.venue != null) {
            venue?.let { it.text = "${getString(R.string.venue)}: ${model?.venue}" }
            venue?.visibility = View.VISIBLE
        } else {
            venue?.visibility = View.GONE
        }
        sessionName = findViewById<TextView>(R.id.tvSessionName)
        sessionName?.setText(GlobalStuffs.sessionName)

        // When this returns a non-null value, the session name and venue rows use it as their
        // background with fixed text colours; otherwise the layout's own styling stays.
        var bg = ST.getBG("profileBg")

        if (bg != null) {
            sessionName?.setBackgroundColor(ST.parseColor(bg))
            sessionName?.setTextColor(ContextCompat.getColor(this, R.color.black))
            venue?.setBackgroundColor(ST.parseColor(bg))
            venue?.setTextColor(ContextCompat.getColor(this, R.color.dark_grey))

        }
        pgm_id = GlobalStuffs.mainSessionID.toString()
        if (pgm_id == null) {
            Toast.makeText(applicationContext, "Program ID Not Found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        TV_ASK = findViewById(R.id.tv_ask)
        TV_ASK?.text = getString(R.string.ask_title)

        // On first creation the ids come from the intent extras; after re-creation they are read
        // back from the saved bundle under the same keys.
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras != null) {
                meeting_id = extras.getString("meeting_id")
                live_youtube_id = extras.getString("youtube_id")
            }
        } else {
            meeting_id = savedInstanceState.getSerializable("meeting_id") as String?
            live_youtube_id = savedInstanceState.getSerializable("youtube_id") as String?
        }

        scrollView = findViewById(R.id.Scorll)

        val ivleftIcon = findViewById<AppCompatImageView>(R.id.ivleftIcon)
        ivleftIcon.setOnClickListener {
            onBackPressed()
        }

        val iv_badge = findViewById<AppCompatImageView>(R.id.imageView7)
        iv_badge.setOnClickListener {
            if (!(guest)!!) {
                startActivity(Intent(this, UserBadge::class.java))
            } else {
                globalStuffs.GuestAlert(this)
            }
        }

        ssTime = findViewById(R.id.tvTime)
        ssTime?.text = GlobalStuffs.sessionTime

        ssDate = findViewById(R.id.tvDate)
        listSubSession = findViewById(R.id.lvSubSession)
        pDialog = ProgressDialog(this)
        val tvTimeLocal = findViewById<TextView>(R.id.tvTimeLocal)
        tvTimeLocal.text = GlobalStuffs.sessionTimeLocal
        // The second time row shows GlobalStuffs.sessionTimeLocal, and the time container is
        // switched to a horizontal layout.
        findViewById<View>(R.id.ll_time2).visibility = View.VISIBLE

        val ll_time = findViewById<LinearLayout>(R.id.ll_time)
        ll_time.orientation = LinearLayout.HORIZONTAL

        adapter = SubSessionAdaptor(this, list)
        GlobalStuffs.subSessionList = list
        listSubSession?.setAdapter(adapter)
        // Must run after the adapter is created, because the listener is registered on it.
        setListListener()

        LL_ASK = findViewById(R.id.llAsk)
        LL_RATE = findViewById(R.id.llRate)
        // The rate panel starts hidden; setBottomBar later restyles it but never changes its
        // visibility.
        LL_RATE?.setVisibility(View.GONE)
        LL_ASK?.setOnClickListener(View.OnClickListener {
            // Checks run in order: no live ids gives a toast, a guest gets the alert, a meeting id
            // starting with "http" opens in a browser, a youtube id starts the meeting with the
            // program id, and anything else starts it with the meeting id. For example, meeting id
            // "12345" with a youtube id set calls GS.startMeeting(pgm_id).
            if (live_meeting_id == null && live_youtube_id == null) {
                GSC.toast(applicationContext, "No Live session Running now")
                return@OnClickListener
            }
            if ((guest)!!) {
                globalStuffs.GuestAlert(this)
                return@OnClickListener
            }


            if (live_meeting_id != null && !(live_meeting_id.equals(""))) {
                if ((live_meeting_id)!!.startsWith("http")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(live_meeting_id)
                    startActivity(intent)
                    return@OnClickListener
                }
            }
            if (live_youtube_id != null && live_youtube_id != "") {
                GS.startMeeting(pgm_id, this@ProgramScheduleActivity)
                return@OnClickListener
            }
            // Reached when there is no youtube id and the meeting id does not start with "http".
            GS.startMeeting(live_meeting_id, this@ProgramScheduleActivity)
        })
        LL_RATE?.setOnClickListener(View.OnClickListener {
            if (!(guest)!!) {
                getRateStatus()
            } else {
                globalStuffs.GuestAlert(this)
            }
        })

        // The intent data fills the rows before the request goes out, so the screen has content
        // while getJSON runs.
        setDataOffline(model)
        getJSON()


    }

    private fun setListListener() {
        // The adapter reports two indexes: sessPOS into list and itemPOS into that session's
        // zoomList. A "zoom" entry goes to GS.checkMeeting. Entries of other types act only when
        // their url is non-empty: "youtube" opens the live screen with the program id, and any
        // other type opens ActivityWeb titled with the session name.
        adapter?.setListener(object : OnItemClickListener {
            override fun onItemClick(sessPOS: Int, itemPOS: Int) {
                if (guest!!) {
                    globalStuffs.GuestAlert(this@ProgramScheduleActivity)
                    return
                }
                try {
                    val session = list[sessPOS]
                    // A null zoomList or an out-of-range index throws here, and the catch below
                    // prints the error so the tap does nothing.
                    val zoom_session = session.zoomList?.get(itemPOS) as ZoomSession
                    if (zoom_session.type == "zoom") {
                        GS.checkMeeting(zoom_session.zoom_id)
                    } else if (zoom_session.url != null && zoom_session.url != "") {
                        if (zoom_session.type == "youtube") {
                            //show youtube url
                            val intent = Intent(
                                this@ProgramScheduleActivity,
                                ProgramSessionAskLiveActivity::class.java
                            )
                            intent.putExtra("_id", pgm_id)
                            intent.putExtra("_video", zoom_session.url)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this@ProgramScheduleActivity, ActivityWeb::class.java)
                            intent.putExtra("_title", list[sessPOS].name)
                            intent.putExtra("_url", zoom_session.url)
                            startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * The callback the adapter fires for a tap on one sub-session entry, giving the session index
     * and the entry index.
     */
    interface OnItemClickListener {
        fun onItemClick(sessPOS: Int, itemPOS: Int);
    }

    fun getJSON() {
        pDialog?.setMessage("Loading...")
        // Every parameter is appended to the service URL, and the body stays null. The token falls
        // back to an empty string when none is stored.
        val serviceURL =
            GlobalStuffs.session_scheduleURL + "&token=" + (pref?.getString(GlobalStuffs.PrefToken, "")) + "&id=" + GlobalStuffs.mainSessionID + "&device_type=10"

        pDialog?.show()
        val eventDetailsReq = object : JsonObjectRequest(Request.Method.POST, serviceURL, null,
            {

            try {
                // When status is true, setData rebuilds the rows. When it is false, the dialog
                // closes and only a message equal to GlobalStuffs.Invalid_Token triggers
                // InvalidToken; other messages are dropped. A JSONException, whether from this
                // object or thrown inside setData, restores the intent model's rows.
                val status = it.getBoolean("status")
                if (status) {
                    setData(it)
                } else {
                    pDialog?.hide()
                    pDialog?.dismiss()
                    val msg = it.getString("msg")
                    if(msg.contentEquals(GlobalStuffs.Invalid_Token)){
                        GlobalStuffs.InvalidToken(this)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d("pat", "erorr$e")
                pDialog?.hide()
                pDialog?.dismiss()
                setDataOffline(model)
            }
            // Runs for every response that reaches this listener, whatever its status or parse
            // result, but not from the error listener below.
            openURLMeetingHome()
        }, {
            // Network or server errors fall back to the intent model's rows, so the list never
            // stays empty after a failed load.
            VolleyLog.d("cat", "urlEveDet Error: " + it.message)
            pDialog?.hide()
            pDialog?.dismiss()
            setDataOffline(model)
        }) {

        }
        // The timeout starts at 2000 ms, and with a backoff multiplier of 1 Volley doubles it on
        // each of up to 10 retries: 2000, 4000, 8000 ms and so on.
        eventDetailsReq.retryPolicy = DefaultRetryPolicy(2000, 10, 1f)

        AppController.getInstance().addToRequestQueue(eventDetailsReq)
    }

    private fun setData(jsonObject: JSONObject) {
        // The rows are built in this local list, which shadows the field, and swapped in only
        // after every entry parses. A JSONException partway through leaves the shown rows
        // unchanged until getJSON's catch replaces them.
        var list: ArrayList<ProgramSession> = ArrayList()
        val array = jsonObject.getJSONArray("info")
        adapter!!.notifyDataSetInvalidated()

        val n = array.length()
        for (i in 0 until n) {
            //get data
            val objProgramSession = ProgramSession()
            val ss = array.getJSONObject(i)
            // Each key is read with getString, so one missing key throws and sends the whole load
            // to the offline fallback.
            objProgramSession.id = ss.getString("id")
            objProgramSession.name = ss.getString("name")
            objProgramSession.note = ss.getString("note")
            objProgramSession.question = ss.getString("question")
            objProgramSession.feedback = ss.getString("feedback")

            objProgramSession.pdf = ss.getString("pdf")
            //speakers
            objProgramSession.speakers = ArrayList<Delegate>()
            val speakers = ss.getJSONArray("speakers")
            val m = speakers.length()
            for (k in 0 until m) {
                val objSpeaker = speakers.getJSONObject(k)
                val gson = Gson()
                // Each speaker object is mapped to a Delegate from its JSON text.
                val speaker = gson.fromJson(objSpeaker.toString(), Delegate::class.java)
                objProgramSession.speakers?.add(speaker)
            }

            //zoom sessions
            var zoomList = ArrayList<ZoomSession>()
            if (!ss.isNull("zoom_session")) {
                val zoom_session = ss.getJSONArray("zoom_session")
                val l = zoom_session.length()
                for (j in 0 until l) {
                    val obj_ = zoom_session.getJSONObject(j)
                    val model = ZoomSession()
                    model.type = obj_.getString("type")
                    if (model.type == "zoom") {
                        if (!obj_.isNull("zoom_id")) {
                            model.zoom_id = obj_.getString("zoom_id")
                            zoomList.add(model)
                        }
                    } else {
                        if (!obj_.isNull("url")) {
                            val url = obj_.getString("url")
                            if (!url.contentEquals("")) {
                                model.url = obj_.getString("url")
                                zoomList.add(model)
                            }
                        }
                    }
                }

            }
            objProgramSession.zoomList = zoomList
            //object complete
            list.add(objProgramSession)
        }
        // The field list is emptied and refilled in place, keeping the adapter's reference valid.
        this.list.clear()
        this.list.addAll(list)
        adapter!!.notifyDataSetChanged()

        // zoom
        if (!jsonObject.isNull("zoom")) {
            // Domain, appKey and appSecret go to GS.setZoom; without a "zoom" object, any earlier
            // setup from the offline data stays.
            val zoom = jsonObject.getJSONObject("zoom")
            // setup zoom
            GS.setZoom(zoom.getString("domain"), zoom.getString("appKey"), zoom.getString("appSecret"))
        }


        // live_meeting_id changes only for a non-null, non-empty value and otherwise keeps the
        // value from the offline data. live_youtube_id is always reassigned, to null when it is
        // absent or empty. setBottomBar runs only inside this branch, so without live_subsession
        // the bar keeps the state setDataOffline gave it.
        if (!jsonObject.isNull("live_subsession")) {
            val live_subsession = jsonObject.getJSONObject("live_subsession")
            if (!live_subsession.isNull("meeting_id")) {
                val meeting_id = live_subsession.getString("meeting_id")
                if (!meeting_id.contentEquals("")) {
                    live_meeting_id = live_subsession.getString("meeting_id")
                    if (live_meeting_id!!.startsWith("http")) {
                    }
                }
            }


            // if any youtube url
            live_youtube_id = if (!live_subsession.isNull("youtube_id") && live_subsession.getString("youtube_id") != "")
                live_subsession.getString("youtube_id")
            else null
            setBottomBar()
        }
        // The list's height is recomputed from its children after the rows change.
        GlobalStuffs.setListViewHeightBasedOnChildren(listSubSession!!)
        pDialog?.hide()
        pDialog?.dismiss()
    }

    /**
     * Fills the list from the session passed in the intent, so the screen has content before the
     * request returns and after it fails. The rows replace those shown, and the adapter is told
     * to redraw afterwards.
     */
    private fun setDataOffline(modelData: ProgramSession?) {
        Log.e("offline", "model")
        list.clear()
        // Each session's zoom entries are filtered into a fresh zoomList. A "zoom" entry with an
        // id is kept, and so is any entry with a non-empty url, even a "zoom" one without an id.
        // Sessions with a null zoom_session keep whatever zoomList they carried.
        modelData?.sub_program?.info?.forEach { session ->
            session.zoom_session?.let { zoomSessions ->
                session.zoomList = ArrayList<ZoomSession>()
                zoomSessions.forEach { zoomSession ->
                    if (zoomSession.type == "zoom" && zoomSession.zoom_id != null)
                        session.zoomList?.add(zoomSession)
                    else if (zoomSession.url != null && zoomSession.url != "") {
                        session.zoomList?.add(zoomSession)
                    }
                }
            }
            // Every session is added, whether or not it has playable entries.
            list.add(session)

        }
        modelData?.sub_program?.zoom?.also { zoom ->
            // setup zoom
            GS.setZoom(zoom.domain, zoom.appKey, zoom.appSecret)
        }
        // Null ids leave the current values in place, so ids from the extras survive when the
        // model has none.
        modelData?.sub_program?.live_subsession?.also {
            it.meeting_id?.also {
                live_meeting_id = it
            }
            it.youtube_id?.also {
                live_youtube_id = it
            }
        }
        // Unlike setData, this path always refreshes the bottom bar.
        setBottomBar()
        adapter!!.notifyDataSetChanged()
        GlobalStuffs.setListViewHeightBasedOnChildren(listSubSession!!)
        pDialog?.hide()
        pDialog?.dismiss()
    }

    /**
     * With a live id set, the ask panel is shown, the ask and rate panels get the live styling
     * and the scan button is hidden. Otherwise only the ask panel is hidden.
     */
    private fun setBottomBar() {
        val parent = findViewById<LinearLayout>(R.id.ll_bottom)
        val img_play = findViewById<AppCompatImageView>(R.id.img_ask)
        val img_rate = findViewById<AppCompatImageView>(R.id.img_rate)
        val tv_ask = findViewById<AppCompatTextView>(R.id.tv_ask)
        val tv_rate = findViewById<AppCompatTextView>(R.id.tv_rate)
        // The play icon is set in both branches; only the live branch tints it.
        img_play.setImageResource(R.drawable.ic_play_circle_outline)

        // && binds tighter than ||, so this is true when either id is non-empty. For example,
        // meeting id "" with youtube id "abc" counts as live.
        if (live_meeting_id != null && live_meeting_id != "" || live_youtube_id != null && live_youtube_id != "") {
            //live video available
            LL_ASK?.visibility = View.VISIBLE
            parent.setBackgroundResource(R.color.light_grey)
            LL_ASK!!.setBackgroundResource(R.color.white)
            LL_RATE!!.setBackgroundResource(R.color.white)
            img_play.setColorFilter(ContextCompat.getColor(this, R.color.live_bg), PorterDuff.Mode.MULTIPLY)
            img_rate.setColorFilter(ContextCompat.getColor(this, R.color.live_bg), PorterDuff.Mode.MULTIPLY)
            img_rate.setColorFilter(ContextCompat.getColor(this, R.color.live_bg), PorterDuff.Mode.SRC_IN)
            tv_ask.setTextColor(ContextCompat.getColor(this, R.color.live_bg))
            tv_rate.setTextColor(ContextCompat.getColor(this, R.color.live_bg))
            // The scan button is hidden only here; the non-live branch does not show it again.
            findViewById<View>(R.id.btScan).visibility = View.GONE
        } else {
            //no live video available
            LL_ASK?.visibility = View.GONE
        }
    }

    private fun openURLMeetingHome(): Boolean {
        // Null, empty and the literal text "null" all count as no meeting id; only ids starting
        // with "http" are opened, and true reports that a browser intent was started.
        if (!(meeting_id == null || meeting_id!!.contentEquals("") || meeting_id!!.contentEquals("null"))) {
            if ((meeting_id)!!.startsWith("http")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(meeting_id)
                startActivity(intent)
                return true
            }
        }
        return false
    }

    fun getRateStatus() {


        pDialog?.setMessage("Loading...")
        // The same token and id scheme as getJSON, but sent as main_seminar_id to the rate-status
        // service.
        val geturl_simple =
            GlobalStuffs.seminar_rate_statusURL + "&token=" + (pref?.getString(GlobalStuffs.PrefToken,
                ""
            )) + "&main_seminar_id=" + GlobalStuffs.mainSessionID
        pDialog?.show()


        val eventDetailsReq = object : JsonObjectRequest(Request.Method.POST, geturl_simple, null,
            {
                Log.d("status", "urlprDet  urlprDe response>>>>>>>>>>>>$it")
                try {
                    val status = it.getBoolean("status")
                    if (status) {
                        // This local list shadows the field; this.list is the activity's rows, and
                        // only sessions whose feedback equals "10" are copied.
                        val list = ArrayList<ProgramSession>()
                        val n = this.list.size
                        for (x in 0 until n) {
                            if (this.list[x].feedback.contentEquals("10"))
                                list.add(this.list[x])
                        }


                        // Opens the rating screen only when a sub-session takes ratings.
                        if (list.size > 0) {
                            // GlobalStuffs.subSessionList now holds the filtered list instead of
                            // the adapter's list.
                            GlobalStuffs.subSessionList = list
                            startActivity(Intent(this, ProgramSessionRateActivity::class.java))
                        } else {
                            GSC.toast(applicationContext, "Rating is not allowed for this session")
                        }

                    } else {
                        // On a false status the server's message is shown as a toast.
                        val msg = it.getString("msg")
                        GSC.toast(applicationContext, msg)
                    }
                    // The dialog closes after both status outcomes and after a parse error; the
                    // error listener closes it for network failures.
                    pDialog?.hide()
                    pDialog?.dismiss()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.d("pat", "erorr$e")
                    pDialog?.hide()
                    pDialog?.dismiss()
                }
            },
            {
                VolleyLog.d("cat", "urlEveDet Error: " + it.message)
                pDialog?.hide()
                pDialog?.dismiss()
            }) {
        }

        eventDetailsReq.retryPolicy = DefaultRetryPolicy(2000, 10, 1f)
        AppController.getInstance().addToRequestQueue(eventDetailsReq)
    }

    override fun onResume() {
        // The connection check runs on every resume, before super.onResume. With no network,
        // ErrorActivity is started on top of this one without finishing it.
        if (!globalStuffs.isNetworkConnected(this)) {
            //no internet
            startActivity(Intent(this, ErrorActivity::class.java))
        }
        super.onResume()
    }
}
