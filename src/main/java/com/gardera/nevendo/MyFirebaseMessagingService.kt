package com.gardera.nevendo

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the event's push messages (data "title", "message" and an optional "image") and shows
 * each through MyFcmNotificationManager: with the picture when there is one. A tap opens the
 * notifications list.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Missing keys give null title or text, which are passed on as they are.
        val title = message.data["title"]
        val text = message.data["message"]
        val image = message.data["image"]
        val intent = Intent(this, NotificationListActivity::class.java)
            .putExtra("_title", getString(R.string.notifications))
        val manager = MyFcmNotificationManager(applicationContext)
        // A missing or empty "image" gives the small notification. Any other value is shown as the
        // big picture notification.
        if (image.isNullOrEmpty()) {
            manager.showSmallNotification(title, text, intent)
        } else {
            manager.showBigNotification(title, text, image, intent)
        }
    }
}
