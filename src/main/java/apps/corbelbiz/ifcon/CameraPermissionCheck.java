/*
 * Checks for the camera permission when the activity is created and asks the user for it if it is
 * missing. The request uses code 3 so the answer can be matched in onRequestPermissionsResult. A
 * denial shows a toast, while a grant leaves the screen as it is.
 */
package apps.corbelbiz.ifcon;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

public class CameraPermissionCheck extends AppCompatActivity {

    String mPermission = Manifest.permission.CAMERA;
    private static final int REQUEST_CODE_PERMISSION = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_check);


        if (!isCameraAllowed()) {
            requestCameraPermission();  // Code for permission
        }


    }

    private boolean isCameraAllowed() {

        int result = ContextCompat.checkSelfPermission(this, mPermission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestCameraPermission() {

        // Both branches send the same request, so no rationale is shown first, whatever the
        // platform reports.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, mPermission)) {
            ActivityCompat.requestPermissions(this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{mPermission}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
         /*Check if the user granted the camera permission or not.*/

        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:

                // grantResults can be empty when the request is interrupted, so its length is
                // checked before the first entry is read. Only one permission is requested, so
                // index 0 is the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
        }
    }


}
