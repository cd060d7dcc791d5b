/*
 * Drives the event app's home screen: a grid of feature tiles, a banner slider of bundled images,
 * and a full-screen sponsor panel that covers the grid. During onCreate it asks the server for
 * sponsor ads, starts one DownloadImage per sponsor to cache its picture under
 * GlobalStuffs.imagepath, and builds the sponsor slider from those local files. It also checks for
 * a forced update and asks for camera and phone permissions. Grid taps and buttons open other
 * screens, and guest users get GuestAlert instead of the gated ones. Chat runs as a chain: storage
 * permission, then Firebase sign-up, sign-in and server registration in fbuidpass, then
 * ConversationsActivity. The shared preferences in pref hold the token, the guest flag and the
 * last sponsor page, and sponsorList and sponsor_maps are kept aligned by index.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;
import com.gardera.nevendo.ActivityWeb;
import com.gardera.nevendo.ExhibitorListActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.ifcon.Updates.AbstractActivity;
import apps.corbelbiz.ifcon.Updates.AdvertisersActivity;
import apps.corbelbiz.ifcon.Updates.Community_wall_activity;
import apps.corbelbiz.ifcon.Updates.SupporterActivity;
import apps.corbelbiz.ifcon.awards.AwardActivity;
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.ConversationsActivity;
import apps.corbelbiz.ifcon.drawer.NavigationDrawerFragment;
import com.gardera.nevendo.model.SponsorModel;
import com.gardera.nevendo.slideimage.BaseSliderView;
import com.gardera.nevendo.slideimage.DescriptionAnimation;
import com.gardera.nevendo.slideimage.SliderLayout;
import com.gardera.nevendo.slideimage.TextSliderView;
import com.gardera.nevendo.slideimage.ViewPagerEx;
import apps.corbelbiz.ifcon.sponsorlist.SponserActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for slider clicks, touches and long clicks, sponsor page
 * changes, grid item taps and view clicks. All button taps go through the single onClick, which
 * switches on the view id.
 */
public class HomeScreenActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, BaseSliderView.OnSliderTouchListener, BaseSliderView.OnSliderLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener {
    private NavigationDrawerFragment mDrawerFragment;
    private Toolbar mToolbar;
    /**
     * mDemoSlider cycles the three bundled banner drawables. msponsorSlider sits inside
     * sponsorPanel and shows sponsor images loaded from the locally cached files.
     */
    private SliderLayout mDemoSlider, msponsorSlider;
    /**
     * Set to true by setAds as soon as it gets a non-null ad, even one with no image. onResume
     * checks it, so the banner ad is requested at most once per activity instance.
     */
    Boolean setad = false;
    ProgressDialog progressDialog;
    ImageView nav, badge, imgfull;
    RelativeLayout sponsorPanel, homePanel;
    Bitmap sp;
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    NetworkImageView ivAd;
    Calendar fullscreenadsync;
    /**
     * Read once in onCreate with a default of false. It decides whether the gated grid tiles, the
     * scan button and the badge icon open their screens or show GuestAlert.
     */
    Boolean guest;

    SharedPreferences pref;
    TextView tvclose, tvwebsite;
    /**
     * A TreeMap iterates its keys in ascending order, so ShowAnimation1 adds the slides in key
     * order whatever order they were put in.
     */
    TreeMap<Integer, SponsorModel> sponsors = new TreeMap<Integer, SponsorModel>();
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult. The
     * camera code opens the scanner when granted, the chat code starts the chat login chain, and
     * STORAGE_PERMISSION_CODE only shows a toast on denial.
     */
    private int STORAGE_PERMISSION_CODE = 23, CHAT_STORAGE_PERMISSION_CODE = 34, CAMERA_PERMISSION_CODE = 24;

    /**
     * Set by the checkupdate response. While it is true, every onResume calls checkupdate again,
     * so coming back from the store page shows the update dialog again until the server reports
     * the version as current.
     */
    Boolean forceupdate = false;

    FirebaseAuth mAuth;

    SharedPreferences.Editor editor;
    /**
     * Opens a two-second window in which a second back press closes the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Replaced as a whole on each successful getjson. Entry i belongs to the same sponsor as key i
     * in sponsor_maps, and the website link relies on that to pick the site of the slide on
     * screen.
     */
    ArrayList<SponsorModel> sponsorList = new ArrayList<SponsorModel>();
    TextSliderView textSlider = new TextSliderView(this);
    /**
     * Built by slider(): the key is the sponsorList index and the value is the cached image file
     * named after the sponsor. It stays null until slider() runs, and both onPageSelected and the
     * website link read its size.
     */
    TreeMap<Integer, File> sponsor_maps;
    /**
     * Last page index reported by onPageSelected. onDestroy saves it so the next session's sponsor
     * position can be seeded from it.
     */
    int pos_sponsor = 0;
    /**
     * Labels for the grid tiles. They are also the case labels in onItemClick, so renaming an
     * entry here without renaming its case leaves that tile doing nothing.
     */
    String web[] = {
            "Event Details",
            "Program Schedule",
            "Speakers",
            "Delegates",
            "Sponsors",
            "Exhibitors",
            "Appointments",
            "Chat",
            "Abstract",
            "Logistics",
            "Support",
            "Awards",
            "Event Feedback",
            "Advertisement"

    };
    /**
     * Icons parallel to web by index. Entry i is drawn on the tile labelled web[i], so both arrays
     * must keep the same order and length.
     */
    int[] imageId = {
            R.mipmap.event_details,
            R.mipmap.program_schedules,
            R.mipmap.speakers,
            R.mipmap.deligates_lists,
            R.mipmap.exhibition,
            R.mipmap.calender,
            R.mipmap.contacts,
            R.mipmap.chat_home,
            R.mipmap.journal,
            R.mipmap.logistic,
            R.mipmap.support,
            R.mipmap.award,
            R.mipmap.feedback,
            R.mipmap.adv
    };
    GridView grid;
    /**
     * Instance helper used for the network check, guest alerts, opening links and passing the
     * feedback page's title and URL.
     */
    GlobalStuffs globalStuffs = new GlobalStuffs();
    int adpos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        progressDialog = new ProgressDialog(this);
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        // sponsors_position is static, so only the first creation in a process seeds it. The
        // stored page plus one is used, so a stored page of 2 gives 3, and the default -1 gives 0.
        if (GlobalStuffs.sponsors_position == -1)
            GlobalStuffs.sponsors_position = pref.getInt(GlobalStuffs.Pref_fullAds_pos, -1) + 1;
        // This read defaults to false, while the spot-registration check below reads the same key
        // with a default of true. With no stored value the user is treated as a non-guest, yet the
        // spot link is still shown.
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false);

        mToolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(mToolbar);

        mDrawerFragment =
                (NavigationDrawerFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_navigation_drawer);
        // Wires the drawer fragment to the layout's DrawerLayout and the toolbar.
        // setSupportActionBar has already run, so getSupportActionBar on the next line returns
        // this toolbar's bar.
        mDrawerFragment.setUp(
                R.id.fragment_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),
                mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(GlobalStuffs.app_name);

        nav = (ImageView) findViewById(R.id.ivleftIcon);
        nav.setBackgroundResource(R.mipmap.menu_icon);
        nav.setOnClickListener(this);
        badge = (ImageView) findViewById(R.id.imageView7);
        badge.setOnClickListener(this);

        Button btScan = (Button) findViewById(R.id.btScan);
        btScan.setOnClickListener(this);

        // The grid's position argument in onItemClick indexes web, so the adapter must get the
        // same arrays that the switch reads.
        CustomGrid adapter = new CustomGrid(HomeScreenActivity.this, web, imageId);
        grid = (GridView) findViewById(R.id.gridHome);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);

        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        HashMap<String, String> url_maps = new HashMap<String, String>();
        // Keys 201 to 203 set the slide order through the TreeMap. The same key becomes the
        // slide's description and is stored as "extra" in its bundle.
        TreeMap<Integer, Integer> url_maps1 = new TreeMap<Integer, Integer>();
        url_maps1.put(201, R.drawable.slide1);
        url_maps1.put(202, R.drawable.slide2);
        url_maps1.put(203, R.drawable.slide3);

        for (Integer name : url_maps1.keySet()) {

            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(url_maps1.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            // The bundle carries the slide key so click handlers can tell slides apart through
            // getBundle().get("extra").
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putInt("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each banner slide stays for 4000 ms before auto-cycling to the next.
        mDemoSlider.setDuration(4000);

        sponsorPanel = (RelativeLayout) findViewById(R.id.rr1);
        homePanel = (RelativeLayout) findViewById(R.id.rr2);
        msponsorSlider = (SliderLayout) findViewById(R.id.sliderSponor);
        tvwebsite = (TextView) findViewById(R.id.tvwebsite);
        // Both links on the sponsor panel are made visible: close hides the panel through
        // HideSponsors, and website opens the site of the sponsor on screen.
        tvwebsite.setVisibility(View.VISIBLE);
        tvclose = (TextView) findViewById(R.id.tvclose);
        tvclose.setVisibility(View.VISIBLE);
        tvclose.setOnClickListener(this);
        tvwebsite.setOnClickListener(this);


        // The request is asynchronous. Its response fills sponsorList and builds the sponsor
        // slides later, so the panel visibility set just below is only the starting state.
        getjson();

        // The home grid starts visible and the sponsor panel hidden. The cached-sponsor check at
        // the end of onCreate can flip this straight away.
        homePanel.setVisibility(View.VISIBLE);
        sponsorPanel.setVisibility(View.GONE);

        fullscreenadsync = Calendar.getInstance();

        // The camera permission is requested at start only if it is not granted and no rationale
        // is due. When a rationale is due, the empty statement does nothing. Code 5 matches no
        // branch in onRequestPermissionsResult, so the user's answer is not acted on here.
        if (ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreenActivity.this,
                    Manifest.permission.CAMERA))
                ;
            else
                ActivityCompat.requestPermissions(HomeScreenActivity.this, new String[]{android.Manifest.permission.CAMERA}, 5);
        }

        // Same pattern for CALL_PHONE with request code 2, which also has no branch in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(HomeScreenActivity.this,
                    Manifest.permission.CALL_PHONE)) ;
            else {
                ActivityCompat.requestPermissions(HomeScreenActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 2);
            }
        }
        checkupdate();

        // The spot-registration link is hidden first and then shown only when the guest flag, read
        // with a default of true, is set. Tapping it runs getspot.
        findViewById(R.id.tvspot).setVisibility(View.GONE);
        if (pref.getBoolean(GlobalStuffs.Prefguest, true)) {
            findViewById(R.id.tvspot).setVisibility(View.VISIBLE);
            findViewById(R.id.tvspot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getspot();
                }
            });
        } else findViewById(R.id.tvspot).setVisibility(View.GONE);

        // sponsorModels is static and keeps the list from an earlier getjson in this process.
        // slider() reads this instance's sponsorList, which is still empty here, so it builds an
        // empty sponsor_maps. The sponsor panel is still shown at once, and the slides come when
        // this screen's own getjson response calls slider().
        if (GlobalStuffs.sponsorModels.size() > 0) {
            slider();
            ShowAnimation();
        }
    }


    /**
     * Sends a fixed version code and type with the token. A true "status" means no update is
     * needed. Otherwise a dialog with only buttons is shown, and type "20" is the only case that
     * adds Cancel; any other type leaves Update as the only way out.
     */
    private void checkupdate() {

        String token = pref.getString(GlobalStuffs.PrefToken, "");
        String version_code = "11";
        String version_type = "10";

        // The token is concatenated into the query without URL encoding.
        final String url = GlobalStuffs.domain + "forceupdate&token=" + token + "&version_code=" + version_code + "&version_type=" + version_type;

        JsonObjectRequest request_json = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Log.d("forcedd", "onResponse: " + response.toString());
                            if (response.getBoolean("status")) {
                                forceupdate = false;
                            } else {
                                forceupdate = true;
                                // A missing "type" or "msg" throws JSONException, which the catch
                                // swallows, so no dialog appears even though forceupdate is
                                // already true.
                                String type = response.getString("type");
                                String msg = response.getString("msg");
                                final AlertDialog dialog = new AlertDialog.
                                        Builder(HomeScreenActivity.this).
                                        setTitle(R.string.app_name).
                                        setMessage("Update your app").
                                        create();

                                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse(GlobalStuffs.latest_app_url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                });
                                if (type.contentEquals("20")) {
                                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                // With setCancelable(false), the back key and taps outside the
                                // dialog do not close it. Only its buttons do.
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        // Volley's DefaultRetryPolicy adds timeout × multiplier on each retry. A 1000 ms start
        // with multiplier 1 gives 1000, 2000, 4000 ms and so on, for up to 10 retries.
        request_json.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));
        // Add the request to the queue
        AppController.getInstance().addToRequestQueue(request_json);
    }

    /**
     * Asks AppController for the "home_screen" ad. The image is hidden when no ad is returned, or
     * when its image link is null or empty. Otherwise NetworkImageView loads the link, and a tap
     * opens the web link only when it is non-empty.
     */
    private void setAds() {
        ivAd = (NetworkImageView) findViewById(R.id.ivAd);
        final SponsorModel ads = AppController.getInstance().getAds("home_screen", this);
        Log.d("ads", "setAds: " + ads);
        if (ads == null) {
            ivAd.setVisibility(View.GONE);
            return;
        }
        setad = true;
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Log.e("ads asd", "set " + ads.getImagelink() + " fg" + ads.getWeblink());
        if (ads.getImagelink() == null) {
            ivAd.setVisibility(View.GONE);
            return;
        } else if (!ads.getImagelink().contentEquals("") && ads.getImagelink() != null) {
            ivAd.setImageUrl(ads.getImagelink(), imageLoader);
            ivAd.setVisibility(View.VISIBLE);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("ads ", "onClick: " + ads.getWeblink());
                    if (ads.getWeblink() != null && !ads.getWeblink().contentEquals("")) {
                        GlobalStuffs globalStuffs = new GlobalStuffs();
                        globalStuffs.OpenUrl(HomeScreenActivity.this, ads.getWeblink());
                    }
                }
            });

        } else {
            Log.d("logged", "setAds: executed");
            ivAd.setVisibility(View.GONE);
        }


    }

    /**
     * Only starts the storage permission request. The chat flow goes on in
     * onRequestPermissionsResult under CHAT_STORAGE_PERMISSION_CODE.
     */
    private void OpenchatWindow() {
        requestStoragePermission();
    }


    @Override
    protected void onStop() {
        super.onStop();

        // The banner stops cycling while the screen is not visible. onResume starts it again.
        mDemoSlider.stopAutoCycle();
    }

    /**
     * Whether a rationale is due is ignored because of the empty statement, so the request is
     * always made. Android answers at once with a grant when the permission is already held, and
     * that grant opens CaptureActivity through onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA));
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }

    /**
     * Same pattern for READ_EXTERNAL_STORAGE. The answer arrives under
     * CHAT_STORAGE_PERMISSION_CODE and starts the chat login chain.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE));
        //And finally ask for the permission

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CHAT_STORAGE_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is not granted
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // An empty grantResults array, which Android sends when the request is
                // interrupted, is treated the same as a denial.
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CAMERA_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(HomeScreenActivity.this, CaptureActivity.class));
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CHAT_STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // With no Firebase user, the chat identity is built from the stored delegate ID
                // and signupchat is called with it. When no profile image is stored, a default
                // image link is used. A user who is already signed in goes straight to the
                // conversations.
                if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                    //handle the new user
                    signupchat(pref.getString(GlobalStuffs.PrefDelegateID, "") + "@chat.example", pref.getString(GlobalStuffs.PrefDelegateID, "") + "<CHAT_PASSWORD_SUFFIX>", pref.getString(GlobalStuffs.PrefDPImage, "http://media.example/delegate_pic/small/noimage.jpg"));
                } else {
                    //handle the already logged in user
                    Intent i = new Intent(HomeScreenActivity.this, ConversationsActivity.class);
                    startActivity(i);
                }
            } else {
                Toast.makeText(this, "Chat requires storage permission", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(HomeScreenActivity.this, ConversationsActivity.class);
                startActivity(i);
            } else Toast.makeText(this, "Chat requires storage permission", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The second press finishes the activity only if it comes within the two-second window
        // opened by the first press.
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler uses the main thread's looper, so the flag reset runs on the UI thread 2000
        // ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.w("WARN", "ONRESUME");

        // Repeats the version check while an update is still pending.
        if (forceupdate) {
            checkupdate();
        }
        // Whenever sponsors were loaded, each resume covers the grid with the sponsor panel again,
        // even after HideSponsors closed it.
        if (sponsorList.size() > 0) {
            ShowAnimation();
        }
        // When there is no connection, the method returns early: no banner ad is loaded and the
        // banner slider is not restarted.
        if (!globalStuffs.isNetworkConnected(HomeScreenActivity.this)) {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, ErrorActivity.class));
            return;
        }
        // The ad is loaded only when banner ads are enabled and setAds has not already found one
        // on this instance.
        if (GlobalStuffs.bannerads && !setad) setAds();

        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onDestroy() {

        Log.e("WARN", "ONDESTROY " + pos_sponsor);

        // commit writes synchronously, so the page is stored before the activity is torn down.
        pref.edit().putInt(GlobalStuffs.Pref_fullAds_pos, pos_sponsor).commit();


        super.onDestroy();
    }

    /**
     * With true, jumps to the stored page plus one before starting the cycle; for example, a
     * stored 2 makes it page 3. With false, only the auto-cycle starts.
     */
    private void ShowAnimation(boolean isMainActivity) {

        if (isMainActivity) {
            int pos = pref.getInt(GlobalStuffs.Pref_fullAds_pos, -1) + 1;
            Log.w("show animation", "position=" + pos + "1");
            msponsorSlider.setCurrentPosition(pos);
        }
        msponsorSlider.startAutoCycle();


    }

    /**
     * Builds slides from the sponsors map using remote image links, starting on the stored page
     * plus one. It resets to 0 only when that number is greater than the size, so with 3 sponsors
     * a stored 3 gives 4, which becomes 0, while a stored 2 gives 3, which is kept. The method
     * ends with auto-cycling stopped.
     */
    private void ShowAnimation1() {


        int pos = pref.getInt(GlobalStuffs.Pref_fullAds_pos, -1) + 1;


        if (pos > sponsors.size()) pos = 0;

        Log.w("show animation", "position=" + pos);
        for (Integer name : sponsors.keySet()) {

            TextSliderView textSliderView = new TextSliderView(HomeScreenActivity.this);
            textSliderView
                    .description(name)
                    .image(sponsors.get(name).getImagelink())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this)
                    .setOnSliderTouchListener(this)
                    .setOnSliderLongClickListener(this);

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putInt("extra", name);

            msponsorSlider.addSlider(textSliderView);
        }
        msponsorSlider.setCurrentPosition(pos);
        msponsorSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        msponsorSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        msponsorSlider.setCustomAnimation(new DescriptionAnimation());
        msponsorSlider.setDuration(2000);
        msponsorSlider.addOnPageChangeListener(this);
        msponsorSlider.stopAutoCycle();
    }

    @Override
    public void onPageSelected(int pos) {
        Log.e("onPageSelected", "" + pos);
        pos_sponsor = pos;
        if (pos == sponsor_maps.size() - 1) {
            AdsCount();

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onSliderTouch(BaseSliderView slider, Boolean isTouch) {
    }

    /**
     * Set by onSliderLongClick and cleared by the next click on the current slide, so the click
     * that ends a long press does not hide the panel.
     */
    Boolean isLongclick = false;

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Only the slide shown at the moment counts. The comparison is by reference.
        if (slider == msponsorSlider.getCurrentSlider()) {
            if (!isLongclick) {
                HideSponsors();
                Log.e("slider click ", slider.getBundle().get("extra") + "");
            }
            Log.e("slider click ", " isLongclick false");
            isLongclick = false;
        }
    }

    /**
     * The sponsor panel is made INVISIBLE rather than GONE, so it keeps its layout space. The
     * current page is stored so the next session can resume near it. onResume shows the panel
     * again.
     */
    public void HideSponsors() {
        homePanel.setVisibility(View.VISIBLE);
        sponsorPanel.setVisibility(View.INVISIBLE);
        pref.edit().putInt(GlobalStuffs.Pref_fullAds_pos, msponsorSlider.getCurrentPosition()).commit();
        msponsorSlider.stopAutoCycle();
    }

    @Override
    public void onSliderLongClick(BaseSliderView slider) {
        Log.e("onSliderLongClick", "true");
        isLongclick = true;
    }

    /**
     * POSTs the token as a form parameter. The reply is only parsed and logged.
     */
    private void AdsCount() {
        final String url = GlobalStuffs.AdscountURL;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {

                    Log.d("SendPatch", "response" + response);
                    JSONObject jObj = new JSONObject(response);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("SendPatch", "error>>" + e);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("SendPatch", "error");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", pref.getString(GlobalStuffs.PrefToken, ""));
                return params;
            }

        };

// Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                0,
                1.0f));
        // A 5000 ms timeout with 0 retries means a single attempt is made.
        AppController.getInstance().addToRequestQueue(strReq, "api");

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The switch uses the label at the tapped position, so tile order comes only from the web
        // array. Delegates, Appointments, Chat, Abstract and Event Feedback show GuestAlert to
        // guests instead.
        switch (web[position]) {

            case "Event Details":
                startActivity(new Intent(HomeScreenActivity.this, EventDetailsActivity.class));
                break;
            case "Program Schedule":
                startActivity(new Intent(HomeScreenActivity.this, ProgramDetailsListActivity.class));
                break;
            case "Speakers":
                startActivity(new Intent(HomeScreenActivity.this, SpeakersListActivity.class));
                break;
            case "Delegates":
                if (!guest)
                    startActivity(new Intent(HomeScreenActivity.this, DelegateListActivity.class));
                else globalStuffs.GuestAlert(HomeScreenActivity.this);
                break;
            case "Exhibitors":
                startActivity(new Intent(HomeScreenActivity.this, ExhibitorListActivity.class));
                break;
            case "Sponsors":
                startActivity(new Intent(HomeScreenActivity.this, SponserActivity.class));
                break;
            case "Appointments":
                if (!guest)
                    startActivity(new Intent(HomeScreenActivity.this, AppointmentActivity.class));
                else globalStuffs.GuestAlert(HomeScreenActivity.this);
                break;
            case "Chat":

                if (!guest)
                    OpenchatWindow();
                else globalStuffs.GuestAlert(HomeScreenActivity.this);

                break;
            case "Abstract":

                if (!guest)
                    startActivity(new Intent(HomeScreenActivity.this, AbstractActivity.class));
                else globalStuffs.GuestAlert(HomeScreenActivity.this);
                break;
            case "Logistics":
                startActivity(new Intent(HomeScreenActivity.this, Community_wall_activity.class));
                break;
            case "Support":
                startActivity(new Intent(HomeScreenActivity.this, SupporterActivity.class));
                break;
            case "Advertisement":
                startActivity(new Intent(HomeScreenActivity.this, AdvertisersActivity.class));
                break;
            case "Awards":
                startActivity(new Intent(HomeScreenActivity.this, AwardActivity.class));
                break;
            case "Event Feedback":
                if (!guest)
                    getSurveyStatus();
                else globalStuffs.GuestAlert(HomeScreenActivity.this);
                break;


        }
    }


    /**
     * Shows the loading dialog and asks the server whether feedback is open. On true it stores the
     * title and the feedback URL with the token appended, then starts ActivityWeb. On false it
     * shows the server's "msg" as a toast. Every outcome, including errors and bad JSON, hides the
     * dialog.
     */
    public void getSurveyStatus() {

        progressDialog.setMessage("Loading...");
        final String url = GlobalStuffs.survey_statusURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "");

        progressDialog.show();
        JsonObjectRequest request_json = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "urlprDet" + url + "  urlprDe response>>>>>>>>>>>>" + response.toString());

                        try {
                            if (response.getBoolean("status")) {
                                progressDialog.hide();
                                globalStuffs.setTitle("Event Feedback");
                                globalStuffs.setUrlweb(GlobalStuffs.feedbackurl + pref.getString(GlobalStuffs.PrefToken, ""));

                                Intent intent = new Intent(HomeScreenActivity.this, ActivityWeb.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);


                            } else {

                                progressDialog.hide();
                                Toast.makeText(HomeScreenActivity.this, response.getString("msg") + " ", Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.hide();
                            Log.d("pat", "erorr" + e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());

                        progressDialog.hide();

                    }
                }
        );

        // With multiplier 1 the timeout doubles on each retry: 2000, 4000, 8000 ms and so on, for
        // up to 10 retries.
        request_json.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));
        // Add the request to the queue

        AppController.getInstance().addToRequestQueue(request_json);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btScan:

                // Camera access is requested on every tap. CaptureActivity opens from the
                // permission callback, not from here.
                if (!guest) requestCameraPermission();
                else globalStuffs.GuestAlert(HomeScreenActivity.this);
                break;

            case R.id.imageView7:

                if (!guest) {
                    Intent intent = new Intent(HomeScreenActivity.this, UserBadge.class);
                    startActivity(intent);
                } else globalStuffs.GuestAlert(HomeScreenActivity.this);
                break;

            case R.id.ivleftIcon:
                mDrawerFragment.openDrawer();
                break;

            case R.id.tvclose:
                HideSponsors();
                break;

            case R.id.tvwebsite:
                // Slider positions can run past the list length, so the modulo wraps them back
                // into range; for example, page 5 with 4 sponsors gives index 1. The size check
                // before the modulo is evaluated first, so an empty list never reaches it.
                int pos = msponsorSlider.getCurrentPosition();


                // The panel may show before this screen's sponsors arrive: then there is no site
                if (sponsorList.size() > 0 && !sponsorList.get(pos % sponsor_maps.size()).getSponsor_website().contentEquals("")) {
                    SponsorModel sponsor = sponsorList.get(pos % sponsor_maps.size());
                    globalStuffs.OpenBrowser(HomeScreenActivity.this, sponsor.getSponsor_website());
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.w("WARN", "ONPAUSE");
        // The banner stops on pause as well as on stop, and onResume restarts it.
        mDemoSlider.stopAutoCycle();
    }


    /**
     * Replaces the progressDialog field, so every later hide in the chat chain acts on this
     * dialog. Sign-in follows whether or not creating the account succeeds.
     */
    public void signupchat(String email, String password, final String imagelink) {
        mAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(HomeScreenActivity.this);
        progressDialog.setMessage("Registering on Chat");
        progressDialog.show();
        Log.e("chatflow", "signup");
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(HomeScreenActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d("functions", "createUserWithEmail:onComplete:" + task.isSuccessful());
                        // Sign in either way; the account may already exist
                        if (!task.isSuccessful()) {
                            signin(email, password, imagelink);

                            Log.e("chatflow", "signup failed");

                        } else {

                            Log.e("chatflow", "signup success");
                            signin(email, password, imagelink);
                        }
                    }
                });
    }


    /**
     * Uses the mAuth set by signupchat, so it must run after signupchat. On success, or on failure
     * with a user still signed in, registration goes on in fbuidpass. Otherwise the dialog is
     * hidden and "Try Again" is shown.
     */
    public void signin(final String email, final String password, final String imagelink) {
        progressDialog.setMessage("Signing to chat");
        Log.e("chatflow", "signin");
        mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                Log.d("1", "signInWithEmail:onComplete:" + task.isSuccessful());

                if (!task.isSuccessful()) {
                    Log.w("1", "signInWithEmail:failed", task.getException());
                    Log.e("chatflow", "signin failed");
                    // The sign-up above may have signed the user in; else there is no chat user
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        fbuidpass(imagelink);
                    } else {
                        progressDialog.hide();
                        Toast.makeText(HomeScreenActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Log.e("chatflow", "signin success");
                    fbuidpass(imagelink);
                }
            }
        });
    }

    /**
     * Needs a signed-in Firebase user, because getUid is called on the current user, and both
     * callers check for one. The user's name, chat email and picture are written to the Realtime
     * Database, then the token and uid are sent to the chat registration URL.
     */
    public void fbuidpass(String imagelink) {
        Log.e("chatflow", "fbuidpass");
        String fcm_user_id = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SharedPreferences pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);

        final String url = GlobalStuffs.chatRegistrationURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&fcm_user_id=" + fcm_user_id;

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("name", pref.getString(GlobalStuffs.PrefBadge, ""));
        paramsMap.put("email", pref.getString(GlobalStuffs.PrefDelegateID, "") + "@chat.example");
        paramsMap.put("profilePicLink", imagelink);

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // setValue runs asynchronously and is not awaited, so the server request below goes out
        // whether or not the write succeeds.
        mDatabase.child("users").child(fcm_user_id).child("credentials").setValue(paramsMap);
        JsonObjectRequest request_json = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("chatflow", "fbuidpass response" + response.toString());
                        Log.d("cat", "urlprDet" + url + "  urlprDe response>>>>>>>>>>>>" + response.toString());

                        try {
                            // Either status opens the conversations, and false also shows "Try
                            // Again". A network error only hides the dialog and leaves the user on
                            // the home screen.
                            if (response.getBoolean("status")) {
                                NextActivity();
                            } else {
                                NextActivity();
                                Toast.makeText(HomeScreenActivity.this, "Try Again", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                        progressDialog.hide();
                    }
                }
        );

        // Same doubling retry schedule as getSurveyStatus: 2000, 4000, 8000 ms and so on.
        request_json.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));
        // Add the request to the queue

        AppController.getInstance().addToRequestQueue(request_json);

    }

    /**
     * Hides the chat dialog before opening the conversations.
     */
    public void NextActivity() {
        progressDialog.hide();
        Intent intent = new Intent(HomeScreenActivity.this, ConversationsActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the "info" array, building one model per entry from "name", "img_link" and "web_link"
     * and starting a download of its image. A missing key throws inside the loop, so the lists are
     * left unchanged and slider() is not called. The slides point at files that may still be
     * downloading.
     */
    private void getjson() {
        String token = pref.getString(GlobalStuffs.PrefToken, "");

        final String url = GlobalStuffs.domain + "sponsors_ad&token=" + token;

        JsonObjectRequest request_json = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.d("object", "onResponse: " + response.toString());
                        try {
                            JSONArray jArray;
                            if (response.getBoolean("status")) {
                                jArray = response.getJSONArray("info");
                                ArrayList<SponsorModel> arrayList = new ArrayList<>();
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jb = jArray.getJSONObject(i);
                                    SponsorModel sponsorModel = new SponsorModel();
                                    sponsorModel.setSponsor_name(jb.getString("name"));
                                    sponsorModel.setSponsor_image(jb.getString("img_link"));
                                    sponsorModel.setSponsor_website(jb.getString("web_link"));
                                    arrayList.add(sponsorModel);
                                    String sponsor_name = sponsorModel.getSponsor_name();
                                    String sponsor_image = sponsorModel.getSponsor_image();
                                    // Since Android 3.0, AsyncTask.execute runs tasks one after
                                    // another on one background thread, so the images download in
                                    // list order.
                                    new DownloadImage().execute(sponsor_name, sponsor_image);

                                }
                                // The same list goes to the instance, for the website link, and to
                                // the static field, which later creations check in onCreate.
                                sponsorList = arrayList;
                                GlobalStuffs.sponsorModels = arrayList;
                                slider();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        request_json.setRetryPolicy(new DefaultRetryPolicy(1000, 10, 1));
        AppController.getInstance().addToRequestQueue(request_json);

    }

    /**
     * Maps each list index to GlobalStuffs.imagepath plus the sponsor name, so two sponsors with
     * the same name share one file. The slides are added to whatever msponsorSlider already holds.
     */
    private void slider() {
        sponsor_maps = new TreeMap<Integer, File>();
        for (int i = 0; i < sponsorList.size(); i++) {
            sponsor_maps.put(i, new File(GlobalStuffs.imagepath, sponsorList.get(i).getSponsor_name()));
        }
        for (Integer name : sponsor_maps.keySet()) {

            TextSliderView textSliderView = new TextSliderView(HomeScreenActivity.this);
            textSliderView
                    .description(name)
                    .image(sponsor_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this)
                    .setOnSliderTouchListener(this)
                    .setOnSliderLongClickListener(this);

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putInt("extra", name);

            msponsorSlider.addSlider(textSliderView);
        }
        msponsorSlider.startAutoCycle();
        msponsorSlider.addOnPageChangeListener(this);
        msponsorSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        msponsorSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        msponsorSlider.setDuration(2000);
    }

    /**
     * Covers the grid with the sponsor panel and starts its auto-cycle.
     */
    private void ShowAnimation() {
        homePanel.setVisibility(View.GONE);
        sponsorPanel.setVisibility(View.VISIBLE);
        msponsorSlider.startAutoCycle();
    }

    /**
     * params[0] is the file name and params[1] the image URL. Every path returns null, and
     * onPostExecute does nothing beyond the base call, so the result is the file left on disk.
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {

        /**
         * Only the final name counts as downloaded. A leftover ".part" file does not stop a new
         * download.
         */
        private boolean checkFilestatus(String sName) {
            Log.d("filename", "checkFilestatus: " + sName);

            File file = new File(GlobalStuffs.imagepath, sName);
            boolean status = false;
            if (file.exists()) {
                status = true;
            } else Log.e("file Not found", " >>");

            return status;
        }

        /**
         * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling
         * with the same prefix from matching: folder /a/img and target /a/img2/x gives
         * "/a/img2/x", which does not start with "/a/img/".
         */
        private boolean isInsideFolder(File folder, File target) throws IOException {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(folderPath);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            File destinationFile;

            File file = new File(GlobalStuffs.imagepath);
            String sName = params[0];
            String sImageUrl = params[1];
            // An image already cached under this name is never downloaded again, even if the URL
            // changed.
            if (checkFilestatus(sName)) return null;

            try {
                // Only spaces are encoded. Other characters in the link are passed through
                // unchanged.
                URL imageurl = new URL(sImageUrl.replace(" ", "%20"));
                if (!file.exists()) file.mkdirs();
                File incompleteFile = new File(file, sName + ".part"); //We will create this file so that we know whether or not the download is complete
                destinationFile = new File(file, sName);
                // A sponsor name such as "../x" resolves outside the image folder and is rejected
                // before any file is opened.
                if (!isInsideFolder(file, destinationFile) || !isInsideFolder(file, incompleteFile)) {
                    Log.e("file", "invalid name " + sName);
                    return null;
                }
                Log.e("file", sName + " ");
                URLConnection connection = imageurl.openConnection();
                DataOutputStream dos = new DataOutputStream(new FileOutputStream(incompleteFile));

                int size = (connection.getContentLength());
                // The bytes are read through openStream with an 8192-byte buffer, in chunks of up
                // to 1024 bytes.
                InputStream is = new BufferedInputStream(imageurl.openStream(), 8192);
                byte[] data = new byte[1024];
                int x = 0;

                // read returns -1 at end of stream. Only x bytes are written because the last
                // chunk may be shorter than the array.
                while ((x = is.read(data)) != -1) {
                    dos.write(data, 0, x);
                }
                dos.flush();

                dos.close();

                // The rename happens after close, so the final name appears only once the whole
                // image is on disk.
                incompleteFile.renameTo(destinationFile);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // After a failure the final file does not exist, so the next getjson downloads it
                // again, and FileOutputStream overwrites the old ".part" file.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String bm) {
            super.onPostExecute(bm);
        }
    }

    /**
     * A "reg_status" of "20" opens the registration link. "10" opens SpotRegistration when no spot
     * ID is stored, otherwise SpotQrCode. Other values, a false status and errors do nothing.
     */
    private void getspot() {
        String token = pref.getString(GlobalStuffs.PrefToken, "");
        final String url = GlobalStuffs.spotregURL + "&token=" + token;
        Log.d("spotregURL", "getspot: " + url);

        JsonObjectRequest request_json = new JsonObjectRequest(url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getBoolean("status")) {

                                if (response.getString("reg_status").contentEquals("20")) {
                                    openUrl(GlobalStuffs.reg_link);

                                } else if (response.getString("reg_status").contentEquals("10")) {

                                    if (pref.getString(GlobalStuffs.PrefSpotID, "").contentEquals("")) {
                                        Intent intent = new Intent(HomeScreenActivity.this, SpotRegistration.class);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(HomeScreenActivity.this, SpotQrCode.class);
                                        startActivity(intent);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );

        // Multiplier 10 makes each retry's timeout eleven times the last: 5000, then 55000 ms, and
        // so on, for up to 10 retries.
        request_json.setRetryPolicy(new DefaultRetryPolicy(5000, 10, 10));
        // Add the request to the queue
        AppController.getInstance().addToRequestQueue(request_json);
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can view the URI.
     */
    private void openUrl(String url) {
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(viewIntent);
    }
}
