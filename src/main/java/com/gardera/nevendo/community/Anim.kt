package com.gardera.nevendo.community

import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.R

/**
 * Screen transitions of the community feed.
 */
object Anim {
    /** The screen just started slides in from the right. */
    @JvmStatic
    fun rightIn(activity: AppCompatActivity) {
        // The screen being left fades out meanwhile. Call this right after startActivity.
        activity.overridePendingTransition(R.anim.right_in, android.R.anim.fade_out)
    }
}
