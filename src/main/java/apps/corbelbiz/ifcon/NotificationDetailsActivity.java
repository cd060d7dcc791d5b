/*
 * Shows one notification passed in the intent and tells the server it was read. onCreate fills
 * four text views from the serialized Notification under "model", and takes the id from the "id"
 * int extra. Unless the notification's detail status is "20", it calls getJSON, which sends a GET
 * with the saved token and that id. A true reply needs nothing more. A false reply with the
 * message "Invalid Token" is passed to GlobalStuffs.InvalidToken.
 */
package apps.corbelbiz.ifcon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.model.Notification;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetailsActivity extends AppCompatActivity {

    TextView title, content, date, time;
    /**
     * Both are kept as strings. id comes from the "id" int extra, and status from the
     * notification's detail status.
     */
    String id,status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_data);
        ImageView back = (ImageView) findViewById(R.id.ivleftIcon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView badge = (ImageView) findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NotificationDetailsActivity.this, UserBadge.class);
                startActivity(i);
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.tvToolbarTitle);
        toolbarTitle.setText("Notification");
        title = (TextView) findViewById(R.id.notititle);
        content = (TextView) findViewById(R.id.noticontent);
        date = (TextView) findViewById(R.id.notidate);
        time = (TextView) findViewById(R.id.notitime);
        // Without an "id" extra nothing is filled in and no request is sent.
        if (getIntent().hasExtra("id")) {
            Bundle b = getIntent().getExtras();
            String tt = b.getString("title");
            Log.e("bundle", b.toString() + " " + tt);
            // NotificationAdapter sends the id (Int) and the notification itself as "model".
            Notification n = (Notification) b.getSerializable("model");
            // getInt returns 0 when the key holds no int, so id is a number string in every case.
            id=String.valueOf(b.getInt("id"));
            title.setText(n.getNotification_title());
            content.setText(n.getNotification_content());
            date.setText(n.getNotification_date());
            // The date and time text is set only when created_at is present; otherwise the view is
            // left empty.
            time.setText(n.getCreated_at() == null ? null : GlobalStuffs.Companion.getDayDateAndTime(n.getCreated_at()));
            // The status is turned into a string so it can be compared with "20" below.
            status=String.valueOf(n.getNotification_details_status());
            // The request is skipped when status is "20"; NotificationAdapter sets 10 on the
            // notification it opens.
            if(id!=null &&! status.equals("20"))
            getJSON();
        }
    }

    /**
     * Marks the notification read on the server. Only an "Invalid Token" message leads to further
     * action; other replies and network errors are just logged.
     */
    public void getJSON() {
        final GlobalStuffs globalStuffs=new GlobalStuffs();
        SharedPreferences pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, MODE_PRIVATE);
        // The token falls back to an empty string when none is saved.
        final String url = GlobalStuffs.NotificationMarkreadURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&id=" +id;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "urlprDet" + "  urlprDe response>>>>>>>>>>>>" + response.toString());
                        try {
                            // Parsing json object response
                            if (response.getBoolean("status")) {

                            } else {
                                if(response.getString("msg").contentEquals("Invalid Token"))
                                    globalStuffs.InvalidToken(NotificationDetailsActivity.this);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("pat", "erorr" + e);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

            }
        });
        // 2-second initial timeout with up to 10 retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
