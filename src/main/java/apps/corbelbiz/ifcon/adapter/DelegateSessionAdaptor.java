/*
 * Fills a list with program sessions, one row each showing the main session, the session name, and
 * the date with its 12-hour time range. A tap writes that session's main name, time range, date
 * and main session id through GlobalStuffs' static setters and then opens ProgramScheduleActivity.
 * The intent carries no extras, so those statics are the only channel and must be set before the
 * start.
 */
package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.model.ProgramSession;

import java.util.ArrayList;

import apps.corbelbiz.ifcon.ProgramScheduleActivity;
import apps.corbelbiz.ifcon.R;

/**
 * The sessions a delegate speaks in: main topic, topic, date and time; a tap opens the session.
 */
public class DelegateSessionAdaptor extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<ProgramSession> items;

    public DelegateSessionAdaptor(Activity activity, ArrayList<ProgramSession> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list's order or size changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_delegate_session, parent, false);
        }
        final ProgramSession session = items.get(position);
        // Built once per bind and shared by the time text and the click listener: start and end
        // each pass through time24to12hr and are joined with " to ".
        final String time = GlobalStuffs.time24to12hr(session.getStart_time()) + " to " + GlobalStuffs.time24to12hr(session.getEnd_time());
        ((TextView) convertView.findViewById(R.id.tvMainTopic)).setText(session.getMainSession());
        ((TextView) convertView.findViewById(R.id.tvTopic)).setText(session.getName());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(new GlobalStuffs().dateFormat(session.getDate()) + "  " + time);
        // A new listener is set on each bind, replacing the recycled row's old one, so a tap
        // always acts on the session now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalStuffs.setSessionName(session.getMainSession());
                GlobalStuffs.setSessionTime(time);
                GlobalStuffs.setSessionDate(session.getDate());
                GlobalStuffs.setMainSessionID(session.getMainSessioniD());
                activity.startActivity(new Intent(activity, ProgramScheduleActivity.class));
            }
        });
        return convertView;
    }
}
