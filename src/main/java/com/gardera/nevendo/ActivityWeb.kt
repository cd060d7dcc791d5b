/*
 * Shows a page in a WebView with JavaScript on. The URL and title come from the "_url" and
 * "_title" extras, falling back to GlobalStuffs.urlweb and webTitle, and to an empty URL when
 * neither is set. Subclasses can put "_url" on the intent before calling super.onCreate.
 */
package com.gardera.nevendo

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * A web page inside the app: `_url` under the title `_title`.
 */
open class ActivityWeb : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title") ?: GlobalStuffs.webTitle
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link taps loading inside this WebView instead of opening
            // a browser.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("_url") ?: GlobalStuffs.urlweb ?: "")
        }
    }
}
