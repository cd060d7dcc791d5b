package com.gardera.nevendo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen that shows only the `_title` it is opened with. It stands in for a screen that is still
 * to be written.
 */
open class TitleActivity : AppCompatActivity() {
    /**
     * The class is open so subclasses keep this layout, the title from `_title` and the closing
     * arrow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        // The badge icon is hidden on this screen.
        findViewById<View>(R.id.imageView7).visibility = View.GONE
    }
}
