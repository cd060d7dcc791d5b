/*
 * Shows the details of one abstract: on create it wires the toolbar, then getjson requests the
 * abstract whose id comes from GlobalStuffs and fills the text views and two network images from
 * the "info" array of the reply. The image loaded into ivAd also acts as a button. Its URL is kept
 * in abstractimageurl, and a click loads the same URL into the full-screen zoomimageview and shows
 * it. While that view is visible, back hides it instead of leaving, and double taps toggle or
 * reset its zoom. A failed network check, in onCreate and again in onResume, starts ErrorActivity.
 */
package apps.corbelbiz.ifcon.Updates;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import apps.corbelbiz.ifcon.CircleImageView;
import com.gardera.nevendo.ErrorActivity;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.UserBadge;
import com.gardera.nevendo.lib.ZoomageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbstractViewActivity extends AppCompatActivity {

    CircleImageView img_image;
    TextView tv_author,tv_organisation,tv_heading,tv_coemail, tv_theme, tv_obj, tv_methodology,tv_rescon,tv_coaff;
    /**
     * Overwritten with the "id" of each item in the reply; the request itself uses
     * GlobalStuffs.getabstractID(), not this field.
     */
    String abstractID  ="";
    NetworkImageView ivAd;
    ProgressDialog progressDialog;
    //global stuff
    GlobalStuffs globalStuffs;
    SharedPreferences pref;
    /**
     * Fetched from the AppController singleton the first time any image needs it, then shared by
     * the profile image, ivAd and the zoom view.
     */
    ImageLoader imageLoader;
    TextView title;
    /**
     * Stays null until a response sets it from "abstract_file"; until then the ivAd click does
     * nothing.
     */
    String abstractimageurl;

    /**
     * Full-screen zoomable copy of the abstract image; whether it is GONE decides what back does.
     */
    ZoomageView zoomimageview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abstract_view);

        img_image=findViewById(R.id.img_image);
        tv_author=findViewById(R.id.tvAuthor);
        tv_coaff=findViewById(R.id.tv_coaff);
        tv_organisation=findViewById(R.id.tvOrganisation);
        tv_heading=findViewById(R.id.tvHeading);
        tv_coemail=findViewById(R.id.tv_coemail);
        tv_theme=findViewById(R.id.tv_theme);
        tv_obj=findViewById(R.id.tv_obj);
        tv_methodology=findViewById(R.id.tv_methodology);

        tv_rescon=findViewById(R.id.tv_rescon);
        ivAd=findViewById(R.id.ivAd);


        //global stuff
        globalStuffs=new GlobalStuffs();
        // When the network check fails, ErrorActivity is started on top, but the rest of setup
        // below still runs, including the request.
        if (globalStuffs.isNetworkConnected(AbstractViewActivity.this)) {

            if (globalStuffs.isInternetAvailable()) {

            }
        } else {
            Intent i = new Intent(AbstractViewActivity.this, ErrorActivity.class);
            startActivity(i);
        }

        // Created before getjson shows it, and hidden only by the response or error callbacks.
        progressDialog=new ProgressDialog(AbstractViewActivity.this);
        progressDialog.setMessage("Loading.....");
        pref = getApplicationContext().getSharedPreferences(GlobalStuffs.PrefName, MODE_PRIVATE);

        ImageView ivleftIcon=findViewById(R.id.ivleftIcon);
        ivleftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the override below, so the arrow first closes the zoom view if it
                // is open.
                onBackPressed();
            }
        });
        title=findViewById(R.id.tvToolbarTitle);
        title.setText("Abstract");

        ImageView imgProfileIcon=findViewById(R.id.imageView7);
        imgProfileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(AbstractViewActivity.this,UserBadge.class);
                startActivity(i);
            }
        });

        // Runs before zoomimageview is looked up. That is fine because only the ivAd click touches
        // it, and no click can arrive until onCreate has returned.
        getjson();

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is checked against null, the empty string and the literal text "null",
                // since the field is set only once a reply arrives.
                if (abstractimageurl != null && !abstractimageurl.contentEquals("") && !abstractimageurl.contentEquals("null")) {
                    if (imageLoader == null) {
                        imageLoader = AppController.getInstance().getImageLoader();
                    }
                    zoomimageview.setImageUrl(abstractimageurl, imageLoader);
                    zoomimageview.setVisibility(View.VISIBLE);
                }
            }
        });


        zoomimageview=findViewById(R.id.zoomimageview);
        zoomimageview.setOnTouchListener(new View.OnTouchListener() {

            // The detector sees every touch but handles only double taps; returning false from
            // onTouch lets ZoomageView process the same events for its own pinch and pan.
            private GestureDetector gestureDetector = new GestureDetector(AbstractViewActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Log.d("state===",zoomimageview.getScale()+" " );

                    // The internal zoom scale is truncated to int, so anything from 1.0 to just
                    // below 2.0 counts as unzoomed: 1.7 takes this branch, while 2.4 goes to
                    // reset. In this branch the view's own scaleX/scaleY toggles between 1 and 3:
                    // a first double tap sets 3, and the next sees 3 > 1 and resets to 1.
                    if((int)zoomimageview.getScale()==1) {


                        if (zoomimageview.getScaleX() > 1) {
                            zoomimageview.reset();

                            zoomimageview.setScaleX(1);
                            zoomimageview.setScaleY(1);
                        } else {

                            zoomimageview.setScaleX(3);
                            zoomimageview.setScaleY(3);
                        }
                    }
                    else
                    {
                        // Returns the internal zoom to its start state without touching the view's
                        // scaleX/scaleY.
                        zoomimageview.reset();

                    }

                    return super.onDoubleTap(e);
                }
            });
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });



    }
    @Override
    public void onBackPressed() {

        // Back leaves the activity only when the zoom view is GONE. Otherwise it undoes the 3x
        // view scale and hides the view, so a later open starts at normal size.
        if (zoomimageview.getVisibility()==View.GONE) {
            super.onBackPressed();
        }
        else
        {
            zoomimageview.setScaleX(1);
            zoomimageview.setScaleY(1);
            zoomimageview.setVisibility(View.GONE);
        }
    }
private void getjson() {

    progressDialog.setMessage("Loading...");

    // With no saved token the default "" is appended, leaving the token parameter empty.
    String token=pref.getString(GlobalStuffs.PrefToken,"");
    // The abstract id is read from GlobalStuffs static state, so it must be set before this
    // activity starts.
    String abstractDetailsURL =GlobalStuffs.abstractDetailsURL +"&token="+token+"&abstract_id="+ GlobalStuffs.getabstractID() ;


    progressDialog.show();
    JsonObjectRequest request = new JsonObjectRequest(

            abstractDetailsURL,

            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getBoolean throws JSONException when "status" is missing or is neither a
                        // boolean nor the text true/false, which lands in the catch below.
                        Boolean status=response.getBoolean("status");
                        if (status){
                            JSONArray array=response.getJSONArray("info");
                                // Each item in "info" overwrites the same views, so with several
                                // items the last one's values stay on screen. A key missing from
                                // an item makes getString throw and stops the loop there, leaving
                                // the earlier views filled.
                                for (int i=0;i<array.length();i++) {
                                    JSONObject object=array.getJSONObject(i);
                                    abstractID=object.getString("id");
                                    if (!object.getString("author").contentEquals("") || !object.getString("author").contentEquals("null")) {
                                        tv_author.setText(object.getString("author"));
                                    }
                                    if (!object.getString("organisation").contentEquals("") || !object.getString("organisation").contentEquals("null")) {
                                        tv_organisation.setText(object.getString("organisation"));
                                    }
                                    if (!object.getString("abstract_heading").contentEquals("") || !object.getString("abstract_heading").contentEquals("null")) {
                                        // The plain text set first is replaced at once by
                                        // HTML-rendered text: compact mode on API 24 and up, the
                                        // single-argument form on older versions. The same pattern
                                        // repeats for the fields below.
                                        tv_heading.setText(object.getString("abstract_heading"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_heading.setText(Html.fromHtml(object.getString("abstract_heading"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                            tv_heading.setText(Html.fromHtml(object.getString("abstract_heading")));
                                }
                                    }
                                    if (!object.getString("co_author").contentEquals("") || !object.getString("co_author").contentEquals("null")) {
                                        tv_coaff.setText(object.getString("co_author"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_coaff.setText(Html.fromHtml(object.getString("co_author"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                            tv_coaff.setText(Html.fromHtml(object.getString("co_author")));
                                }
                                    }
                                    if (!object.getString("email").contentEquals("") || !object.getString("email").contentEquals("null")) {
                                        tv_coemail.setText(object.getString("email"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_coemail.setText(Html.fromHtml(object.getString("email"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                        tv_coemail.setText(Html.fromHtml(object.getString("email")));
                                }}
                                    if (!object.getString("theme_name").contentEquals("") || !object.getString("theme_name").contentEquals("null")) {
                                        tv_theme.setText(object.getString("theme_name"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_theme.setText(Html.fromHtml(object.getString("theme_name"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                        tv_theme.setText(Html.fromHtml(object.getString("theme_name")));
                                }}
                                    if (!object.getString("objective").contentEquals("") || !object.getString("objective").contentEquals("null")) {
                                        tv_obj.setText(object.getString("objective"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_obj.setText(Html.fromHtml(object.getString("objective"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                        tv_obj.setText(Html.fromHtml(object.getString("objective")));
                                }}
                                    if (!object.getString("methodology").contentEquals("") || !object.getString("methodology").contentEquals("null")) {
                                        tv_methodology.setText(object.getString("methodology"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_methodology.setText(Html.fromHtml(object.getString("methodology"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                        tv_methodology.setText(Html.fromHtml(object.getString("methodology")));
                                }}
                                    if (!object.getString("results_conclusions").contentEquals("") || !object.getString("results_conclusions").contentEquals("null")) {
                                        tv_rescon.setText(object.getString("results_conclusions"));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tv_rescon.setText(Html.fromHtml(object.getString("results_conclusions"), Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                        tv_rescon.setText(Html.fromHtml(object.getString("results_conclusions")));
                                }}
                                    if (!object.getString("del_pic").contentEquals("") || !object.getString("del_pic").contentEquals("null")) {
                                        if (imageLoader == null) {
                                            imageLoader = AppController.getInstance().getImageLoader();
                                        }
                                        // del_pic feeds the round profile image, loaded through
                                        // the shared ImageLoader.
                                        String path = object.getString("del_pic");

                                        img_image.setImageUrl(path, imageLoader);
                                    }

                                    if (!object.getString("abstract_file").contentEquals("") || !object.getString("abstract_file").contentEquals("null")) {
                                        if (imageLoader == null) {
                                            imageLoader = AppController.getInstance().getImageLoader();
                                        }
                                        String path = object.getString("abstract_file");

                                        // The abstract file is shown as the ivAd thumbnail, and
                                        // its URL is saved so the click handler can open it full
                                        // screen.
                                        ivAd.setImageUrl(path, imageLoader);
                                        abstractimageurl = path;
                                    }
                                }
                                // Hidden after the loop, so it stays up until every item is bound.
                                progressDialog.hide();
                            }
                            else
                            {
                                progressDialog.hide();
                                // On status false the server's "msg" is shown; getString throws
                                // here if "msg" is absent.
                                String  msg=response.getString("msg");
                                Toast.makeText(AbstractViewActivity.this,""+msg, Toast.LENGTH_SHORT).show();
                            }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

        // After the final retry the dialog is hidden and the user told.
        @Override
        public void onErrorResponse(VolleyError error) {
            progressDialog.hide();
            Toast.makeText(AbstractViewActivity.this, "Check your connection and try again", Toast.LENGTH_SHORT).show();
        }
    });

    // Volley waits 2000 ms for the first attempt and retries up to 10 more times, growing the
    // timeout by the default backoff multiplier each time. After that it calls the error listener.
    request.setRetryPolicy(new DefaultRetryPolicy(
            2000,
            10,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    // Adding request to request queue
    AppController.getInstance().addToRequestQueue(request);
}

    @Override
    protected void onResume() {

        // Repeats the onCreate connectivity check each time the screen comes back to the front, so
        // losing the network while away opens ErrorActivity again.
        if (globalStuffs.isNetworkConnected(AbstractViewActivity.this)) {
            if (globalStuffs.isInternetAvailable()) {

            }
        } else {
            Intent i = new Intent(AbstractViewActivity.this, ErrorActivity.class);
            startActivity(i);
        }
        super.onResume();
    }
}
