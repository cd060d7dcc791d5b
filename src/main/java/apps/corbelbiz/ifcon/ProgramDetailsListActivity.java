/*
 * Shows a four-day program schedule as swipeable tabs, where each page is a
 * ProgramDetailsListFragment1 bound to one day's date, and lets the user filter every page by
 * session category from a spinner. onCreate reads the guest flag and the starting tab, builds the
 * pager, wires the toolbar buttons, may show a banner ad, and only at the end requests the
 * category list. The spinner is filled when that response arrives. Picking a category stores its
 * id in the static GlobalStuffs.category_id and asks each fragment held by the fragment manager to
 * reload; the id reaches the fragments only through that static field.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;

import com.gardera.nevendo.ViewPagerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardera.nevendo.barscan.CaptureActivity;
import apps.corbelbiz.ifcon.fragments.ProgramDetailsListFragment1;
import com.gardera.nevendo.model.SponsorModel;
import com.gardera.nevendo.model.Category;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramDetailsListActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab index to open first, taken from the "position" extra; it stays 0 when the intent has no
     * extras or no such key.
     */
    int position = 0;
    GlobalStuffs globalStuffs;
    NetworkImageView ivAd;
    Button scan;
    ViewPagerAdapter pagerAdapter;
    /**
     * Read once in onCreate; when true, the profile and scan buttons show a guest alert instead of
     * opening their screens.
     */
    Boolean guest;
    SharedPreferences pref;
    Spinner spinner;
    ArrayAdapter<String> adapter;
    /**
     * Kept in step with array: the name at spinner index i belongs to list.get(i), which is how a
     * selection is turned into a category id.
     */
    ArrayList<Category> list=new ArrayList<>();
    ArrayList<String> array =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_details_list);
         globalStuffs = new GlobalStuffs();
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, MODE_PRIVATE);
        // A missing preference defaults to false, so the user is treated as signed in.
        guest=pref.getBoolean(GlobalStuffs.Prefguest,false);
        spinner = (Spinner) findViewById(R.id.spinner);

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {

            position = 0;
        } else {
            position = bundle.getInt("position", 0);
        }
        // When offline, ErrorActivity is started on top, but this activity is not finished and
        // carries on setting up its views.
        if(globalStuffs.isNetworkConnected(this))
        {
            globalStuffs.isInternetAvailable();
        }
        else{
            Intent i=new Intent(ProgramDetailsListActivity.this,ErrorActivity.class);
            startActivity(i);
        }

        TextView tv=(TextView)findViewById(R.id.tvToolbarTitle);
        tv.setText("Program Schedule");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be in place before setupWithViewPager below, since the tabs take their
        // titles from it.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 5 is more than the four pages, so every page stays attached. That is why the
        // fragment manager holds all four when a category is picked.
        viewPager.setOffscreenPageLimit(5);
        ImageView leftIcon =(ImageView)findViewById(R.id.ivleftIcon);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView ivUserprofile =(ImageView)findViewById(R.id.imageView7);
        ivUserprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!guest)
                {

                    Intent i=new Intent(ProgramDetailsListActivity.this, UserBadge.class);
                    startActivity(i);
                }
                else
                {
                    globalStuffs.GuestAlert(ProgramDetailsListActivity.this);
                }
            }
        });



        scan =(Button)findViewById(R.id.btScan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!guest)
                {
                    Intent i=new Intent(ProgramDetailsListActivity.this, CaptureActivity.class);
                    startActivity(i);
                }
                else
                {
                    globalStuffs.GuestAlert(ProgramDetailsListActivity.this);
                }
            }
        });
        // Runs after the adapter is set; ViewPager clamps an out-of-range value, so a position of
        // 7 opens the last tab (index 3).
        viewPager.setCurrentItem(position);
        if(GlobalStuffs.bannerads)
        {

            setAds();
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner index i maps straight into list. The spinner also fires this once after
                // its adapter is first set, so the first category is applied and every page
                // reloads without a user tap.
                GlobalStuffs.category_id =list.get(i).getId();
                // Reload each day's list for the chosen category
                List<Fragment> frag=getSupportFragmentManager().getFragments();
                // The manager's fragments are the pages shown: after the screen is recreated they
                // are the restored ones, not the fresh ones pagerAdapter was given.
                for (int j=0; j<frag.size(); j++) {
                    // Every fragment in the manager must be a ProgramDetailsListFragment1,
                    // otherwise this cast throws ClassCastException.
                    ProgramDetailsListFragment1 programDetailsListFragment1 = (ProgramDetailsListFragment1) frag.get(j);
                    programDetailsListFragment1.getJSON();
                }
                Log.d("CatFilter", "onItemSelected: " +GlobalStuffs.category_id );
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        getvalues();
    }

    /**
     * Appends the saved token to the category URL; if no token is stored, an empty value is sent.
     */
    private void getvalues() {
        String url= GlobalStuffs.sessioncategoryListURL+"&token="+pref.getString(GlobalStuffs.PrefToken, "");
        Log.d("str", "url" + url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("cat", "urlCAt"+url+"  Cat response>>>>>>>>>>>>"+response.toString());
                try {
                    // Only a true status fills the spinner. Otherwise it stays empty and the
                    // selection listener never runs.
                    if(response.getBoolean("status"))
                    {
                        JSONArray info=response.getJSONArray("info");
                        for(int i=0;i<info.length();i++)
                        {
                            JSONObject jo=info.getJSONObject(i);
                            // array starts empty and index i grows by one each pass, so insertion
                            // at i simply appends and stays aligned with list.
                            array.add(i,jo.getString("name"));

                            Category category=new Category();
                            category.setId(jo.getString("id"));
                            category.setName(jo.getString("name"));
                            list.add(category);
                        }
                        // The adapter is built after the loop, so the spinner receives the whole
                        // list at once.
                        adapter = new ArrayAdapter<>(ProgramDetailsListActivity.this,android.R.layout.simple_spinner_item,array);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);

                    }



                } catch (JSONException e) {
                    // If parsing fails partway, the entries read so far stay in list and array,
                    // but setAdapter is skipped and the spinner shows nothing.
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
        // Volley starts with a 2000 ms timeout and allows up to 10 retries. Each retry adds
        // timeout × 1.0, so the timeout doubles: 2000, 4000, 8000 ms and so on.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(2000,10,1.0f));
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Looks up the sponsor for the "programe_schedule" slot. The ad view is hidden when there is
     * no sponsor or when its image link is null or empty; otherwise the image is loaded and a tap
     * opens the web link.
     */
    private void setAds()
    {

        ivAd = (NetworkImageView)findViewById(R.id.ivAd);
        final SponsorModel ads= AppController.getInstance().getAds("programe_schedule",this);
        Log.d("ads", "setAds: " + ads);
        if (ads == null)
        {
            ivAd.setVisibility(View.GONE);
            return;
        }
        ImageLoader mImageLoader = AppController.getInstance().getImageLoader();
        if(ads.getImagelink() ==null)
        {
            ivAd.setVisibility(View.GONE);
            return;
        }
        // Only a non-null link gets here; an empty string leads to the else branch, which hides
        // the view.
        if(!ads.getImagelink().contentEquals("") && ads.getImagelink() != null)
        {
            ivAd.setImageUrl(ads.getImagelink(), mImageLoader);
            ivAd.setVisibility(View.VISIBLE);

            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the sponsor has no web link or an empty one.
                    if (ads.getWeblink() != null && !ads.getWeblink().contentEquals(""))
                    {
                        GlobalStuffs globalStuffs = new GlobalStuffs();
                        globalStuffs.OpenUrl(ProgramDetailsListActivity.this, ads.getWeblink());
                    }
                }
            });
        }
        else
        {
            ivAd.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one fragment per day from day1 to day4 and titles the tabs day_name1 to day_name4.
     * The order of the addFragment calls sets the tab order, so position 0 is the first day.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter= new ViewPagerAdapter(getSupportFragmentManager());
        ProgramDetailsListFragment1 programDetailsListFragment1 = new ProgramDetailsListFragment1();
        programDetailsListFragment1.setDate(GlobalStuffs.day1);

        ProgramDetailsListFragment1 programDetailsListFragment2 = new ProgramDetailsListFragment1();
        programDetailsListFragment2.setDate(GlobalStuffs.day2);

        ProgramDetailsListFragment1 programDetailsListFragment3 = new ProgramDetailsListFragment1();
        programDetailsListFragment3.setDate(GlobalStuffs.day3);

        ProgramDetailsListFragment1 programDetailsListFragment4 = new ProgramDetailsListFragment1();
        programDetailsListFragment4.setDate(GlobalStuffs.day4);



        pagerAdapter.addFragment(programDetailsListFragment1, GlobalStuffs.day_name1);
        pagerAdapter.addFragment(programDetailsListFragment2, GlobalStuffs.day_name2);
        pagerAdapter.addFragment(programDetailsListFragment3, GlobalStuffs.day_name3);
        pagerAdapter.addFragment(programDetailsListFragment4, GlobalStuffs.day_name4);



        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
