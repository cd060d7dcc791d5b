package com.gardera.nevendo

import android.os.Bundle

/**
 * The app developer's page: the developer's site, the address the older version opens for it.
 */
class AppDeveloperActivity : ActivityWeb() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be put before super.onCreate, where ActivityWeb reads "_url".
        intent.putExtra("_url", "http://www.app-developer.example/")
        super.onCreate(savedInstanceState)
    }
}
