/*
 * When OK is tapped, posts the typed name, email, mobile and company with the saved token as a
 * form to spot_register. A true status in the JSON reply saves spot_id in preferences and swaps
 * this screen for SpotQrCode, which reads that id back. A false status shows the server's msg as a
 * toast and keeps the form.
 */
package apps.corbelbiz.ifcon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the user at the venue: name, email, mobile and company go to the server, whose spot
 * id is kept (PrefSpotID) and shown as a code by SpotQrCode.
 */
public class SpotRegistration extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_registration);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.spot_registration);
        findViewById(R.id.ivleftIcon).setOnClickListener(v -> finish());
        final SharedPreferences pref = getSharedPreferences(GlobalStuffs.PrefName, 0);
        // The fields are read at tap time, so the request carries whatever is typed when OK is
        // pressed, and each tap queues a new request.
        findViewById(R.id.btOk).setOnClickListener(v -> {
            final Map<String, String> params = new HashMap<>();
            params.put("token", pref.getString(GlobalStuffs.PrefToken, ""));
            params.put("name", ((EditText) findViewById(R.id.etName)).getText().toString());
            params.put("email", ((EditText) findViewById(R.id.etEmail)).getText().toString());
            params.put("mobile", ((EditText) findViewById(R.id.etMobile)).getText().toString());
            params.put("company", ((EditText) findViewById(R.id.etCompany)).getText().toString());
            AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.POST, GlobalStuffs.domain + "spot_register", response -> {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("status")) {
                        // commit() writes before returning, so the id is already in preferences
                        // when SpotQrCode reads it in its onCreate.
                        pref.edit().putString(GlobalStuffs.PrefSpotID, obj.getString("spot_id")).commit();
                        startActivity(new Intent(this, SpotQrCode.class));
                        // Finishing removes the form from the back stack, so going back from the
                        // code screen skips it.
                        finish();
                    } else {
                        Toast.makeText(this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
            }) {
                // Volley asks for the form body through getParams, so the map captured at tap time
                // is what gets sent, url-encoded.
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            }, "api");
        });
    }
}
