/*
 * Starts GSAPI.loadEventData for the stored event id as soon as the screen opens. Its completion
 * callback swaps the progress bar for a done message and a back button.
 */
package com.gardera.nevendo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.databinding.ActivityRefreshOfflineDataBinding

/**
 * Loads the event's data (menus, settings, titles and theme) again into the local store, showing
 * progress until it is done.
 */
class RefreshOfflineDataActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRefreshOfflineDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefreshOfflineDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar1.tvToolbarTitle.text = intent.getStringExtra("_title")
        binding.toolbar1.ivleftIcon.setOnClickListener { finish() }
        binding.btnBack.setOnClickListener { finish() }
        // The back button is hidden until loading finishes. The toolbar's back icon still closes
        // the screen at any time.
        binding.btnBack.visibility = View.GONE
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, 0).getInt("event_id", 0)
        GSAPI.loadEventData(this, eventId) {
            binding.progressBar.visibility = View.GONE
            binding.textView1.setText(R.string.lbl_offline_done)
            binding.btnBack.visibility = View.VISIBLE
        }
    }
}
