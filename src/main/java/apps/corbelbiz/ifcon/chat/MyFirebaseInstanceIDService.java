/*
 * Receives Firebase Instance ID token refreshes and logs the new registration token under the tag
 * "token"; the token is not stored or sent anywhere.
 */
package apps.corbelbiz.ifcon.chat;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        Log.d("token",FirebaseInstanceId.getInstance().getToken());
    }
}
