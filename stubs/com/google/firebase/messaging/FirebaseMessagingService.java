// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. No messaging service is
// contacted: a message arrives when the service is started with a
// com.google.firebase.MESSAGING_EVENT intent, as Play services would start it; the intent's
// extras are the message's data, and onMessageReceived gets it on a worker thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

  public void onMessageReceived(RemoteMessage message) {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && ACTION.equals(intent.getAction())) {
      RemoteMessage message = new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras());
      new Thread(() -> onMessageReceived(message), "firebase-messaging").start();
    }
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
