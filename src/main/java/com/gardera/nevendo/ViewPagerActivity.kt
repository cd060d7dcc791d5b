/*
 * Builds one page per event day: onCreate works out the days between the stored start and end
 * dates, adds either an AbstractScheduleFragment or a ProgramDayFragment for each day to a
 * ViewPagerAdapter under the formatted date, and then ties the tabs to the pager. Each
 * ProgramDayFragment first fetches its venues. The spinner's selection listener then fetches that
 * day's programmes for the chosen venue, with the params taken from `_data`. A tapped programme
 * opens the screen picked by the host intent's `__type`, and the programme's id, title, `__type`
 * and the fragment's fromPage are passed on.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gardera.nevendo.adapter.ProgramScheduleAdapter
import com.gardera.nevendo.fragments.AbstractScheduleFragment
import com.gardera.nevendo.model.ProgramSchedule
import com.gardera.nevendo.model.Venues
import com.gardera.nevendo.moderator.ContestantActivity
import com.gardera.nevendo.moderator.QaModeratorActivity
import com.gardera.nevendo.scan.SessionLoginActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The programme schedule (`_type` 1, with `_data`'s params) or the abstract schedule (`_type`
 * "abstract_schedule"): a tab and page for each day of the event.
 */
class ViewPagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pager)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        // Back goes through onBackPressed, not finish, so the usual back handling applies.
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { onBackPressed() }
        val pref = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        findViewById<View>(R.id.imageView7).setOnClickListener {
            // A user flagged as guest in preferences gets GuestAlert instead of the badge screen.
            if (pref.getBoolean(GlobalStuffs.Prefguest, false)) GlobalStuffs().GuestAlert(this)
            else startActivity(Intent(this, UserBadge::class.java))
        }

        // The list of days built from the stored start and end dates is kept in ST.EventDates. The
        // loop below makes one page per entry, so its length sets the number of tabs.
        ST.EventDates = GlobalStuffs.getDatesBetweenProgram(
            GlobalStuffs.String2Date(pref.getString(GlobalStuffs.PREF_START_DATE, null)),
            GlobalStuffs.String2Date(pref.getString(GlobalStuffs.PREF_END_DATE, null)))
        // Any other `_type`, including none, gives programme pages.
        val abstracts = intent.getStringExtra("_type") == "abstract_schedule"
        // Only the "params" object of `_data` is read. With no `_data` or no "params", the map
        // stays empty, and this one map instance is handed to every day's fragment.
        val params = HashMap<String?, String?>()
        intent.getStringExtra("_data")?.let {
            JSONObject(it).optJSONObject("params")?.let { p ->
                p.keys().forEach { key -> params[key] = p.getString(key) }
            }
        }

        val adapter = ViewPagerAdapter(supportFragmentManager)
        ST.EventDates.forEach { day ->
            val page: Fragment = if (abstracts) AbstractScheduleFragment().apply { setDate(day) }
            else ProgramDayFragment().also {
                // These fields are set before the fragment's view exists, because onViewCreated
                // and its API calls read them.
                it.day = day
                it.fromPage = intent.getStringExtra("_fromPage")
                it.params = params
            }
            // The page title is the day string parsed by String2Date and formatted again by
            // date2StringDate.
            adapter.addFragment(page, GlobalStuffs.date2StringDate(GlobalStuffs.String2Date(day)))
        }
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = adapter
        val tabs = findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
        // Runs after setupWithViewPager, which creates the tabs from the adapter's page titles.
        ST.SetUpTab(tabs)
    }
}

/** One day of the programme schedule: a venue filter and the day's programmes. */
class ProgramDayFragment : Fragment() {
    /**
     * This page's date string, sent with both getVenueList and getProgrammeList.
     */
    var day: String? = null
    /**
     * Sent to getProgrammeList and forwarded as the "fromPage" extra. With `__type` 20,
     * "contestants" picks ContestantActivity.
     */
    var fromPage: String? = null
    /**
     * Extra parameters for getProgrammeList, filled by ViewPagerActivity from `_data`.
     */
    var params: MutableMap<String?, String?> = HashMap()
    /**
     * Backs ProgramScheduleAdapter and is cleared and refilled on each programme answer.
     */
    private val list = ArrayList<ProgramSchedule>()
    /**
     * Backs the venue spinner. After each venue answer its first entry is the added "All venues"
     * item.
     */
    private val venues = ArrayList<Venues>()
    private lateinit var adapter: ProgramScheduleAdapter
    private lateinit var venueAdapter: ArrayAdapter<Venues>
    private var tvEmpty: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_program_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        // From the moderator's options (`__type`): 10 scans delegates into the programme, 20
        // moderates it (its contestants for the "contestants" option, else its questions).
        val tool = when (requireActivity().intent.getIntExtra("__type", 0)) {
            10 -> SessionLoginActivity::class.java
            20 -> if (fromPage == "contestants") ContestantActivity::class.java else QaModeratorActivity::class.java
            else -> SessionDetailsActivity::class.java
        }
        // The click lambda gets the tapped ProgramSchedule and starts the screen chosen above for
        // it.
        adapter = ProgramScheduleAdapter(requireActivity(), list) {
            val intent = Intent(requireActivity(), tool)
            intent.putExtra("_id", it.program_schedule_id)
            intent.putExtra("_title", it.program_schedule_title)
            // `__type` is forwarded so the next screen runs in the same mode as this one.
            intent.putExtra("__type", requireActivity().intent.getIntExtra("__type", 0))
            intent.putExtra("fromPage", fromPage)
            startActivity(intent)
        }
        view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // ArrayAdapter shows each Venues through its toString and keeps a reference to venues, so
        // refilling that list and calling notifyDataSetChanged updates the spinner.
        venueAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, venues)
        venueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = view.findViewById<Spinner>(R.id.spVenue)
        spinner.adapter = venueAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // The position indexes venues directly, so position 0 is the added "All venues"
                // entry.
                getProgrammes(venues[position].venue_id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Only the venues are requested here; programmes are requested once a venue is selected.
        getVenues()
    }

    /**
     * A new authorised client is built on each call from the token stored in preferences.
     */
    private fun api(): ApiInterface {
        val pref = requireActivity().getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        return ApiInterface.createAuth(requireActivity(), pref.getString(GlobalStuffs.PrefToken, "")!!)
    }

    private fun eventId() =
        requireActivity().getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)

    private fun getVenues() {
        api().getVenueList(eventId(), day, 10).enqueue(object : Callback<Array<Venues>?> {
            override fun onResponse(call: Call<Array<Venues>?>, response: Response<Array<Venues>?>) {
                // The answer may arrive after the fragment is detached, when requireActivity would
                // throw, so such answers are dropped.
                if (activity == null) return
                val body = response.body()
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), requireActivity())
                    return
                }
                // Rebuilt in this order so that "All venues" always sits at index 0, ahead of the
                // server's venues.
                venues.clear()
                venues.add(Venues(null, requireActivity().getString(R.string.lbl_all_venues), null, null, null))
                venues.addAll(body)
                // The spinner then selects "All venues", which loads the programmes.
                venueAdapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<Array<Venues>?>, t: Throwable) {
                activity?.let { Global().errorMessage(t, it) }
            }
        })
    }

    private fun getProgrammes(venueId: Int?) {
        api().getProgrammeList(eventId(), day, venueId, 10, fromPage, params).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (activity == null) return
                val body = response.body()
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), requireActivity())
                    return
                }
                list.clear()
                // The body must be a top-level JSON array of programmes. Gson maps it, and the
                // whole list is replaced.
                list.addAll(Gson().fromJson(body.string(), Array<ProgramSchedule>::class.java))
                adapter.notifyDataSetChanged()
                // The empty message is shown only when the day and venue have no programmes.
                tvEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Failures after the fragment is detached are dropped without a message.
                activity?.let { Global().errorMessage(t, it) }
            }
        })
    }
}
