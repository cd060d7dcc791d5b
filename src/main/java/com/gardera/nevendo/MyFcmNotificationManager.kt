/*
 * Builds and posts local notifications on the "notifications" channel, either with a large picture
 * downloaded from a URL or as plain text. Both show methods wrap the caller's intent in an
 * immutable PendingIntent, create the channel when the platform needs one, and post under a fixed
 * id per style. A new notification of one style replaces the previous one of that style, while one
 * of each style can be visible at once. The last built notification stays in the notification
 * field.
 */
package com.gardera.nevendo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import androidx.core.app.NotificationCompat
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class MyFcmNotificationManager(private val mCtx: Context) {
    var notification: Notification? = null
    /**
     * The picture is downloaded synchronously before anything is posted, so the call blocks its
     * thread for the whole download; any exception is logged and nothing is shown.
     */
    fun showBigNotification(title: String?, message: String?, url: String, intent: Intent?) {
        try {
            val resultPendingIntent =
                PendingIntent.getActivity(mCtx, ID_BIG_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val bigPictureStyle =
                NotificationCompat.BigPictureStyle()
            bigPictureStyle.setBigContentTitle(title)
            // The message may carry HTML: the summary line shows its plain text, while the content
            // text gets the raw string.
            bigPictureStyle.setSummaryText(Html.fromHtml(message).toString())
            // A failed download yields null, and the notification is still posted without a big
            // picture.
            bigPictureStyle.bigPicture(getBitmapFromURL(url))
            notification = NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.resources, R.mipmap.ic_launcher))
                .setContentText(message)
                .build()
            notification!!.flags = notification!!.flags or Notification.FLAG_AUTO_CANCEL
            val notificationManager =
                mCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(notificationManager)
            notificationManager.notify(ID_BIG_NOTIFICATION, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSmallNotification(title: String?, message: String?, intent: Intent?) {
        // Built outside the try block, so an exception here reaches the caller instead of being
        // logged.
        val resultPendingIntent =
            PendingIntent.getActivity(mCtx, ID_SMALL_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        try {
            // PRIORITY_MAX decides heads-up display only before Android 8; from then on the
            // channel's IMPORTANCE_HIGH does.
            notification = NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.resources, R.mipmap.ic_launcher))
                .setContentText(message)
                .setPriority(Notification.PRIORITY_MAX)
                .build()
            notification!!.flags = notification!!.flags or Notification.FLAG_AUTO_CANCEL
            val notificationManager =
                mCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(notificationManager)
            notificationManager.notify(ID_SMALL_NOTIFICATION, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Android 8 and later show a notification only on a channel; creating it again changes nothing. */
    private fun createChannel(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH))
        }
    }

    /**
     * Returns null for a malformed URL or any I/O failure, and decodeStream also returns null when
     * the response is not a decodable image.
     */
    private fun getBitmapFromURL(strURL: String): Bitmap? {
        return try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * Distinct ids let one big and one small notification stay visible together.
         */
        const val ID_BIG_NOTIFICATION = 234
        const val ID_SMALL_NOTIFICATION = 235
        const val CHANNEL_ID = "notifications"
    }
}
