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
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for the row_videos layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class RowVideosBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView exhibitorDetailsCardView;

    @NonNull
    public final AppCompatImageView expandmoreButton;

    @NonNull
    public final LinearLayout llForVideo;

    @NonNull
    public final LinearLayout llhead;

    @NonNull
    public final AppCompatTextView tvHeading;

    /**
     * Private constructor to create a new RowVideosBinding instance.
     *
     * @param rootView                  The root LinearLayout.
     * @param exhibitorDetailsCardView   The MaterialCardView for exhibitor details.
     * @param expandmoreButton           The AppCompatImageView for the expand/more button.
     * @param llForVideo                 The LinearLayout for video section.
     * @param llhead                     The LinearLayout for heading section.
     * @param tvHeading                  The AppCompatTextView for the heading text.
     */
    private RowVideosBinding(@NonNull LinearLayout rootView,
                             @NonNull MaterialCardView exhibitorDetailsCardView,
                             @NonNull AppCompatImageView expandmoreButton,
                             @NonNull LinearLayout llForVideo,
                             @NonNull LinearLayout llhead,
                             @NonNull AppCompatTextView tvHeading) {
        this.rootView = rootView;
        this.exhibitorDetailsCardView = exhibitorDetailsCardView;
        this.expandmoreButton = expandmoreButton;
        this.llForVideo = llForVideo;
        this.llhead = llhead;
        this.tvHeading = tvHeading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a RowVideosBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A RowVideosBinding instance representing the layout's views.
     */
    @NonNull
    public static RowVideosBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a RowVideosBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A RowVideosBinding instance representing the layout's views.
     */
    @NonNull
    public static RowVideosBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than the parent.
        View root = layoutInflater.inflate(R.layout.row_videos, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a RowVideosBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A RowVideosBinding instance representing the bound views.
     */
    @NonNull
    public static RowVideosBinding bind(@NonNull View rootView) {
        int id;
        // Five views are required, checked in this order; a missing one stops the checks and later
        // views are not looked at.
        missingId:
        {
            id = R.id.exhibitorDetailsCardView;
            // The card view is searched for under the root like every other view; its nesting does
            // not change the lookup.
            MaterialCardView exhibitorDetailsCardView = ViewBindings.findChildViewById(rootView, id);
            if (exhibitorDetailsCardView == null) {
                break missingId;
            }

            id = R.id.expandmoreButton;
            AppCompatImageView expandmoreButton = ViewBindings.findChildViewById(rootView, id);
            if (expandmoreButton == null) {
                break missingId;
            }

            id = R.id.llForVideo;
            LinearLayout llForVideo = ViewBindings.findChildViewById(rootView, id);
            if (llForVideo == null) {
                break missingId;
            }

            id = R.id.llhead;
            LinearLayout llhead = ViewBindings.findChildViewById(rootView, id);
            if (llhead == null) {
                break missingId;
            }

            id = R.id.tvHeading;
            AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new RowVideosBinding((LinearLayout) rootView,
                    exhibitorDetailsCardView,
                    expandmoreButton,
                    llForVideo,
                    llhead,
                    tvHeading);
        }
        // Only a break reaches this; the id still holds the lookup that failed, so its name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
