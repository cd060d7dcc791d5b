package com.gardera.nevendo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Shown when there is no network. Retry goes back to the screen that opened it once a network is
 * there again.
 */
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        findViewById<View>(R.id.btRetry).setOnClickListener {
            // With no network yet the screen stays; only a restored connection returns to the
            // caller.
            if (GlobalStuffs().isNetworkConnected(this)) finish()
        }
    }
}
