/*
 * Shows a fixed sponsor list of seven titled sections with bundled images, built in code instead
 * of from a layout file. onCreate gives a HeaderListView an anonymous SectionAdapter. That adapter
 * maps each (section, row) pair to a header title, an image, and a web address that a tap opens
 * through OpenBrowser. The screen is a RelativeLayout holding the app bar and list, with a scan
 * button laid over the bottom end; the activity is the click listener for the back icon, the badge
 * icon and that button, and guests get an alert instead of the badge or scanner screens.
 */
package apps.corbelbiz.ifcon.sponsorlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.barscan.CaptureActivity;

public class SponsorListActivity extends Activity implements View.OnClickListener {
/**
 * Read once in onCreate and tested on each badge or scan tap.
 */
Boolean guest;
SharedPreferences pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views are built, since onClick uses it for the guest alert; the field is
        // declared further down but is assigned here.
        globalStuffs=new GlobalStuffs();
        pref=getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, Context.MODE_PRIVATE);
        guest=pref.getBoolean(GlobalStuffs.Prefguest,false);
        HeaderListView headerListView=new HeaderListView(this);
        headerListView.setAdapter(new SectionAdapter(){

            @Override
            public int numberOfSections() {
                // These counts must match the title, image and link branches below; sections 0 to
                // 6 give 1+1+1+1+1+4+1 = 10 rows in all.
                return 7;
            }

            @Override
            public int numberOfRows(int section) {
                switch (section) {
                    case 0:
                        return 1;
                    case 1:
                        return 1;
                    case 2:
                        return 1;
                    case 3:
                        return 1;
                    case 4:
                        return 1;
                    case 5:
                        return 4;
                    case 6:
                        return 1;
                    default:
                        return 0;
                }
            }

            @Override
            public Object getRowItem(int section, int row) {
                return null;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                return true;
            }

            @Override
            public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
                if(convertView==null){
                    // Two header view types are declared, alternating by section parity, but both
                    // inflate row_sponsor_list_text, so any recycled header has the text1 view
                    // used below.
                    if(getSectionHeaderItemViewType(section)==0){
                        convertView=(LinearLayout) getLayoutInflater().inflate(getResources().getLayout(R.layout.row_sponsor_list_text), null);
                    }else{
                        convertView=getLayoutInflater().inflate(getResources().getLayout(R.layout.row_sponsor_list_text),null);
                    }
                }

                // Background, text, gravity and colour are set on every call, not only on
                // inflation, because a recycled header may come from any section.
                convertView.findViewById(R.id.text1).setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.shape_button_sponsors));

                if(section==0){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("PLATINUM");
                }
                if(section==1){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("GOLD");
                }
                if(section==2){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("SUSTAINABLE PARTNER");
                }
                if(section==3){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("TECHNICAL PARTNER");
                }
                if(section==4){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("INDUSTRIAL PARTNER");
                }
                if(section==5){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("CONFERENCE SUPPORTERS");

                }
                if(section==6){
                    ((TextView) convertView.findViewById(R.id.text1)).setText("IT SUPPORTER");
                }
                ((TextView) convertView.findViewById(R.id.text1)).setGravity(Gravity.CENTER);
                ((TextView) convertView.findViewById(R.id.text1)).setTextColor(Color.WHITE);
                return convertView;
            }

            @Override
            public View getRowView(int section, int row, View convertView,
                                   ViewGroup parent) {
                if (convertView == null) {
                    // A recycled row keeps its previous image, so a branch below must overwrite
                    // it; every (section, row) pair the counts produce has one.
                    convertView = (ImageView) getLayoutInflater().inflate(getResources().getLayout(R.layout.row_sponsor_image), null);

                }
                if(section==0 && row==0){
                    ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.platinum);
                }
                if(section==1 && row==0){
                    ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.gold);
                }
                if(section==2 && row==0){
                    ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.sust_partner);
                }
                if(section==3 && row==0){
                    ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.tech_partner);
                }
                if(section==4 && row==0){
                    ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.india_partner);
                }
                // Section 5 is the only section with several rows, chosen by row 0 to 3.
                if(section==5){


                    if(row==0){
                        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.conf_supp_1);
                    }
                    if(row==1){
                        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.conf_supp_2);
                    }
                    if(row==2){
                        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.conf_supp_3);
                    }
                    if(row==3){
                        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.conf_supp_4);
                    }


                }
                if(section==6 && row==0){
                    ((ImageView) convertView.findViewById(R.id.img)).setImageResource(R.drawable.it_supporter);
                }

                // Applied on every call so recycled rows keep the white background.
                convertView.setBackgroundResource(R.color.white);
                return convertView;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                return 2;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                // Even sections give type 0 and odd ones type 1; e.g. section 5 gives 1.
                return section%2;
            }
            @Override
            public void onRowItemClick(AdapterView<?> parent, View view,
                                       int section, int row, long id) {
                // Calls the base handler first, then opens the address on the same (section, row)
                // grid as the images above.
                super.onRowItemClick(parent, view, section, row, id);

                if(section==0 && row==0){
                    OpenBrowser("http://www.vietnampepper.vn/en/san-pham.html");
                }
                if(section==1 && row==0){
                    OpenBrowser("http://www.aljameelfood.com/");
                }
                if(section==2 && row==0){
                    OpenBrowser("http://www.nedspice.com/");
                }
                if(section==3 && row==0){
                    OpenBrowser("https://www.eurofins.nl/en/food/");
                }
                if(section==4 && row==0){
                    OpenBrowser("http://www.aisef.org/");
                }
                if(section==5){
                    if(row==0){
                        OpenBrowser("https://www.esa-spices.org/");
                    }
                    if(row==1){
                        OpenBrowser("http://2012.en.chinaeasa.org/read.php?id=9&page=1");
                    }
                    if(row==2){
                        OpenBrowser("https://www.mccormick.com/");
                    }
                    if(row==3){
                        OpenBrowser("http://www.dkltd.vn/");
                    }

                }
                if(section==6 && row==0){
                    OpenBrowser("http://www.app-developer.example/");
                }

            }
        });

        // The vertical column holds the app bar and list, and buttonLayout fills the same parent
        // with END|BOTTOM gravity, so the scan button sits over the lower corner of the list.
        RelativeLayout mainRl = new RelativeLayout(this); //main layout

        LinearLayout.LayoutParams mainLlParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainRl.setLayoutParams(mainLlParams);
        mainRl.setBackgroundColor(this.getResources().getColor(R.color.white));

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(mainLlParams);

        // app_bar.xml
        View appbar = getLayoutInflater().inflate(R.layout.app_bar,null);
        // button layout
        LinearLayout  buttonLayout=new LinearLayout(this);

        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonLayout.setLayoutParams(buttonParams);
        buttonLayout.setPadding(5,5,5,5);
        buttonLayout.setBaselineAligned(true);
        buttonLayout.setGravity(Gravity.END | Gravity.BOTTOM);
// button
        Button bt = new Button(this);
        // The btScan id lets the shared onClick switch below recognise this button.
        bt.setId(R.id.btScan);
        // 120 by 120 in raw pixels, since LayoutParams takes pixel values.
        LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(120, 120);
        bt.setLayoutParams(btParams);
        bt.setBackgroundResource(R.drawable.scanbadge);
        bt.setOnClickListener(this);


        buttonLayout.addView(bt);
        // The indices fix the order: app bar at the top, list beneath.
        linearLayout.addView(appbar,0);
        linearLayout.addView(headerListView,1);
        mainRl.addView(linearLayout);
        mainRl.addView(buttonLayout);
        // Must run before the lookups below, because the title, back and badge views live in the
        // inflated app_bar, and findViewById finds them only once it is part of the content.
        setContentView(mainRl);

        ((TextView) findViewById(R.id.tvToolbarTitle)).setText("Sponsors");
        ((ImageView) findViewById(R.id.ivleftIcon)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageView7)).setOnClickListener(this);

    }

    GlobalStuffs globalStuffs;

    /**
     * Hands the address to whatever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    public void OpenBrowser(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        // One handler serves three views, told apart by id; any other id falls through with no
        // action.
        switch (view.getId()){
            case R.id.ivleftIcon:
                // Back closes this activity instead of going to another screen.
                finish();
                break;
            case R.id.btScan:
                if (guest==false){
                    Intent intent1=new Intent(SponsorListActivity.this,CaptureActivity.class);
                    startActivity(intent1);
                }
                else {
                    globalStuffs.GuestAlert(SponsorListActivity.this);
                }
                break;
            case R.id.imageView7:
                if (guest==false){
                    Intent intent=new Intent(SponsorListActivity.this,UserBadge.class);
                startActivity(intent);}
                else {
                    globalStuffs.GuestAlert(SponsorListActivity.this);
                }
                break;
        }
    }
}
