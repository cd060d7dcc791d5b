package apps.corbelbiz.ifcon.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.gardera.nevendo.model.Delegate;

import java.util.ArrayList;

import apps.corbelbiz.ifcon.R;

/**
 * The delegate list's rows: DeleteAdaptor's rows and taps (pick for an appointment or a chat, else
 * open the details), without the delete icon.
 */
public class DelegateAdaptor extends DeleteAdaptor {
    public DelegateAdaptor(Activity activity, ArrayList<Delegate> items, Boolean app, Boolean chat) {
        super(activity, items, app, chat);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every call, because rows may be reused and the parent's row layout holds the
        // icon.
        view.findViewById(R.id.delete).setVisibility(View.GONE);
        return view;
    }
}
