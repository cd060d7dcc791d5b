/*
 * Gathers helpers for the community screens. It joins request paths onto getPostUrl, turns server
 * timestamps into relative or formatted local text, and fills two alert dialogs: one with a user's
 * photo, name, post count and country, and one with a full time. It also keeps mutable state that
 * other screens set and read for a comment reply and for a report. COMMENT_MODEL is lateinit, so
 * reading it before it is assigned throws.
 */
package com.gardera.nevendo.community

import android.app.Activity
import android.graphics.Bitmap
import android.text.format.DateUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.gardera.nevendo.GS
import com.gardera.nevendo.R
import com.gardera.nevendo.community.models.PostCommentModel
import com.gardera.nevendo.databinding.CommLayoutFarmerDetailsBinding
import com.gardera.nevendo.model.Delegate

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object CGS {

    var domain0 = GS.COMMUNITY_API
    /**
     * Built once when the object is first used, so a later change to domain0 does not reach
     * getPostUrl or any URL built from it.
     */
    @JvmField
    var getPostUrl = domain0 + "post"

    lateinit var COMMENT_MODEL: PostCommentModel
    var COMMENT_REPLY_TEXT = ""
    var COMMENT_REPLY_IMAGE: Bitmap? = null
    var POST_ID = 0

    @JvmField
    var REPORT_POST_ID = 0
    @JvmField
    var REPORT_COMMENT_ID = 0
    @JvmField
    var REPORT_TYPE = 0

    /**
     * The 'Z' is quoted, so it is matched as a literal letter and gives no zone; callers set GMT
     * on the parser themselves so the time is read as UTC.
     */
    var TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    var TIME_FORMAT_1 = "yyyy-MM-dd HH:mm:ss"
    var TIME_FORMAT_2 = "hh:mm a, dd MMM yy"

    @JvmStatic
    fun getCommentUrl(post: Int): String {
        return getPostUrl + "/" + post + "/comment"
    }

    @JvmStatic
    fun getPostReportUrl(post: Int): String {
        return getPostUrl + "/" + post + "/report"
    }

    @JvmStatic
    fun getCommentReportUrl(post: Int, comment: Int): String {
        return getPostUrl + "/" + post + "/comment/" + comment + "/report"
    }

    @JvmStatic
    fun getCommentLikeUrl(post: Int, comment: Int): String {
        // Builds on getCommentUrl: post 12 and comment 5 give getPostUrl followed by
        // /12/comment/5/commentlike.
        return getCommentUrl(post) + "/" + comment + "/commentlike"
    }

    /**
     * Returns text such as a number of minutes or hours ago, measured against the device clock at
     * minute resolution; an unparseable string leaves the result empty.
     */
    fun getCreatedTime(dts: String?): String {
        var relativeTime: String = ""
        val df = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        try {
            df.timeZone = TimeZone.getTimeZone("GMT")
            val date = df.parse(dts)
            relativeTime = DateUtils.getRelativeTimeSpanString(
                    date.time,
                    Calendar.getInstance().timeInMillis,
                    DateUtils.MINUTE_IN_MILLIS
            ).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return relativeTime
    }

    /**
     * Any failure, including a null string, is caught and turns into an empty result.
     */
    fun string2dateStrPost(activity: Activity, dtstring: String?): String {
        val sdf = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        val postDate = SimpleDateFormat("hh:mm a dd MMM yy", activity.resources.configuration.locale)
        var strDate: String? = null
        try {
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val date = sdf.parse(dtstring)

            // The calendars use the device's default zone, so the year compared is the local year
            // of the parsed UTC instant; the formatted text is also in local time.
            val cal_evt = Calendar.getInstance()
            cal_evt.time = date
            val cal_cur = Calendar.getInstance()

            // The year is left out for dates in the current year
            val outFormat = if (cal_evt.get(Calendar.YEAR) == cal_cur.get(Calendar.YEAR))
                SimpleDateFormat("hh:mm a dd MMM", activity.resources.configuration.locale)
            else postDate
            strDate = outFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (strDate == null) "" else strDate
    }

    fun getFarmerName(user: Delegate): String {
        return user.delegate_badge_name ?: ""
    }

    fun getFarmerAddress(user: Delegate?): String {
        val address: String
        // Returns the country alone, or an empty string when the user or the country is null.
        address = if (null != user?.d_country) user.d_country!! else ""
        return address
    }

    fun getRank(user: Delegate?, activity: Activity): String {
        // Starts with spaces and a bar so it can follow other text in the same view; a null user
        // gives an empty string.
        return if (user != null)
            "   |  " + user.posts_count + " " + activity.resources.getString(R.string.posts)
        else ""
    }

    fun showUserDetailsDialog(user: Delegate?, activity: AppCompatActivity) {
        val builder: androidx.appcompat.app.AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(activity)
        builder.setCancelable(true)

        val binding = CommLayoutFarmerDetailsBinding.inflate(activity.layoutInflater)
        builder.setView(binding.root)

        val thumbnail = user?.thumbnail
        // Without a thumbnail URL, the placeholder drawable is set instead of loading through
        // Glide.
        if (thumbnail != null) Glide.with(activity).load(thumbnail).into(binding.imgUser)
        else binding.imgUser.setImageResource(R.drawable.pfnoimage)

        binding.tvName.text = user?.delegate_badge_name
        // Empty when the user or post count is null and no country is known, which the next line
        // turns into a hidden view.
        binding.tvAddress.text = "" + (if (user == null || user.posts_count == null) "" else "${user.posts_count!!}" + "  " + activity.resources.getString(R.string.posts)) + CGS.getFarmerAddress(user)
        binding.tvAddress.visibility = if (!binding.tvAddress.text.isNullOrEmpty()) View.VISIBLE else View.GONE

        val dialog = builder.create()
        dialog.show()
    }

    fun alertTimeDisplay(dts: String?, activity: Activity) {
        // The time is read in GMT up to its seconds; the fraction, of any length, and the 'Z' are
        // left unread, so microseconds are not taken for milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val postDate = SimpleDateFormat(" hh:mm a, dd MMM yy  EEEE", activity.resources.configuration.locale)
        var strDate = ""
        try {
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val date = sdf.parse(dts!!)
            strDate = postDate.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
        // The dialog opens even when parsing failed, and then shows an empty message.
        builder.setMessage(strDate)
        val dialog = builder.create()
        dialog.show()
    }

    fun isVideo(exte: String): Boolean {
        // The extension is lowercased with the default locale before the lookup, so input case
        // does not matter as long as the list holds lowercase entries.
        return GSC.VIDEO_FORMATS.toList().contains(exte.lowercase(Locale.getDefault()))
    }

    fun isImage(exte: String): Boolean {
        return GSC.IMAGE_FORMATS.toList().contains(exte.lowercase(Locale.getDefault()))
    }

}
