package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * A view binding for the row_sub_session_list layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class RowSubSessionListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llLive;

    @NonNull
    public final ListView lvList;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPpt;

    /**
     * Private constructor to create a new RowSubSessionListBinding instance.
     *
     * @param rootView The root LinearLayout.
     * @param llLive   The ll_live LinearLayout.
     * @param lvList   The lvList ListView.
     * @param tvName   The tvName TextView.
     * @param tvPpt    The tvPpt TextView.
     */
    private RowSubSessionListBinding(@NonNull LinearLayout rootView,
                                     @NonNull LinearLayout llLive,
                                     @NonNull ListView lvList,
                                     @NonNull TextView tvName,
                                     @NonNull TextView tvPpt) {
        this.rootView = rootView;
        this.llLive = llLive;
        this.lvList = lvList;
        this.tvName = tvName;
        this.tvPpt = tvPpt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a RowSubSessionListBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A RowSubSessionListBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSubSessionListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a RowSubSessionListBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A RowSubSessionListBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSubSessionListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates without attaching so that bind sees the root itself, not the parent, whatever
        // attachToParent is.
        View root = layoutInflater.inflate(R.layout.row_sub_session_list, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a RowSubSessionListBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A RowSubSessionListBinding instance representing the bound views.
     */
    @NonNull
    public static RowSubSessionListBinding bind(@NonNull View rootView) {
        int id;
        // Views are looked up in a fixed order, and the first missing one stops the search; later
        // views are not checked.
        missingId:
        {
            id = R.id.ll_live;
            LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
            if (llLive == null) {
                break missingId;
            }

            id = R.id.lvList;
            ListView lvList = ViewBindings.findChildViewById(rootView, id);
            if (lvList == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPpt;
            TextView tvPpt = ViewBindings.findChildViewById(rootView, id);
            if (tvPpt == null) {
                break missingId;
            }

            // Every required view was found; the cast requires the layout root to be a
            // LinearLayout.
            return new RowSubSessionListBinding((LinearLayout) rootView, llLive, lvList, tvName, tvPpt);
        }
        // The id still holds the value of the failed lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
