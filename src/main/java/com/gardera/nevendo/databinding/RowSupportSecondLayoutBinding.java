package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * A view binding for the row_support_second_layout layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class RowSupportSecondLayoutBinding implements ViewBinding {

    /**
     * This root is a RelativeLayout, unlike the LinearLayout roots of the other row bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final AppCompatTextView tvChat;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvPhone;

    /**
     * Private constructor to create a new RowSupportSecondLayoutBinding instance.
     *
     * @param rootView      The root RelativeLayout.
     * @param mainLayout    The LinearLayout for the main content.
     * @param tvChat        The tvChat TextView.
     * @param tvName        The tvName TextView.
     * @param tvPhone       The tvPhone TextView.
     */
    private RowSupportSecondLayoutBinding(@NonNull RelativeLayout rootView,
                                          @NonNull LinearLayout mainLayout,
                                          @NonNull AppCompatTextView tvChat,
                                          @NonNull AppCompatTextView tvName,
                                          @NonNull AppCompatTextView tvPhone) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.tvChat = tvChat;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a RowSupportSecondLayoutBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A RowSupportSecondLayoutBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSupportSecondLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a RowSupportSecondLayoutBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A RowSupportSecondLayoutBinding instance representing the layout's views.
     */
    @NonNull
    public static RowSupportSecondLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout root itself.
        View root = layoutInflater.inflate(R.layout.row_support_second_layout, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a RowSupportSecondLayoutBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A RowSupportSecondLayoutBinding instance representing the bound views.
     */
    @NonNull
    public static RowSupportSecondLayoutBinding bind(@NonNull View rootView) {
        int id;
        // All four views are required; the first lookup that returns null ends the search with its
        // id held.
        missingId:
        {
            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.tvChat;
            AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root throws
            // ClassCastException.
            return new RowSupportSecondLayoutBinding((RelativeLayout) rootView,
                    mainLayout,
                    tvChat,
                    tvName,
                    tvPhone);
        }
        // The id here belongs to the view that was not found, not to the last view in the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
