/*
 * Starts one unauthenticated request for the event list when created, then fills the shared
 * `events` list in place and notifies the adapter. The adapter's tap callback opens LoginActivity
 * with the chosen event as "_model". Only the first answer is shown here, and the last-page flag
 * is taken from it.
 */
package com.gardera.nevendo

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.adapter.EventSwitchingAdapter
import com.gardera.nevendo.model.EventSwitching
import com.gardera.nevendo.model.EventSwitchingModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher: the server's events as a grid of tiles. Tapping one hands the event on to its
 * sign-in.
 */
class EventSwitchingActivity : AppCompatActivity() {
    private val events = ArrayList<EventSwitching>()
    private lateinit var eventsAdapter: EventSwitchingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_switching)
        // The callback receives the tapped EventSwitching, which goes to LoginActivity unchanged
        // under "_model".
        eventsAdapter = EventSwitchingAdapter(events, this) { event ->
            startActivity(Intent(this, LoginActivity::class.java).putExtra("_model", event))
        }
        findViewById<RecyclerView>(R.id.rvEvents).apply {
            // Two tiles per row.
            layoutManager = GridLayoutManager(this@EventSwitchingActivity, 2)
            adapter = eventsAdapter
        }
        loadEvents()
    }

    private fun loadEvents() {
        ApiInterface.create(this).getEventsList(null).enqueue(object : Callback<EventSwitchingModel?> {
            override fun onResponse(call: Call<EventSwitchingModel?>, response: Response<EventSwitchingModel?>) {
                val page = response.body()
                // An error status or an empty answer leaves the grid as it was and only shows a
                // toast.
                if (page == null) {
                    Toast.makeText(this@EventSwitchingActivity, "Could not load the events", Toast.LENGTH_SHORT).show()
                    return
                }
                // The list is replaced, not extended, and is the same object the adapter was
                // given.
                events.clear()
                events.addAll(page.data)
                // A missing current_page or last_page counts as 1. Example: current_page 1 with
                // last_page 3 is not the last page; with both missing it is.
                eventsAdapter.setIsLastPage((page.current_page ?: 1) >= (page.last_page ?: 1))
                eventsAdapter.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<EventSwitchingModel?>, t: Throwable) {
                // On a network failure the grid keeps whatever it already showed.
                Toast.makeText(this@EventSwitchingActivity, "Check your connection", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
