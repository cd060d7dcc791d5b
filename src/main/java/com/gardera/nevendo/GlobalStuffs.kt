/*
 * Collects the app's shared helpers: routing a tapped menu entry to its screen, small dialogs,
 * date and time formatting, opening URLs and external apps, and sizing list views to their
 * content. A menu tap enters through onMenuClick, which applies guest and category checks, reports
 * the tap through menuClickCount and then starts the screen chosen by the entry's functionality
 * code, passing its title and any JSON payload as intent extras. The companion object holds
 * process-wide mutable state that screens hand to one another, plus preference keys and endpoint
 * URLs that are built once from domain0 when the companion first loads. Instance methods keep no
 * fields of their own, and the code here creates a fresh GlobalStuffs() wherever it needs one.
 */
package com.gardera.nevendo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.GridView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import apps.corbelbiz.ifcon.EventDetailsActivity
import apps.corbelbiz.ifcon.Settings
import apps.corbelbiz.ifcon.Updates.AbstractActivity
import apps.corbelbiz.ifcon.awards.AwardActivity
import com.gardera.nevendo.barscan.CaptureActivity
import com.gardera.nevendo.community.PostActivity
import com.gardera.nevendo.lib.ZoomageView
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.MenuModel
import com.gardera.nevendo.model.ProgramSession
import com.gardera.nevendo.model.SponsorModel
import com.gardera.nevendo.moderator.ModeratorActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import java.text.ParseException
import com.gardera.nevendo.model.AppointModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.system.exitProcess

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Instances carry no fields; every instance method works only from its arguments and the
 * companion's shared state, so any two instances behave the same.
 */
class GlobalStuffs {

    /**
     * Multiplies by the display's density factor without rounding; for example 8 dp at a density
     * of 2.0 gives 16.0 px.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        return dp * displayMetrics.density
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, and its only button ends the
     * process with exitProcess(0), so once shown the user's one way out is to exit.
     */
    fun exitApp(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Device Rooted")
        builder.setCancelable(false)
        builder.setMessage("Rooted Devices are not allowed")
        builder.setPositiveButton("Exit") { dialog, which ->
            exitProcess(0)
        }
        builder.create().show()
    }

    /**
     * Reports one tap on a menu entry: the body maps the entry's display name to 1 and is sent for
     * the given event id. The call is queued asynchronously and both callbacks are empty, so
     * neither the reply nor a failure changes anything on screen. The name must be non-null, since
     * the !! throws otherwise.
     */
    private fun menuClickCount(model: MenuModel, eventId: Int) {
        val params = HashMap<String, Int>()
        params[model.event_functionality_name!!] = 1
        ApiInterface.create(null).menuCount(eventId, params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        })
    }

    /**
     * Order matters here: GS().OnMenuClick gets the first chance, then everything except logout
     * passes the guest and category checks, then the tap is counted, and only then does the
     * functionality code pick a screen. Because counting comes before the when, an entry whose
     * branch does nothing, such as support, is still reported.
     */
    fun onMenuClick(activity: Activity, model: MenuModel, isGuest: Boolean, token: String, eventId: Int, myCate: List<Int>) {
        // When this returns true the entry is treated as handled, so the tap is counted and none
        // of the checks or screens below run.
        if (GS().OnMenuClick(activity, model, isGuest, token)) {
            menuClickCount(model, eventId)
            return
        }
        // Logout skips every access check, so a guest or a user with no matching category can
        // always log out.
        if (model.event_functionality_code != "logout") {
            // For a guest, the value 20 in event_functionality_guest blocks the entry outright,
            // whatever its permission list holds.
            if (isGuest && (model.event_functionality_guest == 20)) {
                GuestAlert(activity)
                return
            }
            // A guest is also blocked unless the permission list contains 0; a null list counts as
            // not containing it.
            if (isGuest && (model.permission == null || !model.permission!!.contains(0))) {
                GuestAlert(activity)
                return
            }
            // Access needs at least one value shared by the user's categories and the entry's
            // permission list. For example myCate [3, 7] against permission [0, 7] passes on 7. A
            // null permission list becomes empty, and an empty myCate matches nothing, so either
            // case ends in the denied dialog.
            val isAccess = myCate.any { it in (model.permission?.toList()
                    ?: listOf()) }
            if (!isAccess) {
                permissionDeniedAlert(activity)
                return
            }
        }
        // A tap refused by the checks above returns before this line and is never reported.
        menuClickCount(model, eventId)
        // Each branch passes the entry's display name as _title. Matching is exact and
        // case-sensitive; any code not listed falls to else, where event_functionality_master
        // decides between opening a URL and the in-app web or payload handling.
        when (model.event_functionality_code) {
            "my_profile" -> {
                // This and the matching checks in later branches only stop guests that already
                // passed the general checks above, meaning the entry's permission list contained
                // 0.
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, MyProfileActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "support" -> {
            }
            "speakers" -> {
                val intent = Intent(activity, DelegatesListActivity::class.java)
                intent.putExtra("_type", "speakers")
                intent.putExtra("_title", model.event_functionality_name)
                // The stored JSON's nested data object is forwarded as text under _data. If the
                // stored text is not JSON or has no data object, the exception is printed and the
                // screen still opens, just without _data.
                model.event_functionality_jsondata?.let {
                    try {
                        val json = JSONObject(it)
                        intent.putExtra("_data", json.getJSONObject("data").toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.startActivity(intent)
            }
            "appointments" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, B2bSummaryActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "video_bytes" -> {
                val intent = Intent(activity, VideoBytesActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "refresh_offline" -> {
                val intent = Intent(activity, RefreshOfflineDataActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "community" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, PostActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "exhibitors" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, ExhibitorListActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "my_scanned_delegates" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, SavedNotesList::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_type", "scannedlist")
                // The three scanned-list codes all open SavedNotesList with _type scannedlist and
                // differ only in _user_type: 30 here, 20 for exhibitors, and none at all for
                // contacts.
                intent.putExtra("_user_type", 30)
                activity.startActivity(intent)
            }
            "moderator_scan" -> {
                val intent = Intent(activity, ModeratorActivity::class.java)
                intent.putExtra("_type", 1)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "my_scanned_exhibitors" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, SavedNotesList::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_type", "scannedlist")
                intent.putExtra("_user_type", 20)
                activity.startActivity(intent)
            }
            "saved_notes" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, SavedNotesList::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_type", "saved_notes")
                activity.startActivity(intent)
            }
            "my_scanned_contacts" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, SavedNotesList::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_type", "scannedlist")
                activity.startActivity(intent)
            }
            "abstract" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, AbstractActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "abstract_schedule" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, ViewPagerActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_type", "abstract_schedule")
                activity.startActivity(intent)
            }
            "quiz" -> {
                // quiz and opinion_poll open the same screen and differ only in _code, which
                // carries the functionality code itself.
                val intent = Intent(activity, CustomFragmentActivity ::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_code", model.event_functionality_code)
                activity.startActivity(intent)
            }
            "opinion_poll" -> {
                val intent = Intent(activity, CustomFragmentActivity ::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                intent.putExtra("_code", model.event_functionality_code)
                activity.startActivity(intent)
            }
            "notifications" -> {
                val intent = Intent(activity, NotificationListActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "event_details" -> {
                val intent = Intent(activity, EventDetailsActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "chat" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, ConversationsActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "delegates" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, DelegatesListActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                model.event_functionality_jsondata?.let {
                    try {
                        val json = JSONObject(it)
                        intent.putExtra("_data", json.getJSONObject("data").toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                activity.startActivity(intent)
            }
            "sponsors" -> {
                val intent = Intent(activity, SponsorActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                model.event_functionality_jsondata?.let {
                    try {
                        val json = JSONObject(it)
                        intent.putExtra("_data", json.getJSONObject("data").toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                activity.startActivity(intent)
            }
            "app_developer" -> {
                val intent = Intent(activity, AppDeveloperActivity::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "my_settings" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                val intent = Intent(activity, Settings::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "my_contacts_favourited" -> {
                if (isGuest) {
                    GuestAlert(activity)
                    return
                }
                // contactType is shared companion state rather than an extra, so it has to be
                // assigned before the screen starts; this branch also sends no _title.
                contactType = "fav"
                val intent = Intent(activity, MyContactsActivity ::class.java)
                activity.startActivity(intent)
            }
            "logistics" -> {
            }
            "event_feedback" -> {
                val intent = Intent(activity, FeedBackFormsActivity ::class.java)
                intent.putExtra("_title", model.event_functionality_name)

                // Unlike the other payload branches, feedback forwards the whole JSON object, not
                // its data member. Re-parsing means text that is not valid JSON leaves _data out
                // instead of passing it on raw.
                model.event_functionality_jsondata?.let {
                    try {
                        val json = JSONObject(it)
                        intent.putExtra("_data", json.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                activity.startActivity(intent)
            }
            "program_schedule" -> {
                val intent = Intent(activity, ViewPagerActivity::class.java)
                // ViewPagerActivity gets _type as the Int 1 here but as the String
                // abstract_schedule from that branch; an Intent read with the other type finds no
                // value, so each launch is only readable with its own type.
                intent.putExtra("_type", 1)
                intent.putExtra("_title", model.event_functionality_name)
                model.event_functionality_jsondata?.let {
                    try {
                        val json = JSONObject(it)
                        intent.putExtra("_data", json.getJSONObject("data").toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.startActivity(intent)
            }
            "awards" -> {
                val intent = Intent(activity, AwardActivity ::class.java)
                intent.putExtra("_title", model.event_functionality_name)
                activity.startActivity(intent)
            }
            "logout" -> {
                // Logout is handed entirely to GSAPI.logout with the event id; no screen is
                // started here.
                GSAPI.logout(activity, eventId)
            }
            "Venue Navigation" -> {
            }
            else -> {
                // Everything else, including codes this when does not know, depends on
                // event_functionality_master: 30 opens the URL as it is, 20 goes through the web
                // and payload handling below, and any other value does nothing beyond this log
                // line.
                Log.e(
                    "menuclick",
                    " " + model.event_functionality_master + model.event_functionality_code
                )
                if (model.event_functionality_master == 30) {

                    // A null URL is turned into empty text before reaching OpenUrl, which catches
                    // any failure to open it.
                    OpenUrl(activity, model.event_functionality_url ?: "")
                } else if (model.event_functionality_master == 20) {
                    // externallink 10 and URLs ending in .pdf? leave the app through OpenUrl, and
                    // neither gets the token appended.
                    if (model.event_functionality_externallink == 10) {
                        OpenUrl(activity, model.event_functionality_url ?: "")
                        return
                    }
                    // Only a URL ending exactly in .pdf? matches; one with parameters after the
                    // question mark continues down the token path.
                    if (model.event_functionality_url?.endsWith(".pdf?") == true) {
                        OpenUrl(activity, model.event_functionality_url ?: "")
                        return
                    }
                    // The URL must be non-null on this path, or the !! throws. The next steps make
                    // sure a query part exists and append the token. For example page becomes
                    // page?, then domain0 followed by page?&token=T; an http address already
                    // ending in ?id=4 becomes one ending in ?id=4&token=T.
                    var urlCode = model.event_functionality_url!!
                    urlCode = if (urlCode.contains("?")) urlCode else "$urlCode?";
                    urlCode = if (urlCode.startsWith("http"))
                        "$urlCode&token=$token"
                    else
                        domain0 + "$urlCode&token=$token"
                    // A URL under this custom data prefix is not a page to load: the text after
                    // the prefix, which now also carries the appended token, is parsed as a JSON
                    // object naming a screen. Only the codes delegates and video_bytes open
                    // anything; any other code or a missing code gives no visible result, and a
                    // parse error is only printed.
                    if (urlCode.startsWith("https://custom.nevendo.com/data=")) {
                        try {
                            var data = urlCode.replace("https://custom.nevendo.com/data=", "")
                            val obj = JSONObject(data)
                            if (!obj.isNull("event_functionality_code")) {
                                // Both handled codes forward the object's data member as _data
                                // when it is present, the same extra the menu branches above build
                                // from event_functionality_jsondata.
                                if (obj.getString("event_functionality_code") == "delegates") {
                                    val intent = Intent(activity, DelegatesListActivity::class.java)
                                    intent.putExtra("_title", model.event_functionality_name)
                                    if (!obj.isNull("data")) {
                                        intent.putExtra("_data", obj.getJSONObject("data").toString())
                                    }
                                    activity.startActivity(intent)
                                } else if (obj.getString("event_functionality_code") == "video_bytes") {
                                    val intent = Intent(activity, VideoBytesActivity::class.java)
                                    intent.putExtra("_title", model.event_functionality_name)
                                    if (!obj.isNull("data")) {
                                        intent.putExtra("_data", obj.getJSONObject("data").toString())
                                    }
                                    activity.startActivity(intent)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Any other URL, now carrying the token, opens in the in-app web screen
                        // under the _url extra.
                        val intent = Intent(activity, ActivityWeb::class.java)
                        intent.putExtra("_title", model.event_functionality_name)
                        intent.putExtra("_url", urlCode)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    private fun parseJson(input: String): JSONObject? {
        if (input.contains("data=")) {
            val substring = input.substring(input.indexOf("data=") + "data=".length)
            try {
                return JSONObject(substring)
            } catch (e: Exception) {
                throw IllegalArgumentException("Error parsing JSON string: $substring")
            }
        }
        return null
    }

    /**
     * OK starts EventSwitchingActivity on top of the current screen without closing it, and Cancel
     * only closes the dialog. Button colours are set in the show listener because the dialog's
     * buttons can only be looked up once it is shown.
     */
    fun GuestAlert(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Guest Alert")
        builder.setMessage("You should Login to Access this Feature")
        builder.setPositiveButton("OK") { _, _ ->
            activity.startActivity(Intent(activity, EventSwitchingActivity::class.java))
        }
        builder.setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }
        val alertDialog = builder.create()
        alertDialog.setOnShowListener {
            val cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            cancelButton.setTextColor(ContextCompat.getColor(activity, R.color.btcolor))
            val okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            okButton.setTextColor(ContextCompat.getColor(activity, R.color.btcolor))
        }
        alertDialog.show()
    }

    /**
     * A single button only closes the dialog; title and message come from string resources, so
     * they follow the app's translations.
     */
    fun permissionDeniedAlert(activity: Activity) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(activity.getString(R.string.permission_denied))
        alertDialogBuilder.setMessage(activity.getString(R.string.permission_denied_msg))
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.ok)) { dialog, _ ->
            dialog.cancel()
        }
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Reformats a date string from pattern from to pattern to, both in the device's default locale
     * and zone; for example from yyyy-MM-dd to dd MMM gives the two-digit day and short month
     * name. Null input or text that does not match from gives "". The two formats are built before
     * the try, so an invalid pattern still throws to the caller.
     */
    fun string2dateString(date: String?, from: String, to: String): String {
        date ?: return ""
        val simpleDateFormat = SimpleDateFormat(from, Locale.getDefault())
        val simpleDateFormatTime = SimpleDateFormat(to, Locale.getDefault())
        return try {
            simpleDateFormatTime.format(simpleDateFormat.parse(date))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Formats yyyy-MM-dd text as day and short month for a tab label. Both formats use the default
     * locale, so the month name follows the device language; null or unparsable input gives "".
     */
    fun dateString2Tab(date: String?): String {
        date?.let { d ->
            try {
                val date = SimpleDateFormat("yyyy-MM-dd").parse(d)
                return SimpleDateFormat("dd MMM").format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Same as dateString2Tab but with a two-digit year appended.
     */
    fun dateFormat(input24: String?): String {
        input24?.let { d ->
            try {
                val date = SimpleDateFormat("yyyy-MM-dd").parse(d)
                return SimpleDateFormat("dd MMM yy").format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Writes a date as yyyy-MM-dd, the form getDatesBetweenProgram lists days in; a null date
     * throws inside format and comes back as "".
     */
    fun date2String(date: Date?): String {
        return try {
            SimpleDateFormat("yyyy-MM-dd").format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * These setters write the companion's webTitle and urlweb, so they change what every screen
     * reading those fields sees rather than anything held by this instance.
     */
    fun setTitle(title: String?) {
        webTitle = title
    }

    fun setUrlweb(url: String?) {
        urlweb = url
    }

    /**
     * Reports only whether the system has an active network record; it does not test that the
     * network actually reaches the internet.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo != null
    }

    fun isInternetAvailable() : Boolean {
        return true
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user. With no dialer a short toast appears, while a SecurityException is only logged.
     */
    fun CallPhone(activity: Activity, no: String) {
        try {
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$no"))
            activity.startActivity(callIntent)
        } catch (activityException: SecurityException) {
            Log.d("SecurityException", "SecurityException>>$activityException")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "No corresponding applications found to open this", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Offers a chooser of apps that handle mailto for the address, with the fixed subject Subject
     * and no body; if nothing can handle it, GSC.toast shows a message instead.
     */
    fun sendEmail(activity: Activity, email: String) {
        Log.i("Send email", "")
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
            putExtra(Intent.EXTRA_SUBJECT, "Subject")
        }
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            GSC.toast(
                activity.applicationContext, "There is no email client installed."
            )
        }
    }

    fun OpenBrowser(activity: Activity, url: String?) {
        url ?: return
        val http = url.substring(0, minOf(url.length, 7))
        val strURL = if (
            http.contentEquals("http://") ||
            http.contentEquals("https:/") ||
            http.contentEquals("mailto:")
        )
            url
        else "http://$url"

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(strURL)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a URL with ACTION_VIEW, typed as application/pdf when the text after the last dot
     * starts with pdf, so PDF viewers are offered even when a query follows. For example a path
     * ending report.pdf?v=2 ends in pdf?v=2 and is typed as PDF, while one ending index.html is
     * left untyped. With no app to open it a toast is shown; any other exception is only printed.
     */
    fun OpenUrl(activity: Activity, url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (url?.split(".")?.last()?.lowercase()?.startsWith("pdf") == true) {
                intent.setDataAndType(Uri.parse(url), "application/pdf")
            } else {
                intent.data = Uri.parse(url)
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace();
            Toast.makeText(
                activity,
                "No corresponding applications found to open this",
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Null does nothing. Text starting with http is opened as it is; anything else is treated as a
     * path and prefixed with GS.BASE_URL first.
     */
    fun openView(str: String?, activity: Activity) {
        str?.run {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri
                .parse(if (startsWith("http")) str else GS.BASE_URL + str)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Process-wide state and constants. The var fields are plain statics that many screens read
     * and write with no synchronization, and they go back to their initial values whenever the
     * process is restarted.
     */
    companion object {
        /**
         * Pattern for time stamps with six fractional digits and a literal Z.
         */
        const val TIME_24_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
        /**
         * Keys for SharedPreferences entries; renaming a key leaves values already saved under the
         * old text unreachable. PREF_APP_EVENT_ID and PREF_EVENT_ID share the key event_id, so
         * both name one entry, and PREF_EVENT_SHORT_NAME's key has to stay spelled exactly as it
         * is.
         */
        const val PREF_NAME = "user_name"
        const val PREF_EMAIL_ID = "email"
        const val PREF_TOKEN = "token"
        const val PREF_USER_TYPE = "user_type"
        const val PREF_USER_ID = "user_id"
        const val PREF_USER_PHOTO = "user_photo"
        const val PREF_EVENT_ID = "event_id"
        const val PREF_FLAG_PREF = "flag_preference"
        const val PREF_VIDEO_KEY = "video_key"
        const val PREF_START_DATE = "start_date"
        const val PREF_CATEGORY_SETTINGS = "category_settings"
        const val PREF_END_DATE = "end_date"
        const val PREF_EVENTDATES = "EVENTDATES"
        const val PREF_EVENT_SHORT_NAME = "evetn_short_name"
        const val PREF_APP_EVENT_ID = "event_id"
        const val PREF_DELEGATE_CATEGORY_FONT_COLOR = "delegate_category_font_color"
        const val PREF_DELEGATE_CATEGORY_IDS = "delegate_category_ids"
        const val PREF_DELEGATE_CATEGORY_BADGE_COLOR = "delegate_category_badge_color"
        const val PREF_DELEGATE_CATEGORY_NAME = "delegate_category_badgename"
        /**
         * DBNAME and DBNAME_OFFLINE are vars, so code can reassign the file names at runtime;
         * DB_VERSION is a compile-time constant.
         */
        @JvmField
        var DBNAME = "nevendo2.db"
        const val DB_VERSION = 2
        var DBNAME_OFFLINE = "offline.db"


        /**
         * Session details chosen on one screen for the next to read; mainSessionID can also be set
         * from text through setMainSessionID below.
         */
        @JvmStatic
        var mainSessionID: Int? = null
        @JvmField
        var DataUpdate = 0
        @JvmStatic
        var sessionName: String? = null
        @JvmStatic
        var sessionTime: String? = null
        @JvmStatic
        var sessionDate: String? = null
        var sessionTimeLocal: String? = null
        /**
         * Image data handed between screens in memory rather than through intents: base64Image
         * holds encoded text and CROPPED_BITMAP_BYTE_ARRAY holds raw bytes.
         */
        @JvmField
        var base64Image: String? = null
        @JvmField
        var CROPPED_BITMAP_BYTE_ARRAY: ByteArray? = null

        /**
         * PrefName copies PREFNAME's value once at load, so reassigning PREFNAME later does not
         * change PrefName. InvalidToken below clears the file named by the same text written out
         * literally.
         */
        @JvmField
        var PREFNAME = "com.gardera.nevendo"
        @JvmField
        var PrefName = PREFNAME
        /**
         * Several keys here share their text with others: PREFTOKEN, PrefToken and PREF_TOKEN are
         * all token, PREFEMAIL matches PREF_EMAIL_ID, and PrefBadge matches PREF_NAME, so each
         * group reads and writes one stored value.
         */
        @JvmField
        var PrefDelegateID = "delegateID"
        @JvmField
        var PrefOffline = "offline"
        @JvmField
        var PREFTOKEN = "token"
        var PREFEMAIL = "email"
        @JvmField
        var pref_login_type = "login_type";
        @JvmField
        var pref_login_profile_status = "login_profile_status";
        @JvmField
        var PrefToken = "token"
        @JvmField
        var PrefBadge = "user_name"
        @JvmField
        var Prefguest = "guest"
        @JvmField
        var PrefDPImage = "pfimage"

        /**
         * banner_ads maps an ad slot key to its sponsor; setBannerAds looks slots up here, and a
         * key with no entry leaves that screen's ad view as its layout defines it.
         */
        @JvmField
        var Pref_fullAds_pos = "AdsPos"
        @JvmField
        var banner_ads: MutableMap<String, SponsorModel> = HashMap()
        /** The older screens ask `AppController.getAds` for their slot's banner, shown when there is one. */
        @JvmField
        var bannerads = true
        /**
         * The images path is built as text under the JVM temp directory property; nothing here
         * creates the directory.
         */
        @JvmField
        var imagepath = System.getProperty("java.io.tmpdir") + "/images"

        /** The event's texts and days (date and tab title), from the older event details endpoint. */
        @JvmField
        var event_name_head = ""
        @JvmField
        var event_description = ""
        @JvmField
        var bodyData = ""
        @JvmField
        var day1 = ""
        @JvmField
        var day2 = ""
        @JvmField
        var day3 = ""
        @JvmField
        var day4 = ""
        @JvmField
        var day_name1 = ""
        @JvmField
        var day_name2 = ""
        @JvmField
        var day_name3 = ""
        @JvmField
        var day_name4 = ""
        @JvmField
        var category_id = ""
        /**
         * abstractID keeps Java accessors named getabstractID and setabstractID, and Java callers
         * have to use them as spelled.
         */
        @JvmStatic
        var delegateID: String? = null
        @JvmStatic
        @get:JvmName("getabstractID")
        @set:JvmName("setabstractID")
        var abstractID: String? = null
        /**
         * Lists are shared by reference, so a screen that changes one changes what every other
         * reader sees; subSessionList below works the same way.
         */
        @JvmStatic
        var speakerList: ArrayList<Delegate> = arrayListOf()

        @JvmField
        var Invalid_Token = "Invalid Token"
        /**
         * domain0 is read from GS.APISERVERURL once, when the companion loads, and domain plus
         * every endpoint below are concatenated from it at that moment. Reassigning domain0 later
         * affects only code that reads domain0 itself, such as the token URLs in onMenuClick, not
         * the URLs already built. Declaration order matters because each initializer only sees
         * fields declared above it.
         */
        @JvmField
        var domain0 = GS.APISERVERURL
        /**
         * Each endpoint is domain plus a type name; for example contact_listURL is domain0
         * followed by api/index.php?&type=contact_list.
         */
        @JvmField
        var domain = domain0 + "api/index.php?&type="
        @JvmField
        var contact_listURL = domain + "contact_list"
        @JvmField
        var session_scheduleURL = domain + "session_schedule"
        @JvmField
        var seminar_query_statusURL = domain + "seminar_query_status"
        @JvmField
        var seminar_rate_statusURL = domain + "seminar_rating_status"
        @JvmField
        var session_queryURL = domain + "session_query"
        @JvmField
        var session_ratingURL = domain + "session_rating"
        @JvmField
        var delegateProfileURL = domain + "delegate_profile"
        var profileEditURL = domain + "edit_profile"
        var profileURL = domain + "profile"
        @JvmField
        var seminarFavourite = domain + "seminar_favorite"
        @JvmField
        var countPPT = domain + "ppt_count"
        @JvmField
        var venueNavigationURL = domain + "venue_list"
        @JvmField
        var logisticsURL = domain + "logistics"
        @JvmField
        var delPickupURL = domain + "delegate_pickup"
        @JvmField
        var exhibitor_scanned_list = domain + "exhibitor_scanned_list"
        @JvmField
        var supportListURL = domain + "support_list"
        @JvmField
        var NotificationMarkreadURL = domain + "notification_markread"
        @JvmField
        var eventDetailsURL = domain + "event_details"
        @JvmField
        var sessioncategoryListURL = domain + "session_category_list"
        @JvmField
        var programScheduleURL = domain + "program_schedule"
        @JvmField
        var abstractListURL = domain + "abstract_list"
        @JvmField
        var abstractDetailsURL = domain + "abstract_details"
        @JvmField
        var delegate_note_listURL = domain + "delegate_note_list"
        @JvmField
        var contact_list_scannedURL = domain + "contact_list_scanned"
        @JvmField
        var deleteScannedURL = domain + "delete_scanned"
        @JvmField
        var sendNotificationURL = domain + "send_notification"
        @JvmField
        var settingsurl = domain + "settings"
        @JvmField
        var block_appointmenturl = domain + "block_appointment"
        @JvmField
        var block_chaturl = domain + "block_chat"
        @JvmField
        var contact_hideurl = domain + "contact_hide"
        /** The older home screen's endpoints and the state it keeps between screens. */
        @JvmField
        var app_name = "Nevendo"
        @JvmField
        var latest_app_url = domain0 + "app"
        @JvmField
        var reg_link = domain0 + "register"
        @JvmField
        var PrefSpotID = "spot_id"
        @JvmField
        var sponsors_position = -1
        @JvmField
        var sponsorModels: ArrayList<SponsorModel> = arrayListOf()
        @JvmField
        var AdscountURL = domain + "ads_count"
        @JvmField
        var survey_statusURL = domain + "survey_status"
        /**
         * feedbackurl ends in token=, so a token value can be appended to it directly.
         */
        @JvmField
        var feedbackurl = domain0 + "feedback?token="
        @JvmField
        var chatRegistrationURL = domain + "chat_registration"
        @JvmField
        var spotregURL = domain + "spot_registration"
        @JvmField
        var speaker_listURL = domain + "speaker_list"
        @JvmField
        var categoryListURL = domain + "category_list"
        @JvmField
        var delegateListURL = domain + "delegate_list"
        @JvmField
        var add_favouriteURL = domain + "add_favourite"
        @JvmField
        var deleteNoteURL = domain + "delete_note"
        @JvmField
        var delegate_noteURL = domain + "delegate_note"
        @JvmField
        var delegate_note_detURL = domain + "delegate_note_details"
        @JvmField
        var NewAppointAddURL = domain + "appointment_add"
        @JvmField
        var AppointacceptURL = domain + "appointment_accept"
        @JvmField
        var AppointcancelURL = domain + "appointment_cancel"
        @JvmField
        var appointmentListURL = domain + "appointment_list"
        /** The appointment the older appointment screen shows, and the event's first and last day. */
        @JvmStatic
        var appointModel: AppointModel? = null

        /**
         * Returns day1 at 00:00. If day1 is empty or not in yyyy-MM-dd form, the parse failure is
         * swallowed and the current date is used instead.
         */
        @JvmStatic
        fun getMinDate(): Calendar = dayOf(day1, 0, 0)

        /**
         * Returns the last filled day at 23:59, the first non-empty of day4, day3, day2 and day1,
         * so a three-day event with day4 empty ends on day3. With all four empty the current date
         * is used.
         */
        @JvmStatic
        fun getMaxDate(): Calendar = dayOf(listOf(day4, day3, day2, day1).firstOrNull { it.isNotEmpty() } ?: "", 23, 59)

        /**
         * Starts from the current moment, replaces the date when the text parses, then sets hour
         * and minute. Seconds and milliseconds are not reset, so they keep the values from the
         * moment of the call. Locale.ENGLISH makes the parse independent of the device language.
         */
        private fun dayOf(date: String, hour: Int, minute: Int): Calendar = Calendar.getInstance().apply {
            try {
                time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)!!
            } catch (e: ParseException) {
            }
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        /** The in-app web page's title and address, set by the older screens. */
        @JvmField
        var webTitle: String? = null
        @JvmField
        var urlweb: String? = null
        @JvmField
        var socialMedialEmailURL = domain0 + "api/login?&type=email_login"
        @JvmField
        var contactType = "fav"
        @JvmStatic
        var subSessionList: ArrayList<ProgramSession> = arrayListOf()

        /** The older screens hand the session id on as text. */
        @JvmStatic
        fun setMainSessionID(id: String?) {
            // toIntOrNull turns null, empty or non-numeric text into null instead of throwing, so
            // a bad id clears mainSessionID.
            mainSessionID = id?.toIntOrNull()
        }

        /**
         * Same conversion as dpToPx but computed from densityDpi over the 160 dpi baseline; for
         * example a densityDpi of 480 gives a factor of 3.0, so 10 dp becomes 30 px.
         */
        @JvmStatic
        fun dpToPixels(dp: Float, context: Context): Float {
            return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        @JvmStatic
        fun time24to12hr(input24: String?): String {
            try {
                // For example, "14:05:00" becomes "02:05 PM" in an English locale. A null time or
                // a parse failure returns "".
                val date = SimpleDateFormat("H:mm:ss").parse(input24)
                // Both formats use the device's default locale and zone, so the hour is only
                // reformatted and never shifted, and the AM/PM text follows the device language.
                return SimpleDateFormat("hh:mm a").format(date)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Reads a UTC time stamp to the second (any fraction after it is ignored) and prints it in
         * the device's zone. Has no error handling, so a string not starting with an ISO date and
         * time throws `ParseException` to the caller.
         */
        fun getDayDateAndTime(input: String): String {
            val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            parseFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = parseFormat.parse(input)
            // No zone is set on this format, so it prints in the device's zone: 10:30:00 UTC
            // prints as 16:00 on a device at UTC+5:30, followed by the day.
            val simpleDateFormat = SimpleDateFormat("HH:mm, dd MMM yyyy", Locale.ENGLISH)
            return simpleDateFormat.format(date!!)
        }

        /**
         * Reads a time of day as belonging to the named zone and prints it in the device's zone in
         * 12-hour form; for example 09:00:00 with timezone UTC on a device at UTC+2 gives 11:00
         * AM. Only a time is parsed, so the date part is the epoch day and that day's zone offsets
         * apply rather than today's. An id TimeZone does not recognise falls back to GMT, and a
         * failed parse returns "".
         */
        fun changeTimezoneOfDate(input24: String?, timezone: String?): String {
            try {
                val format = SimpleDateFormat("H:mm:ss")
                format.timeZone = TimeZone.getTimeZone(timezone)
                val date = format.parse(input24)
                return SimpleDateFormat("hh:mm a").format(date)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Keeps only the clock time of a millisecond time stamp: the text is parsed in the zone
         * named by GS.zoneTime, with the trailing Z matched as a literal letter, and printed in
         * the device's zone as hh:mm a. The date is dropped, and any failure returns "".
         */
        fun getDateAndTime(created_at: String): String {

            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone(GS.zoneTime)
                val value = sdf.parse(created_at)

                val outputPattern = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                return outputPattern.format(value!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        @JvmStatic
        fun isPostAuthor(user: Delegate, userId: Int?): Boolean {
            return userId != null && user.delegate_id == userId
        }

        @JvmStatic
        fun isPostAuthor(user: Delegate, pref: SharedPreferences): Boolean {
            // Compares against the stored user id; when none is stored, getAuthorID returns 0,
            // which matches only a delegate whose id is 0.
            return user.delegate_id == getAuthorID(pref)
        }

        @JvmStatic
        fun getAuthorID(pref: SharedPreferences): Int {
            return pref.getInt(PREF_USER_ID, 0)
        }

        @JvmStatic
        fun getDatesBetweenProgram(startDate: Date?, endDate: Date?): Array<String> {
            val dates: MutableList<String> = ArrayList()
            val calendar = Calendar.getInstance()
            calendar.time = startDate
            val endCalendar = Calendar.getInstance()
            endCalendar.time = endDate

            while (calendar.before(endCalendar)) {
                val result = calendar.time
                dates.add(GlobalStuffs().date2String(result))
                calendar.add(Calendar.DATE, 1)
            }
            dates.add(GlobalStuffs().date2String(endCalendar.time))
            return dates.toTypedArray()
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val inputManager = activity
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocusedView = activity.currentFocus
            inputManager.hideSoftInputFromWindow(
                currentFocusedView?.windowToken ?: View(activity).windowToken,
                0
            )
        }

        @JvmStatic
        fun getRoundedCornerBitmap(bitmap: Bitmap, pixels: Int): Bitmap {
            val output = Bitmap.createBitmap(
                bitmap.width, bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(output)
            val color = -0xbdbdbe
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            val roundPx = pixels.toFloat()
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            return output
        }

        @JvmStatic
        fun getFileNameFromUrl(imageUrl: String?): String {
            return imageUrl?.substring(imageUrl.lastIndexOf('/') + 1) ?: ""
        }

        /**
         * Formats a date as dd MMM yyyy in the default locale; null comes back as "".
         */
        fun date2StringDate(date: Date?): String {
            return try {
                SimpleDateFormat("dd MMM yyyy").format(date)
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun openURL(activity: Activity, url: String) {
            val http = url.substring(0, minOf(url.length, 7))

            val strURL = if (
                http.contentEquals("http://") ||
                http.contentEquals("https:/") ||
                http.contentEquals("mailto:")
            )
                url
            else "http://$url"

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(strURL)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun AlertRegisterComplete(activity: Activity, loginType: String? = null) {
            val alertDialogBuilder = AlertDialog.Builder(activity)
            alertDialogBuilder
                    .setTitle(
                            if (loginType == null || loginType.contentEquals("30"))
                                activity.resources.getString(R.string.log_in) else activity.resources.getString(
                                    R.string.register
                            )
                    )
                    .setMessage(activity.resources.getString(R.string.please_complete_your_registration))
            alertDialogBuilder
                    .setPositiveButton(activity.resources.getString(R.string.ok)
                    ) { dialog, id -> dialog.dismiss() }
            alertDialogBuilder
                .setNegativeButton(activity.resources.getString(R.string.cancel)
                ) { dialog, id -> dialog.dismiss() }
            alertDialogBuilder.create().show()
        }

        // Shows the image full screen in a zoomable view.
        fun AlertImageView(activity: Activity, url: String?) {
            // The dialog uses a full-screen theme, and the zoomable image fills a centred layout.
            // Picasso loads the image asynchronously, so the dialog can appear before the picture
            // does.
            val alertDialogBuilder = AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
            val layout = RelativeLayout(activity)
            layout.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layout.setGravity(Gravity.CENTER)
            layout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            val imageView = ZoomageView(activity)
            imageView.id = R.id.img_comment
            imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.black))
            Picasso.get().load(url).into(imageView)
            layout.addView(
                imageView,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            alertDialogBuilder.setView(layout)
            val alertDialog = alertDialogBuilder.create()
            // The window attributes are copied before show() and written back after it, so the
            // match-parent width and height are what the shown window ends up with.
            val params = WindowManager.LayoutParams()
            params.copyFrom(alertDialog.window!!.attributes)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            alertDialog.show()
            alertDialog.window!!.attributes = params
        }

        @JvmStatic
        fun setBannerAds(key: String, activity: Activity) {
            banner_ads[key]?.run {
                activity.findViewById<AppCompatImageView>(R.id.ivAd)?.also {
                    Picasso.get().load(sponsor_image).into(it)
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        val url = sponsor_url
                        if (!url.isNullOrEmpty() &&
                            !url.contentEquals("") &&
                            !url.contentEquals("null"))
                            GlobalStuffs().OpenBrowser(activity, url)
                    }
                }
            }
        }

        @JvmStatic
        fun CaptureActivity(activity: Activity) {
            activity.startActivity(Intent(activity, CaptureActivity::class.java))
        }

        @JvmStatic
        fun InvalidToken(activity: Context) {
            FirebaseAuth.getInstance().signOut()
            activity.getSharedPreferences("com.gardera.nevendo", Context.MODE_PRIVATE).edit().clear()
                    .apply()
            activity.startActivity(
                    Intent(activity, EventSwitchingActivity::class.java).apply {
                        flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
        }

        @JvmStatic
        fun validatehasAccess(pref: SharedPreferences): Boolean {
            Log.e("validatehasAccess", " " + !pref.getBoolean(Prefguest, false))
            return !pref.getBoolean(Prefguest, false)
        }

        @JvmStatic
        fun validatehasAccess(
                login_type: String,
                profile_status: Boolean
        ): Boolean {
            // True only when login_type is not 30 and profile_status is true.
            return !login_type.contentEquals("30") && profile_status
        }

        @JvmStatic
        fun String2Date(string: String?, format: String? = "yyyy-MM-dd"): Date {
            return try {
                SimpleDateFormat(format).parse(string)
            } catch (e: ParseException) {
                e.printStackTrace()
                Date()
            }
        }

        @JvmStatic
        fun setGridViewHeightBasedOnChildren(gridView: GridView, columns: Int) {
            val listAdapter = gridView.adapter ?: // pre-condition
            return
            val items = listAdapter.count
            if (items == 0) return
            var totalHeight = 0
            val mView: View = listAdapter.getView(0, null, gridView)
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight = mView.measuredHeight
            var rows = 0
            if (items > columns) {
                rows = items / columns
                rows += if (items % columns == 0) 0 else 1

                totalHeight *= rows
            }
            Log.e("setGridViewHeight", "rows=$rows totalHeight$totalHeight")
            val params = gridView.layoutParams
            params.height = totalHeight
            gridView.layoutParams = params
        }

        /** The older version's form: the items' height plus that many pixels. */
        @JvmStatic
        fun setRecyclerViewHeightBasedOnChildren(extra: Int, listView: RecyclerView) {
            // The extra is added to the same LayoutParams object the call above just assigned,
            // after its requestLayout, so the enlarged height is used on the layout pass already
            // requested.
            setRecyclerViewHeightBasedOnChildren(listView)
            listView.layoutParams.height += extra
        }

        @JvmStatic
        fun setRecyclerViewHeightBasedOnChildren(listView: RecyclerView) {
            val listAdapter = listView.adapter ?: // pre-condition
            return
            val items = listAdapter.itemCount
            var totalHeight = 0

            for (i in 0 until items) {
                val viewHolder = listAdapter.onCreateViewHolder(listView, i)
                viewHolder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                totalHeight += viewHolder.itemView.measuredHeight
            }
            val params = listView.layoutParams
            params.height = if (listAdapter.itemCount > 0)
                totalHeight + 30
            else
                totalHeight
            listView.layoutParams = params
            listView.requestLayout()
        }

        @JvmStatic
        fun setListViewHeightBasedOnChildren(listView: ListView) {
            val listAdapter = listView.adapter ?: // pre-condition
            return
            var totalHeight = 0
            for (i in 0 until listAdapter.count) {
                val listItem = listAdapter.getView(i, null, listView)

                listItem.measure(0, 0)

                totalHeight += listItem.measuredHeight
            }
            val params = listView.layoutParams
            params.height = totalHeight + listView.dividerHeight * (listAdapter.count - 1)
            listView.layoutParams = params
            listView.requestLayout()
        }

    }
}
