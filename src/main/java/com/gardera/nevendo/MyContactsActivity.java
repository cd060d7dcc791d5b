/*
 * Shows the contacts screen: a toolbar with a back arrow and a badge icon, a scan button, banner
 * ads, and a tab strip over a two-page pager. Each page is a ContactsFragment given its own type
 * code. onCreate builds the pager through setupViewPager before it attaches the tab layout, so the
 * tabs can take their titles from the adapter that is already in place.
 */
package com.gardera.nevendo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.gardera.nevendo.fragments.ContactsFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

public class MyContactsActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contacts);

        AppCompatTextView tvTitle= (AppCompatTextView) findViewById(R.id.tvToolbarTitle);
        tvTitle.setText("My Contacts");
        AppCompatImageView ivBack= (AppCompatImageView)findViewById(R.id.ivleftIcon);
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

        AppCompatImageView ivbadge = findViewById(R.id.imageView7);

        ivbadge.setOnClickListener(v -> {
            startActivity(new Intent(MyContactsActivity.this,UserBadge.class));
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter has to be set before setupWithViewPager runs below; the tab layout reads its
        // tab count and titles from that adapter.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        ST.SetUpTab(tabLayout);

        if (Arrays.asList("".split(",")).contains("my_contacts")) {
            findViewById(R.id.llBtScan).setVisibility(findViewById(R.id.llBtScan).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        findViewById(R.id.btScan).setOnClickListener(v -> {
            GlobalStuffs.CaptureActivity(this);
        });

        GlobalStuffs.setBannerAds("my_contacts",this);

    }

    private void setupViewPager(ViewPager viewPager) {
        // Page order fixes the tab index: Favourite is page 0 with type "10", and Scanned is page
        // 1 with type "20".
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        ContactsFragment favouriteFragment=new ContactsFragment();
        favouriteFragment.setType("10");
        ContactsFragment scannedFragment=new ContactsFragment();
        scannedFragment.setType("20");
        adapter.addFragment(favouriteFragment, "Favourite");
        adapter.addFragment(scannedFragment, "Scanned");
        viewPager.setAdapter(adapter);
        // When the shared contactType is "scan", the pager opens on Scanned (index 1). Any other
        // value leaves it on Favourite.
        if (GlobalStuffs.contactType.contentEquals("scan")) { viewPager.setCurrentItem(1);}
    }

}
