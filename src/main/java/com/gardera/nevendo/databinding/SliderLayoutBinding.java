package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.slideimage.InfiniteViewPager;
import com.gardera.nevendo.slideimage.PagerIndicator;

/**
 * A view binding for the slider_layout layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class SliderLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final InfiniteViewPager daimajiaSliderViewpager;

    /**
     * All six indicator positions are required, even though there is only one view pager.
     */
    @NonNull
    public final PagerIndicator defaultBottomLeftIndicator;

    @NonNull
    public final PagerIndicator defaultBottomRightIndicator;

    @NonNull
    public final PagerIndicator defaultCenterBottomIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopLeftIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopRightIndicator;

    /**
     * Private constructor to create a new SliderLayoutBinding instance.
     *
     * @param rootView                      The root RelativeLayout.
     * @param daimajiaSliderViewpager       The InfiniteViewPager for the slider.
     * @param defaultBottomLeftIndicator     The default PagerIndicator for the bottom left.
     * @param defaultBottomRightIndicator    The default PagerIndicator for the bottom right.
     * @param defaultCenterBottomIndicator   The default PagerIndicator for the center bottom.
     * @param defaultCenterTopIndicator      The default PagerIndicator for the center top.
     * @param defaultCenterTopLeftIndicator  The default PagerIndicator for the center top left.
     * @param defaultCenterTopRightIndicator The default PagerIndicator for the center top right.
     */
    private SliderLayoutBinding(@NonNull RelativeLayout rootView,
                                @NonNull InfiniteViewPager daimajiaSliderViewpager,
                                @NonNull PagerIndicator defaultBottomLeftIndicator,
                                @NonNull PagerIndicator defaultBottomRightIndicator,
                                @NonNull PagerIndicator defaultCenterBottomIndicator,
                                @NonNull PagerIndicator defaultCenterTopIndicator,
                                @NonNull PagerIndicator defaultCenterTopLeftIndicator,
                                @NonNull PagerIndicator defaultCenterTopRightIndicator) {
        this.rootView = rootView;
        this.daimajiaSliderViewpager = daimajiaSliderViewpager;
        this.defaultBottomLeftIndicator = defaultBottomLeftIndicator;
        this.defaultBottomRightIndicator = defaultBottomRightIndicator;
        this.defaultCenterBottomIndicator = defaultCenterBottomIndicator;
        this.defaultCenterTopIndicator = defaultCenterTopIndicator;
        this.defaultCenterTopLeftIndicator = defaultCenterTopLeftIndicator;
        this.defaultCenterTopRightIndicator = defaultCenterTopRightIndicator;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a SliderLayoutBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A SliderLayoutBinding instance representing the layout's views.
     */
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a SliderLayoutBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A SliderLayoutBinding instance representing the layout's views.
     */
    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than the parent.
        View root = layoutInflater.inflate(R.layout.slider_layout, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a SliderLayoutBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A SliderLayoutBinding instance representing the bound views.
     */
    @NonNull
    public static SliderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Seven views are required; the view pager is checked first, then the indicators in the
        // order they are declared. The first one missing ends the search.
        missingId:
        {
            // This field and resource name are kept as declared, prefix included.
            id = R.id.daimajia_slider_viewpager;
            InfiniteViewPager daimajiaSliderViewpager = ViewBindings.findChildViewById(rootView, id);
            if (daimajiaSliderViewpager == null) {
                break missingId;
            }

            id = R.id.default_bottom_left_indicator;
            PagerIndicator defaultBottomLeftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultBottomLeftIndicator == null) {
                break missingId;
            }

            id = R.id.default_bottom_right_indicator;
            PagerIndicator defaultBottomRightIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultBottomRightIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_bottom_indicator;
            PagerIndicator defaultCenterBottomIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterBottomIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_indicator;
            PagerIndicator defaultCenterTopIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterTopIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_left_indicator;
            PagerIndicator defaultCenterTopLeftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterTopLeftIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_right_indicator;
            PagerIndicator defaultCenterTopRightIndicator = ViewBindings.findChildViewById(rootView, id);
            if (defaultCenterTopRightIndicator == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
            // thrown.
            return new SliderLayoutBinding((RelativeLayout) rootView, daimajiaSliderViewpager, defaultBottomLeftIndicator,
                    defaultBottomRightIndicator, defaultCenterBottomIndicator, defaultCenterTopIndicator,
                    defaultCenterTopLeftIndicator, defaultCenterTopRightIndicator);
        }
        // The id still holds the lookup that failed, so only the first missing indicator is
        // reported, even if several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
