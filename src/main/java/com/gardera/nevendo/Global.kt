package com.gardera.nevendo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Error reporting for Retrofit calls, programme time formatting and the shared menu icons.
 */
class Global {

    /**
     * Shows the server's message for a failed call. "Invalid Token" ends the session instead.
     */
    fun errorMessage(code: Int, errorBody: String?, context: Context) {
        val message = try {
            // A missing or non-JSON error body gives no message.
            JSONObject(errorBody ?: "").optString("message", "")
        } catch (e: Exception) {
            ""
        }
        // Matched exactly. The session ends and no toast is shown.
        if (message.contentEquals(GlobalStuffs.Invalid_Token)) {
            GlobalStuffs.InvalidToken(context)
            return
        }
        // With no message from the server, a 500 shows "Something went wrong (500)".
        Toast.makeText(context, message.ifEmpty { "Something went wrong ($code)" }, Toast.LENGTH_SHORT).show()
    }

    fun errorMessage(t: Throwable, context: Context) {
        // Every failure shows the same text, whatever [t] is.
        Toast.makeText(context, "Check your connection and try again", Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens a link in whatever app handles it. Relative links are on the server.
     */
    fun openView(str: String?, activity: Activity) {
        if (str.isNullOrEmpty()) return
        try {
            // Anything not starting with "http" (which includes "https") is put after BASE_URL,
            // which ends in "/".
            val url = if (str.startsWith("http")) str else GS.BASE_URL + str
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A programme's start and end ("HH:mm:ss" in the server's zone GS.zoneTime, or UTC time
     * stamps) in the device's zone as "hh:mm a - hh:mm a".
     */
    fun getPgmTimeLocal(start: String?, end: String?): String? {
        return getPgmTimeLocal(start, end, " - ")
    }

    fun getPgmTimeLocal(start: String?, end: String?, separator: String): String {
        // A null or unparsable side shows as its raw text, so a null end gives "09:00 AM - ".
        return listOf(start, end).joinToString(separator) { toLocalTime(it) }
    }

    fun getPgmDate(date: String?): Date {
        return GlobalStuffs.String2Date(date)
    }

    private fun toLocalTime(time: String?): String {
        return try {
            // A full time stamp ("2026-03-10T03:30:00.000Z", as profiles list sessions) is in UTC.
            val server = if (time!!.contains('T')) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            else SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            // Time stamps are read as UTC, and bare times in GS.zoneTime.
            server.timeZone = TimeZone.getTimeZone(if (time.contains('T')) "GMT" else GS.zoneTime)
            SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(server.parse(time!!)!!)
        } catch (e: Exception) {
            // Anything that does not parse is shown as it came, and null as "".
            time ?: ""
        }
    }

    companion object {
        /**
         * The icon a home menu shows, by the kind of screen its code opens.
         */
        @JvmStatic
        fun getHomeImage(code: String?, name: String?): Int {
            return when (code) {
                "speakers", "delegates", "exhibitors", "sponsors", "my_profile", "chat",
                "my_contacts_favourited", "community", "awards", "app_developer" -> R.drawable.ic_home_people
                "program_schedule", "abstract_schedule", "appointments", "abstract", "event_details",
                "video_bytes", "logistics", "Venue Navigation" -> R.drawable.ic_home_schedule
                "my_scanned_delegates", "my_scanned_exhibitors", "my_scanned_contacts",
                "moderator_scan", "saved_notes" -> R.drawable.ic_home_scan
                "logout" -> R.drawable.ic_home_logout
                // With no code, the menu is a plain link.
                null -> R.drawable.ic_home_link
                else -> R.drawable.ic_home_info
            }
        }
    }
}

/** A paged list's next page: [next] runs after a scroll or layout that leaves [due] true. */
fun RecyclerView.loadMoreWhen(due: (RecyclerView) -> Boolean, next: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Checked on every scroll event, and once after a layout. [due] must be false while a
            // page loads, or the same page is asked for again.
            if (due(recyclerView)) next()
        }
    })
}
