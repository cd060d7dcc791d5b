/*
 * Shows one delegate's profile, loaded as JSON from the server, and lets the user call, email,
 * browse, chat, book an appointment, toggle a favourite or save the delegate to the phone's
 * contacts. onCreate binds the views, wires every click handler and finally calls getJSON, whose
 * Volley response fills the text views, hides empty rows and sections, and stores the FCM id, chat
 * and appointment flags and photo link in fields. The chat, appointment and photo handlers read
 * those fields, so until the response arrives they see only their defaults. The company, product
 * and session sections fold open one at a time, each opening closing the other two. addFavourute
 * toggles the favourite on the server, and addToContact writes a single ContactsContract batch.
 */
package apps.corbelbiz.ifcon;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.ErrorActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.ContactsContract;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import apps.corbelbiz.ifcon.adapter.DelegateSessionAdaptor;
import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.ChatActivity;
import com.gardera.nevendo.model.SponsorModel;
import com.gardera.nevendo.model.ProgramSession;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelegateDetailsActivity extends AppCompatActivity {
    /**
     * ivAd is looked up only inside setAds, so it stays null when banner ads are off.
     */
    NetworkImageView thumbNail,ivAd;
    AppCompatTextView name, desig, company, mob, add, email, webAdd, companyDetails;
    AppCompatImageView addContact, favourite;
    AppCompatTextView company_det_click, session_click,product_click;
    LinearLayout llcontacts, llemail, llphone, llwebsite, llnotes, llfavourites, llmap;
    LinearLayout ll3,ll4,ll5;
    GlobalStuffs globalStuffs;
    TextView title;
    SharedPreferences pref;
    AppCompatTextView tvproducts;
    NetworkImageView fullimage;
    /**
     * imglink stays null until the profile response sets it, which the photo tap handler checks.
     * The three strings default to empty, so chat reports "Currently Not Logged in" and
     * appointments report blocked until data arrives.
     */
    String imglink,toIDfcm="",block_chat="",block_appointment="";
    AppCompatButton chat,notes,b2b;
    /**
     * Holds the delegate_id from the profile response; only the appointment screen receives it,
     * while the favourite and chat code read GlobalStuffs.getDelegateID() instead.
     */
    String delegateID="";
    ProgressDialog progressDialog;
    /**
     * Shared loader from AppController, fetched again wherever it is used if it has become null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ListView listView;
    private DelegateSessionAdaptor adapter;
    /**
     * Session rows from the profile response; the same list instance is handed to the adapter, so
     * appending here and calling notifyDataSetChanged is how rows reach the screen.
     */
    private ArrayList<ProgramSession> List=new ArrayList<ProgramSession>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_delegate_details_older); // nevendo's profile has the other name
        ImageView back=(ImageView) findViewById(R.id.ivleftIcon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // With no network the error screen is started, but setup below still runs and the profile
        // request is still queued.
        globalStuffs=new GlobalStuffs();
        if(!globalStuffs.isNetworkConnected(this)){
            startActivity(new Intent(this,ErrorActivity.class));
        }else{
            globalStuffs.isInternetAvailable();
        }
        // Banner ads are only wired when the shared bannerads flag is set; otherwise ivAd is never
        // touched.
        if(globalStuffs.bannerads){
            setAds();
        }
        // Mode 0 is MODE_PRIVATE; this preference file supplies the login token and the signed-in
        // user's delegate id.
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, 0);
        Log.d("token","token present: "+!pref.getString(GlobalStuffs.PrefToken,"").isEmpty());
        title=(TextView) findViewById(R.id.tvToolbarTitle);
        title.setText("Delegate Details");

        ImageView iv=(ImageView) findViewById(R.id.imageView7);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DelegateDetailsActivity.this, UserBadge.class);
                DelegateDetailsActivity.this.startActivity(intent);
            }
        });

        Button bscan=(Button)findViewById(R.id.btScan);
        bscan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DelegateDetailsActivity.this, CaptureActivity.class);
                DelegateDetailsActivity.this.startActivity(intent);
            }
        });
        fullimage=(NetworkImageView) findViewById(R.id.fullimage);

        name=(AppCompatTextView) findViewById(R.id.tvName);
        desig=(AppCompatTextView) findViewById(R.id.tvDesignation);
        company=(AppCompatTextView) findViewById(R.id.tvCompany);
        mob=(AppCompatTextView) findViewById(R.id.tvMob);
        llnotes=(LinearLayout) findViewById(R.id.llnotes);
        llcontacts=(LinearLayout) findViewById(R.id.llcontact);
        llfavourites=(LinearLayout) findViewById(R.id.llfvorite);
        llphone=(LinearLayout) findViewById(R.id.llphone);
        llemail=(LinearLayout) findViewById(R.id.llemail);
        llwebsite=(LinearLayout) findViewById(R.id.llwebsite);
        llmap=(LinearLayout) findViewById(R.id.llmap);
        ll3=(LinearLayout) findViewById(R.id.layout3);
        ll4=(LinearLayout) findViewById(R.id.layout4);
        ll5=(LinearLayout) findViewById(R.id.layout5);

        favourite=(AppCompatImageView) findViewById(R.id.ivFavorite);
        companyDetails=(AppCompatTextView) findViewById(R.id.tvCompanyDetails);
        // The row only acts when the number text is non-empty; the response also hides this row
        // when the number is blank or the text "null".
        llphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(!mob.getText().toString().contentEquals("")) {
                globalStuffs.CallPhone(DelegateDetailsActivity.this, mob.getText().toString());
            }
            }
        });

        email=(AppCompatTextView) findViewById(R.id.tvEmail);
        llemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if(!email.getText().toString().contentEquals("")) {
                globalStuffs.sendEmail(DelegateDetailsActivity.this, email.getText().toString());
            }
            }
        });

        add=(AppCompatTextView) findViewById(R.id.tvAddress);
        webAdd=(AppCompatTextView) findViewById(R.id.tvWebsite);
        Log.d("email", "onCreate: "+webAdd.getText().toString() );
        // Like the phone and email rows, the tap does nothing while the website text is empty,
        // which is its state before the response and when the server sends "null".
        llwebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("webAdd", "onCreate: "+webAdd.getText().toString());

                if(!webAdd.getText().toString().contentEquals("")) {
                    globalStuffs.OpenBrowser(DelegateDetailsActivity.this, webAdd.getText().toString());
                }
            }
        });

        chat=(AppCompatButton)findViewById(R.id.btChat);
        b2b=(AppCompatButton)findViewById(R.id.btb2b);
        session_click=(AppCompatTextView) findViewById(R.id.session_click);
        product_click=(AppCompatTextView) findViewById(R.id.product_click);
        company_det_click=(AppCompatTextView) findViewById(R.id.company_det_click);
        // The favourite toggle targets the delegate id held in GlobalStuffs, not the delegateID
        // field set by the response, so it works even before the profile loads.
        llfavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFavourute(GlobalStuffs.getDelegateID());
            }
        });

        llcontacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToContact();
             }
        });
        tvproducts=(AppCompatTextView)findViewById(R.id.tvpdtdetails);
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: the viewer's own delegate id matching the shown one blocks
                // chat first, then a missing FCM id, then the chat flag. Only the value "10" opens
                // ChatActivity; an empty flag (profile not yet loaded) or any other value shows
                // "Chat Blocked".
                if(pref.getString(GlobalStuffs.PrefDelegateID,"").equals(GlobalStuffs.getDelegateID())){
                    Toast.makeText(DelegateDetailsActivity.this, "Self Chat Not Available", Toast.LENGTH_SHORT).show();
                }else if(toIDfcm.equals("")){
                    Toast.makeText(DelegateDetailsActivity.this, "Currently Not Logged in", Toast.LENGTH_SHORT).show();
                }else if(block_chat.contentEquals("10")) {
                    Log.d("toIdfcm", "" + toIDfcm);
                    Intent intent = new Intent(DelegateDetailsActivity.this, ChatActivity.class);
                    intent.putExtra("chattype", "single");
                    intent.putExtra("toID", toIDfcm);
                    intent.putExtra("tousername", name.getText().toString());
                    intent.putExtra("touserid", toIDfcm);
                    DelegateDetailsActivity.this.startActivity(intent);
                }else{
                    Toast.makeText(DelegateDetailsActivity.this, "Chat Blocked", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llnotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DelegateDetailsActivity.this, DelegateNotesActivity.class);
                DelegateDetailsActivity.this.startActivity(intent);

            }
        });
        b2b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appointments open only when the response set the appointment flag to "10". The
                // new screen gets the displayed name, company and designation as they stand on
                // screen, plus the photo link, and is started with request code 100.
                if(block_appointment.contentEquals("10")) {
                    Intent intent = new Intent(DelegateDetailsActivity.this, NewAppointmentActivity.class);
                    intent.putExtra("delegid", delegateID);
                    intent.putExtra("badge", name.getText().toString());
                    intent.putExtra("comp", company.getText().toString());
                    intent.putExtra("design", desig.getText().toString());
                    intent.putExtra("img", imglink);
                    startActivityForResult(intent, 100);
                }else{
                    Toast.makeText(DelegateDetailsActivity.this, "Appointments are Blocked", Toast.LENGTH_SHORT).show();
                }

            }
        });
        thumbNail=(NetworkImageView) findViewById(R.id.ivDP);

        thumbNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("thumbnail", "clicked");
                // No photo link until the profile has loaded: the tap does nothing then.
                if(imglink==null){
                    return;
                }
                if(imageLoader==null){
                    imageLoader=AppController.getInstance().getImageLoader();
                }
                // Shows the full-size overlay. The second setImageUrl replaces the first with the
                // link minus "small/", so ".../small/a.jpg" loads ".../a.jpg".
                fullimage.setVisibility(View.VISIBLE);
                fullimage.setImageUrl(imglink,imageLoader);
                fullimage.setImageUrl(imglink.replace("small/",""),imageLoader);
            }
        });

        // Tapping the overlay hides it again; onBackPressed does the same before it will finish
        // the activity.
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("fullimage", "clicked");
                fullimage.setVisibility(View.GONE);
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");

        // The adapter is created here but only attached to the list when the sessions section is
        // first opened.
        listView = (ListView) findViewById(R.id.lvList);
        listView.setFastScrollEnabled(false);
        GlobalStuffs.setListViewHeightBasedOnChildren(listView);
        adapter = new DelegateSessionAdaptor(this, List);

        session_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only when sessions exist, closing the company and product sections and
                // flipping their arrows to "right". With zero sessions a tap does nothing, and the
                // response has already hidden the whole section. The adapter is set again on every
                // open, and the height is recomputed so the list fits inside the scrolling page.
                if(listView.getVisibility()==View.GONE){
                    if(List.size()>0){
                        listView.setVisibility(View.VISIBLE);
                        companyDetails.setVisibility(View.GONE);
                        tvproducts.setVisibility(View.GONE);

                        company_det_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                        product_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                        session_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);

                        listView.setAdapter(adapter);
                        GlobalStuffs.setListViewHeightBasedOnChildren(listView);
                    }
                }else{
                    listView.setVisibility(View.GONE);
                    session_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                }

            }
        });
        // The profile request is sent last, after all views exist, because its response writes
        // into them and installs the company and product click handlers.
        getJSON();
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open full-size photo; only a second press finishes the activity.
        if(fullimage.getVisibility()==View.VISIBLE){
            fullimage.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
    /**
     * Fetches the profile for GlobalStuffs.getDelegateID(), passing the stored token as a query
     * parameter, and shows the progress dialog until the response or an error arrives.
     */
    public void getJSON() {
        progressDialog.setMessage("Loading...");
        String urlJsonObj = GlobalStuffs.delegateProfileURL +"&token="+pref.getString(GlobalStuffs.PrefToken,"")+ "&delegate_id=" + GlobalStuffs.getDelegateID();
        progressDialog.show();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(urlJsonObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "urlprDet  urlprDe response>>>>>>>>>>>>" + response.toString());
                        try {
                            boolean status = response.getBoolean("status");
                            if (status) {
                                // Each element of "info" overwrites the same views and fields, so
                                // with several elements the last one's values and click handlers
                                // win, while sessions from all of them are appended to the list.
                                JSONArray array = response.getJSONArray("info");
                                for (int i = 0; i < array.length(); i++) {
                                    final JSONObject obj = array.getJSONObject(i);
                                    delegateID=obj.getString("delegate_id");
                                    name.setText(obj.getString("badge"));
                                    // org.json's getString turns a JSON null into the text "null",
                                    // so both empty and "null" mean no designation.
                                    if(obj.getString("designation")!=null&&!obj.getString("designation").contentEquals("")&&!obj.getString("designation").contentEquals("null") ){
                                        desig.setText(obj.getString("designation"));
                                    }else{
                                        desig.setText("");
                                    }
                                    if(obj.getString("company")!=null&&!obj.getString("company").contentEquals("")&&!obj.getString("company").contentEquals("null") ){
                                        company.setText(obj.getString("company"));
                                    }else{
                                        company.setText("");
                                    }

                                    mob.setText(obj.getString("mobile"));
                                    // The number is written before it is checked, so a "null"
                                    // value still sits in the text view; only the row is hidden.
                                    if(mob.getText().toString().contentEquals("")||mob.getText().toString().contentEquals("null") ){
                                        llphone.setVisibility(View.GONE);
                                    }else{
                                        llphone.setVisibility(View.VISIBLE);
                                    }
                                    email.setText(obj.getString("email"));
                                    if(email.getText().toString().contentEquals("")||email.getText().toString().contentEquals("null") ){
                                        llemail.setVisibility(View.GONE);
                                    }else{
                                        llemail.setVisibility(View.VISIBLE);
                                    }
                                    // This only ever hides the company section; nothing in this
                                    // class shows it again.
                                    if(obj.getString("comany_description").contentEquals("")||obj.getString("comany_description").contentEquals("null")){
                                        ll3.setVisibility(View.GONE);
                                    }
                                    // Installed per response element and capturing obj, so the
                                    // handler reads the description from the same JSON object.
                                    // Before the response arrives this label has no handler and
                                    // taps do nothing.
                                    company_det_click.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                if(companyDetails.getVisibility()==View.GONE){
                                                    // Opening needs a non-empty description. It hides
                                                    // products and sessions, sets the arrows, and fills
                                                    // the text only at this point.
                                                    if(!obj.getString("comany_description").contentEquals("")){
                                                        companyDetails.setVisibility(View.VISIBLE);
                                                        tvproducts.setVisibility(View.GONE);
                                                        listView.setVisibility(View.GONE);

                                                        company_det_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
                                                        product_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                                                        session_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                                                        companyDetails.setText(obj.getString("comany_description"));
                                                    }
                                                }else{
                                                    companyDetails.setVisibility(View.GONE);

                                                    company_det_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    });

                                    // Like the company section, the product section is only ever
                                    // hidden here, when the value is blank or "null".
                                    if(obj.getString("product").contentEquals("")||obj.getString("product").contentEquals("null")){
                                        ll4.setVisibility(View.GONE);
                                    }
                                    product_click.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                if(tvproducts.getVisibility()==View.GONE){
                                                    // Same fold pattern as the company section: opening
                                                    // closes the other two and fills the text from obj
                                                    // at this moment.
                                                    if(!obj.getString("product").contentEquals("")){
                                                        tvproducts.setVisibility(View.VISIBLE);
                                                        listView.setVisibility(View.GONE);
                                                        companyDetails.setVisibility(View.GONE);

                                                        session_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                                                        company_det_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                                                        product_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
                                                        tvproducts.setText(obj.getString("product"));
                                                    }
                                                }else{
                                                    tvproducts.setVisibility(View.GONE);

                                                    product_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_24dp, 0);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    // The three parts are always joined with two commas, so even
                                    // when all three are empty the text is ",," and the check
                                    // below finds it non-empty, leaving the map row visible.
                                    add.setText(obj.getString("address")+","+obj.getString("state")+","+obj.getString("country"));
                                    if(!add.getText().toString().contentEquals("")){
                                        llmap.setVisibility(View.VISIBLE);
                                    }else{
                                        llmap.setVisibility(View.GONE);
                                    }
                                    // The value "10" means favourited; addFavourute reads its own
                                    // response with the same rule.
                                    if(obj.getString("favourite").contentEquals("10")){
                                        favourite.setImageResource(R.drawable.star_selected);
                                    }else{
                                        favourite.setImageResource(R.drawable.star_unselected);
                                    }
                                    Log.d("webadd", "onResponse: "+obj.getString("website"));
                                    // Only the text "null" is blanked here; an empty website is
                                    // already empty, and either way the row is hidden below.
                                    if(!obj.getString("website").contentEquals("null")) {
                                        webAdd.setText(obj.getString("website"));
                                    }else{
                                        webAdd.setText("");
                                    }
                                    if(!webAdd.getText().toString().contentEquals("")){
                                        llwebsite.setVisibility(View.VISIBLE);
                                    }else{
                                        llwebsite.setVisibility(View.GONE);
                                    }

                                    if(imageLoader==null){
                                        imageLoader=AppController.getInstance().getImageLoader();
                                    }
                                    // The thumbnail shows this link, and the full-size view
                                    // removes "small/" from it when tapped.
                                    imglink=obj.getString("img_link");
                                    thumbNail.setImageUrl(imglink, imageLoader);
                                    // These three values drive the chat and appointment buttons.
                                    // Until this response arrives, they keep their empty
                                    // defaults.
                                    toIDfcm=obj.getString("fcm_user_id");
                                    block_chat=obj.getString("chat");
                                    block_appointment=obj.getString("appointment");
                                    // getJSONArray throws if "session_list" is absent, which skips
                                    // the rest of this element and ends in the catch below with
                                    // the dialog hidden. The list is never cleared, which is fine
                                    // because getJSON runs once, from onCreate.
                                    JSONArray sessions = obj.getJSONArray("session_list");
                                        if (sessions.length() > 0) {
                                            for (int d = 0; d < sessions.length(); d++) {
                                                ProgramSession session = new ProgramSession();
                                                JSONObject sessionObj = sessions.getJSONObject(d);

                                                session.setMainSessioniD(sessionObj.getString("id"));
                                                session.setMainSession(sessionObj.getString("main_topic"));
                                                session.setName(sessionObj.getString("topic"));
                                                session.setDate(sessionObj.getString("date"));
                                                session.setStart_time(sessionObj.getString("start_time"));
                                                session.setEnd_time(sessionObj.getString("end_time"));

                                                List.add(session);
                                            }
                                        }else{
                                            // An empty session list hides the whole sessions
                                            // section, so its toggle can no longer be reached.
                                            ll5.setVisibility(View.GONE);
                                        }


                                }
                                // Notifies the adapter even if the list is not yet attached; the
                                // height pass lets the list grow to show all rows.
                                adapter.notifyDataSetChanged();
                                GlobalStuffs.setListViewHeightBasedOnChildren(listView);

                                progressDialog.cancel();
                            }else{
                                progressDialog.cancel();
                                Toast.makeText(DelegateDetailsActivity.this, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("pat", "erorr" + e);
                            progressDialog.hide();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
                progressDialog.hide();

            }
        });
        // The first attempt waits 2000 ms, and Volley may retry up to 10 more times, growing the
        // timeout by the multiplier of 1 each time.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1));
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Sends the toggle for the given delegate id with the stored token, then redraws the star from
     * the server's answer rather than flipping it locally, so the star always matches the server's
     * state.
     */
    public void addFavourute(String id) {

        String urlLogin = GlobalStuffs.add_favouriteURL + "&token=" + pref.getString(GlobalStuffs.PrefToken, "") + "&delegate_id=" + id;
        Log.d("cat", "urlLogin" + GlobalStuffs.add_favouriteURL + "&delegate_id=" + id);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(urlLogin,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("cat", "urlLogin response>>>>>>>>>>>>" + response.toString());

                        try {
                            boolean status = response.getBoolean("status");
                            if (status) {
                                // On success the server's message is shown, and its "favourite"
                                // field, read with the "10" rule, picks the star image.
                                Toast.makeText(DelegateDetailsActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                                if(response.getString("favourite").contentEquals("10")){
                                    favourite.setImageResource(R.drawable.star_selected);
                                }else{
                                    favourite.setImageResource(R.drawable.star_unselected);
                                }

                            }else{
                                Toast.makeText(DelegateDetailsActivity.this, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (
                                JSONException e
                                )

                        {
                            e.printStackTrace();
                            Log.d("pat", "erorr" + e
                            );

                        }

                    }
                }, new Response.ErrorListener()

        {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("cat", "Error: " + error.getMessage());

            }
        });
        // One attempt with a 1000 ms timeout: the request toggles the favourite, so it is never
        // sent again. A failure here changes nothing on screen; it is only logged.
        jsonObjReq.
                setRetryPolicy(new

                        DefaultRetryPolicy(1000, 0, 1));

        AppController.getInstance().

                addToRequestQueue(jsonObjReq);

    }





    /**
     * Requests read and write contact permission under request codes 5 and 2. The requests are
     * asynchronous, so the batch below runs at once. If the write is refused, applyBatch throws,
     * the catch only prints the trace, and no toast appears.
     */
    public void addToContact(){

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    5);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_CONTACTS},
                    2);
        }

        ArrayList<ContentProviderOperation> contact = new ArrayList<>();

        // A raw contact with null account type and name is stored on the device only. Every later
        // Data insert points back to this operation by index 0, so it must stay first in the list.
        contact.add(ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());


        if (name.getText() != null ) {



            //name
            contact.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name.getText().toString())
                    .build());
        }


        //mobile
        if (mob.getText() != null ) {
            // The same number is stored twice, once as mobile and once as home. Whatever the view
            // holds goes in as is, including empty text or "null".
            contact.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mob.getText().toString())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }


        //home
        if (mob.getText() != null ) {
            contact.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mob.getText().toString())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                    .build());
        }

        //email
        if (email.getText() != null ) {
            // The address is stored as a work email, taken straight from the view like the number
            // above.
            contact.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email.getText().toString())
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }



//company

        if (!company.getText().toString().contentEquals("") && !desig.getText().toString().contentEquals("")) {
            contact.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, company.getText().toString())
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, desig.getText().toString())
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .build());
        }





        // applyBatch runs every operation against the contacts provider in one call. The success
        // toast shows only if it returns without throwing.
        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, contact);
            Toast.makeText(DelegateDetailsActivity.this, "Contact added to phone succesfully", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // The same network check as in onCreate. It runs here too because onResume follows
        // onCreate on first launch and also runs on every return to this screen.
        if(!globalStuffs.isNetworkConnected(this)){
            startActivity(new Intent(this,ErrorActivity.class));
        }else{
            globalStuffs.isInternetAvailable();
        }
        super.onResume();
    }
    private void setAds() {
        ivAd=(NetworkImageView)findViewById(R.id.ivAd);
        // Asks AppController for the ad under the "event_details" key. A null result hides the
        // banner slot.
        final SponsorModel ads=AppController.getInstance().getAds("event_details",DelegateDetailsActivity.this);
        Log.d("ads", "setAds: "+ads);
        if(ads==null){
            ivAd.setVisibility(View.GONE);
        }else {
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            Log.e("ads asd", "set "+ads.getImagelink()+" fg"+ads.getWeblink());
            // A null image link is handled first, so the second branch needs only the empty test.
            // An empty link falls through and hides the banner.
            if (ads.getImagelink()==null){
                ivAd.setVisibility(View.GONE);
            }else if(!ads.getImagelink().contentEquals("")&&ads.getImagelink()!=null){
                ivAd.setImageUrl(ads.getImagelink(),imageLoader);
                ivAd.setVisibility(View.VISIBLE);
                ivAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("ads ", "onClick: "+ads.getWeblink());
                        // A tap opens the ad's web link only when it is set and non-empty;
                        // otherwise the banner shows but does nothing.
                        if(ads.getWeblink()!=null&&!ads.getWeblink().contentEquals("")){
                            GlobalStuffs gs=new GlobalStuffs();
                            gs.OpenUrl(DelegateDetailsActivity.this,ads.getWeblink());
                        }
                    }
                });
            }else {
                Log.d("logged", "setAds: executed");

                ivAd.setVisibility(View.GONE);
            }

        }

    }



}
