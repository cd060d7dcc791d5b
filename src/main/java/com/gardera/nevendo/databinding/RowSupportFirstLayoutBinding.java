package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * A view binding for the row_support_first_layout layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class RowSupportFirstLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerTwo;

    @NonNull
    public final AppCompatTextView tvCatName;

    /**
     * Private constructor to create a new RowSupportFirstLayoutBinding instance.
     *
     * @param rootView     The root LinearLayout.
     * @param recyclerTwo  The recycler_two RecyclerView.
     * @param tvCatName    The TextView for the category name.
     */
    private RowSupportFirstLayoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerView recyclerTwo,
                                         @NonNull AppCompatTextView tvCatName) {
        this.rootView = rootView;
        this.recyclerTwo = recyclerTwo;
        this.tvCatName = tvCatName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a RowSupportFirstLayoutBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A RowSupportFirstLayoutBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSupportFirstLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a RowSupportFirstLayoutBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A RowSupportFirstLayoutBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSupportFirstLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done once, below, if requested.
        View root = layoutInflater.inflate(R.layout.row_support_first_layout, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a RowSupportFirstLayoutBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A RowSupportFirstLayoutBinding instance representing the bound views.
     */
    @NonNull
    public static RowSupportFirstLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Both views are required; a missing one breaks out with its id still held in id.
        missingId:
        {
            id = R.id.recycler_two;
            RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTwo == null) {
                break missingId;
            }

            id = R.id.tv_cat_name;
            AppCompatTextView tvCatName = ViewBindings.findChildViewById(rootView, id);
            if (tvCatName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new RowSupportFirstLayoutBinding((LinearLayout) rootView, recyclerTwo, tvCatName);
        }
        // Only a break reaches this; the resource name of the missing id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
