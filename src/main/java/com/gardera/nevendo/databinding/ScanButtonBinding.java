package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.lib.ScanButtonView;

/**
 * A view binding for the scan_button layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class ScanButtonBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScanButtonView btScan;

    /**
     * This field refers to the same object as rootView; it is not a separate child view.
     */
    @NonNull
    public final LinearLayout llBtScan;

    /**
     * Private constructor to create a new ScanButtonBinding instance.
     *
     * @param rootView The root LinearLayout.
     * @param btScan   The scan button view.
     * @param llBtScan The LinearLayout holding the scan button (the root itself).
     */
    private ScanButtonBinding(@NonNull LinearLayout rootView,
                             @NonNull ScanButtonView btScan,
                             @NonNull LinearLayout llBtScan) {
        this.rootView = rootView;
        this.btScan = btScan;
        this.llBtScan = llBtScan;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a ScanButtonBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A ScanButtonBinding instance representing the layout's views.
     */
    @NonNull
    public static ScanButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a ScanButtonBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A ScanButtonBinding instance representing the layout's views.
     */
    @NonNull
    public static ScanButtonBinding inflate(@NonNull LayoutInflater layoutInflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated unattached so that bind receives the root itself, which also serves as
        // llBtScan.
        View root = layoutInflater.inflate(R.layout.scan_button, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a ScanButtonBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A ScanButtonBinding instance representing the bound views.
     */
    @NonNull
    public static ScanButtonBinding bind(@NonNull View rootView) {
        int id;
        // Only btScan is looked up; llBtScan is not searched for because it is the root itself.
        missingId:
        {
            id = R.id.btScan;
            ScanButtonView btScan = ViewBindings.findChildViewById(rootView, id);
            if (btScan == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or a ClassCastException is
            // thrown.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The same root is passed twice, once as rootView and once as llBtScan.
            return new ScanButtonBinding(rootLayout, btScan, rootLayout);
        }
        // The only id that can fail is btScan's, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
