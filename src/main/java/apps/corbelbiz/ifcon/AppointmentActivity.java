/*
 * Shows the user's appointments as a tabbed pager with one AppointmentFragment per event day,
 * titled from the day names in GlobalStuffs, plus an optional sponsor banner. onCreate wires the
 * back icon, the badge icon and the toolbar title, then calls setData, which builds the pager and
 * links the tabs to it. onResume calls setData again, so the pager is rebuilt whenever the screen
 * comes back to the front. Day dates and tab titles are read from static fields each time the
 * pager is built, so a rebuild picks up values changed since. The banner is filled by setAds only
 * when GlobalStuffs.bannerads is set.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.corbelbiz.ifcon.fragments.AppointmentFragment;
import com.gardera.nevendo.model.SponsorModel;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    Button scan;
    ImageView badge;
    NetworkImageView ivAd;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        Log.d("Apointment", "onresume");
        // Running setData here as well as in onCreate replaces the pager adapter on every resume.
        // The tabs then reflect the GlobalStuffs day values current at that moment.
        setData();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ImageView imageViewleftIcon = (ImageView) findViewById(R.id.ivleftIcon);


        imageViewleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                onBackPressed();
            }
        });

        // The image with id imageView7 serves as the badge button and opens UserBadge.
        badge = (ImageView) findViewById(R.id.imageView7);
        badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppointmentActivity.this, UserBadge.class);
                startActivity(intent);

            }
        });


        TextView title = (TextView) findViewById(R.id.tvToolbarTitle);
        title.setText("My Appointments");
        setData();

        if (GlobalStuffs.bannerads) {
            setAds();
        }

    }

    /**
     * Binding the tabs after the pager adapter is set lets them take their labels from
     * getPageTitle right away. The scan button in this layout is always hidden on this screen.
     */
    private void setData() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        scan = (Button) findViewById(R.id.btScan);

        scan.setVisibility(View.GONE);



    }

    /**
     * Asks AppController for the sponsor tied to the appointments placement. The banner is hidden
     * when there is no sponsor or its image link is null or empty. Otherwise the image is loaded
     * into the NetworkImageView through Volley's shared ImageLoader and made visible, and a click
     * opens the sponsor's web link through GlobalStuffs.OpenUrl.
     */
    private void setAds() {

        ivAd = (NetworkImageView) findViewById(R.id.ivAd);
        final SponsorModel ads = AppController.getInstance().getAds("appointments", this);
        Log.d("ads", "setAds: " + ads);
        if (ads == null) {
            ivAd.setVisibility(View.GONE);
            return;
        }

        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Log.e("ads asd", "set " + ads.getImagelink() + " fg" + ads.getWeblink());

        if (ads.getImagelink() == null) {
            ivAd.setVisibility(View.GONE);
            return;
        }
        if (ads.getImagelink().contentEquals("") || ads.getImagelink() == null) {
            Log.d("logged", "setAds: executed");
            ivAd.setVisibility(View.GONE);
        } else {
            ivAd.setImageUrl(ads.getImagelink(), imageLoader);
            ivAd.setVisibility(View.VISIBLE);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("ads ", "onClick: " + ads.getWeblink());
                    // An empty or missing web link leaves the banner clickable but makes the click do
                    // nothing.
                    if (ads.getWeblink() != null && !ads.getWeblink().contentEquals("")) {
                        new GlobalStuffs().OpenUrl(AppointmentActivity.this, ads.getWeblink());
                    }
                }
            });
        }
    }


    /**
     * Builds four tabs in a fixed order, pairing the dates day1 to day4 with the matching day_name
     * titles. For example, the tab at position 2 shows day_name3 over the fragment dated day3.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        AppointmentFragment fra1 = new AppointmentFragment();
        fra1.setDate(GlobalStuffs.day1);

        AppointmentFragment fra2 = new AppointmentFragment();
        fra2.setDate(GlobalStuffs.day2);

        AppointmentFragment fra3 = new AppointmentFragment();
        fra3.setDate(GlobalStuffs.day3);

        AppointmentFragment fra4 = new AppointmentFragment();
        fra4.setDate(GlobalStuffs.day4);

        AppointmentFragment fra5 = new AppointmentFragment();
        adapter.addFragment(fra1, GlobalStuffs.day_name1);
        adapter.addFragment(fra2, GlobalStuffs.day_name2);
        adapter.addFragment(fra3, GlobalStuffs.day_name3);
        adapter.addFragment(fra4, GlobalStuffs.day_name4);

        viewPager.setAdapter(adapter);
    }

    /**
     * Holds prebuilt fragments and their titles in two lists that addFragment keeps in step, so
     * position n gives both the nth fragment and its title. getItem returns the stored instance
     * rather than creating a new one, and a position past the added count throws from the list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
