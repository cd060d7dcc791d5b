/*
 * Books a meeting in three steps. load fetches the booking data for user "_id" and "type" and
 * fills the venue and date spinners. Picking a date runs loadSlots, which fetches that day's
 * bookings and lists the day's slots that no booking holds. book sends the day, slot, place,
 * comments and optional file as one multipart request. The reply kept in b2b is shared state:
 * loadSlots reads each day's slots and any closing message from it.
 */
package com.gardera.nevendo

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.model.B2b
import com.gardera.nevendo.model.Booking
import com.gardera.nevendo.model.Venues
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Books a meeting with another user ("_id", of user "type" 30): the meeting days and their free
 * slots (those neither side has taken), a venue or another place, comments and an optional file.
 * "_redirect_params", a JSON object, adds its keys to the form's and the slots' queries.
 */
class B2BMeetingScheduleActivity : AppCompatActivity() {
    private lateinit var pref: SharedPreferences
    private lateinit var api: ApiInterface
    /**
     * Extra query parameters taken from "_redirect_params". Text that isn't a JSON object adds
     * nothing.
     */
    private val params = HashMap<String?, String?>()
    /**
     * The last booking reply. While it is null, loadSlots finds no closing message and lists no
     * slots.
     */
    private var b2b: B2b? = null
    /**
     * 0 when "_id" is missing.
     */
    private var userId = 0
    private var type = 30
    /**
     * The picked attachment; only a successful picker result sets it.
     */
    private var file: Uri? = null
    /**
     * This list object backs the slot spinner's adapter; loadSlots clears and refills it.
     */
    private val slots = ArrayList<String>()
    /**
     * Holds only the real venues. The spinner may show one more entry after them for another
     * place, so a position at or past venues.size means that entry.
     */
    private val venues = ArrayList<Venues>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b2b_meeting_schedule)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title") ?: getString(R.string.lbl_new_meeting)
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        api = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)
        userId = intent.getIntExtra("_id", 0)
        type = intent.getIntExtra("type", 30)
        // Each key of the JSON object becomes a parameter, its value read as a string.
        intent.getStringExtra("_redirect_params")?.let {
            try {
                val json = JSONObject(it)
                json.keys().forEach { key -> params[key] = json.getString(key) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any date selection, including the first one after load fills the spinner, reloads the
        // slots.
        findViewById<Spinner>(R.id.spDate).onItemSelectedListener = selected { loadSlots() }
        // The free-text place field shows only for the entry after the real venues.
        findViewById<Spinner>(R.id.spVenue).onItemSelectedListener = selected { position ->
            findViewById<View>(R.id.etVenueOthers).visibility = if (position >= venues.size) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.btnFile).setOnClickListener {
            // Any MIME type may be picked; the result comes back in onActivityResult under
            // PICK_FILE.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE)
        }
        findViewById<View>(R.id.btnBook).setOnClickListener { book() }
        load()
    }

    private fun load() {
        // The redirect parameters go along with the event id, user and type.
        api.getB2bBooking(pref.getInt("event_id", 0), userId, type, params).enqueue(object : Callback<B2b?> {
            override fun onResponse(call: Call<B2b?>, response: Response<B2b?>) {
                val body = response.body()
                // A failed status or an empty body reports the error and leaves the form blank.
                if (!response.isSuccessful || body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@B2BMeetingScheduleActivity)
                    return
                }
                b2b = body
                // Name and company come from the first delegate in the reply, if any, and show
                // even when booking is closed.
                body.delegates?.firstOrNull()?.let {
                    findViewById<TextView>(R.id.tvName).text = it.delegate_badge_name
                    findViewById<TextView>(R.id.tvCompany).text = it.delegate_company
                }
                // A message means no booking is possible. It is shown, the button is disabled, and
                // the spinners stay empty, so no slots load.
                if (body.message != null) {
                    showMessage(body.message)
                    findViewById<View>(R.id.btnBook).isEnabled = false
                    return
                }
                venues.clear()
                body.venue?.let { venues.addAll(it) }
                // Venue objects and an optional label string share one spinner, each shown through
                // toString. The label for another place is added only when venue_others is 10.
                val places = ArrayList<Any>(venues)
                if (body.venue_others == 10) places.add(getString(R.string.lbl_venue_others))
                spinner(R.id.spVenue, places)
                // The days are meeting_time's keys, sorted as strings; with no map the spinner is
                // empty.
                spinner(R.id.spDate, body.meeting_time?.keys?.sorted() ?: listOf())
            }

            override fun onFailure(call: Call<B2b?>, t: Throwable) {
                Global().errorMessage(t, this@B2BMeetingScheduleActivity)
            }
        })
    }

    /** The chosen day's slots less those taken; a day the server closes shows its message. */
    private fun loadSlots() {
        // Does nothing when no day is selected.
        val date = findViewById<Spinner>(R.id.spDate).selectedItem as String? ?: return
        // The slot spinner is emptied at once, so no slot from the previous day can be booked
        // while the request runs.
        slots.clear()
        spinner(R.id.spSlot, slots)
        // A closing message for the day, from the earlier load, is shown and stops the request. A
        // null message hides any old one.
        val closed = b2b?.data?.get(date)?.message
        showMessage(closed)
        if (closed != null) return
        api.getB2bbookedSlots(pref.getInt("event_id", 0), date, userId, type, params).enqueue(object : Callback<Array<Booking?>?> {
            override fun onResponse(call: Call<Array<Booking?>?>, response: Response<Array<Booking?>?>) {
                val taken = response.body()
                if (!response.isSuccessful || taken == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@B2BMeetingScheduleActivity)
                    return
                }
                // A reply for a day no longer selected is dropped, so quick date changes can't
                // fill the spinner with another day's slots.
                if (date != findViewById<Spinner>(R.id.spDate).selectedItem) return
                // Each slot's parts are joined with "-", so ["10:00", "10:30"] becomes
                // "10:00-10:30". It is kept only if no booking has exactly that timeslot text.
                b2b?.meeting_time?.get(date)?.forEach { slot ->
                    val text = slot.joinToString("-")
                    if (taken.none { it?.timeslot == text }) slots.add(text)
                }
                // A new adapter is set over the refilled list; the one set while clearing was
                // never notified.
                spinner(R.id.spSlot, slots)
            }

            override fun onFailure(call: Call<Array<Booking?>?>, t: Throwable) {
                Global().errorMessage(t, this@B2BMeetingScheduleActivity)
            }
        })
    }

    private fun book() {
        // Both a day and a slot are needed; otherwise the user is asked to choose one.
        val date = findViewById<Spinner>(R.id.spDate).selectedItem as String?
        val slot = findViewById<Spinner>(R.id.spSlot).selectedItem as String?
        if (date == null || slot == null) {
            Toast.makeText(this, getString(R.string.lbl_choose_slot), Toast.LENGTH_SHORT).show()
            return
        }
        val place = findViewById<Spinner>(R.id.spVenue).selectedItemPosition
        // A position past the real venues gives null, so the typed place is sent instead. A chosen
        // venue sends its id and no place text.
        val venue = venues.getOrNull(place)?.venue_id?.toString()
        val others = if (venue == null) findViewById<EditText>(R.id.etVenueOthers).text.toString() else null
        // The whole file is read into memory and sent as the "file" part, named after the URI's
        // last segment and typed by the resolver or as octet-stream. A null stream sends no part.
        val filePart = file?.let { uri ->
            contentResolver.openInputStream(uri)?.use { input ->
                MultipartBody.Part.createFormData("file", uri.lastPathSegment ?: "file",
                    input.readBytes().toRequestBody((contentResolver.getType(uri) ?: "application/octet-stream").toMediaType()))
            }
        }
        val comments = findViewById<EditText>(R.id.etComments).text.toString()
        // Disabled while the request is out so a second tap can't book twice; any reply or failure
        // enables it again.
        findViewById<View>(R.id.btnBook).isEnabled = false
        // text() keeps null as null, so the venue and place text each go only when set. The fifth
        // argument is always null.
        api.requestMeeting(pref.getInt("event_id", 0), text(userId.toString()), text(venue), text(others), null,
            text(date), text(slot), text(comments), filePart).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                findViewById<View>(R.id.btnBook).isEnabled = true
                if (!response.isSuccessful) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@B2BMeetingScheduleActivity)
                    // After a refused booking the day's slots load again, so the spinner matches
                    // the current bookings.
                    loadSlots()
                    return
                }
                val message = try {
                    // The toast shows the reply's "message", or empty text when the body isn't
                    // JSON or lacks the key.
                    JSONObject(response.body()?.string() ?: "").optString("message")
                } catch (e: Exception) {
                    ""
                }
                Toast.makeText(this@B2BMeetingScheduleActivity, message, Toast.LENGTH_SHORT).show()
                finish()
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                findViewById<View>(R.id.btnBook).isEnabled = true
                Global().errorMessage(t, this@B2BMeetingScheduleActivity)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from this request code with data replaces the file; cancelling
        // keeps the earlier choice.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data?.data != null) {
            file = data.data
            // The button shows the URI's last path segment as the file's label.
            findViewById<Button>(R.id.btnFile).text = file?.lastPathSegment
        }
    }

    /**
     * Wraps a form value as a plain-text part; null stays null.
     */
    private fun text(value: String?): RequestBody? = value?.toRequestBody("text/plain".toMediaType())

    /**
     * A null message hides the view; any text, even empty, shows it.
     */
    private fun showMessage(message: String?) {
        findViewById<TextView>(R.id.tvMessage).apply {
            text = message
            visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    private fun spinner(id: Int, items: List<Any>) {
        findViewById<Spinner>(id).adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items)
    }

    /**
     * Turns a position callback into a spinner listener; a cleared selection does nothing.
     */
    private fun selected(action: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        /**
         * Ties the picker's result back to this screen in onActivityResult.
         */
        private const val PICK_FILE = 1
    }
}
