/*
 * Reads the name and picture URL from the intent extras and loads the picture with Glide, falling
 * back to a person placeholder when neither URL extra is set.
 */
package com.gardera.nevendo

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * A delegate's photo ("photo", else "thumb") at full size, zoomable, titled with "name".
 */
class PhotoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("name")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        val photo = findViewById<ImageView>(R.id.ivPhoto)
        // An empty "photo" string is not null, so it is used and "thumb" is not tried.
        val url = intent.getStringExtra("photo") ?: intent.getStringExtra("thumb")
        if (url != null) Glide.with(this).load(url).into(photo)
        else photo.setImageResource(R.drawable.ic_baseline_person_24)
    }
}
