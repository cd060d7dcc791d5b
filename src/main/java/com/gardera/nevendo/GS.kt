package com.gardera.nevendo

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.gardera.nevendo.model.MenuModel

/**
 * This build's settings (server, keys, time zone) and the hooks where it may override the shared
 * menu, icon and meeting behaviour.
 */
class GS {

    /**
     * Claims the menu codes this build opens itself: support, logistics and venue navigation.
     * Returns false for every other code, which GlobalStuffs then dispatches.
     */
    fun OnMenuClick(activity: Activity, model: MenuModel, isGuest: Boolean, token: String): Boolean {
        // Codes match exactly, case and spaces included, as "Venue Navigation" shows.
        val screen = when (model.event_functionality_code) {
            "support" -> SupportActivity::class.java
            "logistics" -> LogisticsActivity::class.java
            "Venue Navigation" -> VenueNavigation::class.java
            else -> return false
        }
        // The menu's name becomes the opened screen's title.
        activity.startActivity(Intent(activity, screen).putExtra("_title", model.event_functionality_name))
        return true
    }

    companion object {
        /**
         * The server every Retrofit and Volley call goes to; it ends in "/". The setting
         * `nevendo.server` points it at another server.
         */
        @JvmField
        var APISERVERURL: String = System.getProperty("nevendo.server", "http://127.0.0.1:8089/")
        /**
         * BASE_URL and COMMUNITY_API copy the server once, at class load. Changing APISERVERURL
         * later leaves them as they were.
         */
        @JvmField
        var BASE_URL: String = APISERVERURL
        @JvmField
        var COMMUNITY_API: String = APISERVERURL
        @JvmField
        var YOUTUBE_KEY: String = System.getProperty("nevendo.youtube_key", "")
        /** The time zone the server gives programme times in. */
        @JvmField
        var zoneTime: String = "UTC"

        private var zoomDomain: String? = null

        @JvmStatic
        fun setZoom(domain: String?, appKey: String?, appSecret: String?) {
            // Only the domain is kept, and it is only used in checkMeeting's log line. The key and
            // secret are not stored.
            zoomDomain = domain
        }

        /**
         * Meetings are not joined from this build: the user is told which meeting it is.
         */
        @JvmStatic
        fun startMeeting(meetingId: String?, activity: Activity) {
            // A null id leaves the id out of the message.
            Toast.makeText(activity, "Meeting ${meetingId ?: ""} opens in the meeting app", Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun checkMeeting(meetingId: String?) {
            Log.d("GS", "meeting $meetingId on $zoomDomain")
        }

        /** This build has no icons of its own for menus, so the shared ones are used. */
        @JvmStatic
        fun getHomeImage(code: String?, name: String?): Int? = null

        /** This build has no icons of its own for programme types; 0 means none. */
        @JvmStatic
        fun getPGMIcon(type: Int): Int = 0

        /** This build shows no duration after a session's times. */
        @JvmStatic
        fun time2(start: String?, end: String?, showDuration: Boolean): String = ""
    }
}
