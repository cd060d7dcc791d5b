/*
 * Turns a list of ProgramSession objects into list rows, each showing a session name, an optional
 * PDF link and a strip of image buttons for its live or watch entries. Tapping the name shows the
 * session note in a dialog, or a toast when the note is empty. Tapping the PDF link first sends a
 * count request through countppt and then opens the link in a browser. The session buttons do
 * nothing by themselves: each click goes to the listener given to setListener, with the row
 * position and the index of that entry in the session's zoom list.
 */
package com.gardera.nevendo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GSC;
import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.ProgramScheduleActivity;
import com.gardera.nevendo.R;
import com.gardera.nevendo.model.ProgramSession;
import com.gardera.nevendo.model.ZoomSession;

import java.util.ArrayList;

import org.json.JSONException;

public class SubSessionAdaptor extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given and read directly by getCount, getItem and getView, so
     * changes to it show after notifyDataSetChanged.
     */
    private ArrayList<ProgramSession> Items;
    GlobalStuffs globalStuffs = new GlobalStuffs();
    /**
     * Stays null until setListener is called; until then, session button clicks only log. It is
     * read when the click happens, so a listener set after rows are built still gets clicks.
     */
    ProgramScheduleActivity.OnItemClickListener listener;
    boolean isPrevious = false;

    public SubSessionAdaptor(Activity activity, ArrayList<ProgramSession> Items) {
        this.activity = activity;
        this.Items = Items;
    }

    public SubSessionAdaptor(Activity activity, ArrayList<ProgramSession> Items, boolean isPrevious) {
        this.activity = activity;
        this.Items = Items;
        this.isPrevious = isPrevious;
    }

    public void setListener(ProgramScheduleActivity.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int location) {
        return Items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ProgramSession session = Items.get(i);
        // The inflater is created on first use and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row still holds the previous session's text, visibility and buttons, so every
        // step below resets that state rather than assuming a fresh view.
        if (view == null)
            view = inflater.inflate(R.layout.row_sub_session_list, null);

        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(session.getName());
        tvName.setOnClickListener(v -> {
            // getNote() must not be null, or contentEquals throws here.
            if (!session.getNote().contentEquals("")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage(session.getNote());
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "OK",
                        (dialog, id) -> {
                            dialog.cancel();
                        });
                final AlertDialog alert = builder.create();
                // The button is recoloured in the show listener because AlertDialog.getButton
                // returns its button only once the dialog has been shown.
                alert.setOnShowListener(dialog -> {
                    Button cancelBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    cancelBtn.setTextColor(activity.getResources().getColor(R.color.btcolor));
                });
                alert.show();
            } else {
                GSC.toast(v.getContext(), "Synopsis not available");
            }
        });
        TextView tvPPT = view.findViewById(R.id.tvPpt);

        // INVISIBLE rather than GONE keeps the link's space, so the row layout stays the same with
        // or without a PDF.
        if (!session.getPdf().contentEquals("")) {
            tvPPT.setVisibility(View.VISIBLE);
        } else {
            tvPPT.setVisibility(View.INVISIBLE);
        }
        tvPPT.setOnClickListener(v -> {
            // The listener is attached even when there is no PDF, so it checks again and does
            // nothing for an empty link.
            if (!session.getPdf().contentEquals("")) {

                // The count request is queued and not awaited, so the browser opens whether or not
                // the count succeeds.
                countppt(session.getId());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(session.getPdf()));
                viewGroup.getContext().startActivity(browserIntent);
            }
        });
        ListView lvList = (ListView) view.findViewById(R.id.lvList);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_live);
        // Clears the buttons a recycled row may carry from another session before new ones are
        // added.
        linearLayout.removeAllViews();
        if (session.getZoomList() != null && session.getZoomList().size() > 0) {
            linearLayout.setPadding(10, 10, 10, 0);
            for (int j = 0; j < session.getZoomList().size(); j++) {
                final ZoomSession zoomSession = session.getZoomList().get(j);
                boolean enableZoom = false;
                if (zoomSession.getType().contentEquals("zoom")) {
                    if (zoomSession.getZoom_id() != null && !zoomSession.getZoom_id().contentEquals("")) {
                        enableZoom = true;
                    }
                } else {
                    if (zoomSession.getUrl() != null && !zoomSession.getUrl().contentEquals("")) {
                        enableZoom = true;
                    }
                }
                // An entry gets a button only when it can be opened: "zoom" entries need a
                // non-empty zoom id and all other types need a non-empty URL. Entries without one
                // are skipped, so a button's zoomIndex can differ from its position in the layout.
                if (enableZoom) {
                    ImageButton ibSession = new ImageButton(activity);
                    // The background depends on the type: "zoom" gets the live shape, "youtube"
                    // the YouTube shape, and any other type the watch shape.
                    int bg = R.drawable.shape_bt_live_bg;
                    if (zoomSession.getType().contentEquals("zoom")) {
                        bg = R.drawable.shape_bt_live_bg;
                    } else if (zoomSession.getType().contentEquals("youtube")) {
                        bg = R.drawable.shape_bt_youtube_bg;
                    } else bg = R.drawable.shape_bt_watch_bg;
                    ibSession.setBackgroundResource(bg);
                    ibSession.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int res = R.drawable.ic_live_session;
                    if (zoomSession.getType().contentEquals("zoom"))
                        res = R.drawable.ic_live_session;
                    else res = R.drawable.ic_live_watch;
                    ibSession.setImageResource(res);
                    // Each button is 70dp by 25dp, with a 10dp right margin and a 5dp bottom
                    // margin.
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams((int) GlobalStuffs.dpToPixels(70, activity), (int) GlobalStuffs.dpToPixels(25, activity));
                    params.setMargins(0, 0, (int) GlobalStuffs.dpToPixels(10, activity), (int) GlobalStuffs.dpToPixels(5, activity));
                    // The icon is inset 5dp for "zoom" buttons and 7dp for all other types.
                    int pad = (int) GlobalStuffs.dpToPixels((zoomSession.getType().contentEquals("zoom") ? 5 : 7), activity);
                    ibSession.setPadding(pad, pad, pad, pad);
                    ibSession.setLayoutParams(params);
                    linearLayout.addView(ibSession);
                    // j changes with the loop, so the lambda needs this copy. For example, with a
                    // list holding a "zoom" entry with an empty id followed by a "youtube" entry
                    // with a URL, only one button is made, and it reports zoomIndex 1.
                    int zoomIndex = j;
                    ibSession.setOnClickListener(v -> {
                        if (listener != null)
                            listener.onItemClick(i, zoomIndex);

                        Log.e("SET CLICJK", "OnCLIck " + zoomIndex);
                    });
                }
            }
        } else {
            linearLayout.setPadding(0, 0, 0, 0);
        }
        // Sizes the nested ListView to the total height of its children, so that it does not
        // scroll inside the outer list.
        GlobalStuffs.setListViewHeightBasedOnChildren(lvList);
        return view;
    }

    /**
     * Records that a session's PDF was opened by sending a request that carries the stored token
     * and the session id. The response is only logged.
     */
    public void countppt(String id) {

        Context context = activity.getApplicationContext();
        SharedPreferences pref = context.getSharedPreferences(
                GlobalStuffs.PREFNAME, 0); // 0 - for private mode
        // Falls back to an empty token when none is stored, and the request is still sent.
        final String PrefToken = pref.getString(GlobalStuffs.PrefToken, "");
        final String url = GlobalStuffs.countPPT + "&token=" + PrefToken + "&id=" + id;
        // With a null body, Volley's JsonObjectRequest sends a GET.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(url, null, response -> {
            Log.d("cat", "urlprDet" + url + "  urlprDe response>>>>>>>>>>>>" + response.toString());
            try {
                // If the response has no "status" key, a JSONException is thrown and logged, and
                // nothing else happens.
                boolean status = response.getBoolean("status");

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("pat", "erorr" + e);
            }
        }, error -> error.printStackTrace());
        // Each attempt times out after 2000 ms. With up to 10 retries and a backoff multiplier of
        // 1.0, that allows up to 11 attempts, each with the same 2000 ms timeout.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 10, 1.0f));
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

}
