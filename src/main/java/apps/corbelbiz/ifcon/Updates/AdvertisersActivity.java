/*
 * Fetches the event's advertisers with the saved token in one GET and fills a Category list that
 * the adapter already holds. A false status stops handling. When its msg equals the invalid-token
 * text, GlobalStuffs.InvalidToken is called with this activity.
 */
package apps.corbelbiz.ifcon.Updates;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.model.Category;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import apps.corbelbiz.ifcon.R;

/**
 * The event's advertisers, by name (AdvertiserAdapter).
 */
public class AdvertisersActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list object, so adding to it and then notifying is how rows
     * appear.
     */
    private final ArrayList<Category> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisers);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Advertisement");
        findViewById(R.id.ivleftIcon).setOnClickListener(v -> finish());
        final RecyclerView recycler = findViewById(R.id.recycler_one);
        final AdvertiserAdapter adapter = new AdvertiserAdapter(this, list);
        recycler.setAdapter(adapter);
        SharedPreferences pref = getSharedPreferences(GlobalStuffs.PrefName, 0);
        // The token goes on as a query parameter after the endpoint name, or as an empty value
        // when none is saved.
        String url = GlobalStuffs.domain + "advertisers&token=" + pref.getString(GlobalStuffs.PrefToken, "");
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(url, response -> {
            try {
                if (!response.getBoolean("status")) {
                    if (response.getString("msg").contentEquals(GlobalStuffs.Invalid_Token)) GlobalStuffs.InvalidToken(this);
                    return;
                }
                JSONArray info = response.getJSONArray("info");
                for (int i = 0; i < info.length(); i++) {
                    // Each entry must have string id and name. A missing one throws and ends the
                    // loop before the adapter is notified.
                    list.add(new Category(info.getJSONObject(i).getString("id"), info.getJSONObject(i).getString("name")));
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        }));
    }
}
