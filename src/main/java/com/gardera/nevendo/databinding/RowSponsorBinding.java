package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * A view binding for the row_sponsor layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class RowSponsorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView sponsorIcon;

    @NonNull
    public final AppCompatTextView sponsorName;

    /**
     * Private constructor to create a new RowSponsorBinding instance.
     *
     * @param rootView     The root LinearLayout.
     * @param sponsorIcon  The sponsor's icon as an AppCompatImageView.
     * @param sponsorName  The sponsor's name as an AppCompatTextView.
     */
    private RowSponsorBinding(@NonNull LinearLayout rootView,
                              @NonNull AppCompatImageView sponsorIcon,
                              @NonNull AppCompatTextView sponsorName) {
        this.rootView = rootView;
        this.sponsorIcon = sponsorIcon;
        this.sponsorName = sponsorName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a RowSponsorBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A RowSponsorBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSponsorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent means the root gets no layout params from a container and is not attached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a RowSponsorBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A RowSponsorBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSponsorBinding inflate(@NonNull LayoutInflater layoutInflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; passing false keeps
        // it from attaching, so attachment happens once, below, and only when asked.
        View root = layoutInflater.inflate(R.layout.row_sponsor, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a RowSponsorBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A RowSponsorBinding instance representing the bound views.
     */
    @NonNull
    public static RowSponsorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before checking, so on a break the id names the first view
        // that was not found.
        missingId:
        {
            id = R.id.sponsorIcon;
            AppCompatImageView sponsorIcon = ViewBindings.findChildViewById(rootView, id);
            if (sponsorIcon == null) {
                break missingId;
            }

            id = R.id.sponsorName;
            AppCompatTextView sponsorName = ViewBindings.findChildViewById(rootView, id);
            if (sponsorName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; binding any other view throws
            // ClassCastException.
            return new RowSponsorBinding((LinearLayout) rootView, sponsorIcon, sponsorName);
        }
        // Reached only by a break; getResourceName turns the failing id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
