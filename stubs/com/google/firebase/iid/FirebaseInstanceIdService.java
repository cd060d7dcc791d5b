// Stand-in for Firebase's FirebaseInstanceIdService: a framework Service that subclasses extend to
// hear about token refreshes (this stand-in never refreshes the token, so onTokenRefresh is only
// called by code that calls it).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
  public FirebaseInstanceIdService() {
  }

  public void onTokenRefresh() {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
