package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.community.lib.CustomVideoView;
import com.gardera.nevendo.community.lib.ReadMoreTextView;
import com.gardera.nevendo.lib.ZoomageView;

/**
 * A view binding for the slider_render_view layout file.
 * This class provides a convenient way to access views defined in the layout file.
 */
public final class SliderRenderViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Image, video, loading bar and comment input are all required views together in one layout.
     */
    @NonNull
    public final AppCompatEditText edtComment;

    @NonNull
    public final ZoomageView image;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatImageView playButton;

    @NonNull
    public final ReadMoreTextView tvTitle;

    @NonNull
    public final CustomVideoView videoView;

    /**
     * Private constructor to create a new SliderRenderViewBinding instance.
     *
     * @param rootView   The root RelativeLayout.
     * @param edtComment The AppCompatEditText for a comment.
     * @param image      The ZoomageView for an image display.
     * @param loadingBar The ProgressBar for loading.
     * @param playButton The AppCompatImageView for play button.
     * @param tvTitle    The ReadMoreTextView for displaying a title.
     * @param videoView  The CustomVideoView for video playback.
     */
    private SliderRenderViewBinding(@NonNull RelativeLayout rootView,
                                    @NonNull AppCompatEditText edtComment,
                                    @NonNull ZoomageView image,
                                    @NonNull ProgressBar loadingBar,
                                    @NonNull AppCompatImageView playButton,
                                    @NonNull ReadMoreTextView tvTitle,
                                    @NonNull CustomVideoView videoView) {
        this.rootView = rootView;
        this.edtComment = edtComment;
        this.image = image;
        this.loadingBar = loadingBar;
        this.playButton = playButton;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a SliderRenderViewBinding instance from a LayoutInflater.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @return A SliderRenderViewBinding instance representing the layout's views.
     */
    @NonNull
    public static SliderRenderViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate a SliderRenderViewBinding instance from a LayoutInflater and insert it into a parent ViewGroup.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout.
     * @param parent         The parent ViewGroup where the inflated layout will be inserted.
     * @param attachToParent If true, the inflated layout will be attached to the parent.
     * @return A SliderRenderViewBinding instance representing the layout's views.
     */
    @NonNull
    public static SliderRenderViewBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root rather than the parent.
        View root = layoutInflater.inflate(R.layout.slider_render_view, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a SliderRenderViewBinding instance to the inflated views.
     *
     * @param rootView The root view of the inflated layout.
     * @return A SliderRenderViewBinding instance representing the bound views.
     */
    @NonNull
    public static SliderRenderViewBinding bind(@NonNull View rootView) {
        int id;
        // Six views are required, looked up in a fixed order; the first missing one ends the
        // search and later views are not checked.
        missingId:
        {
            id = R.id.edt_comment;
            AppCompatEditText edtComment = ViewBindings.findChildViewById(rootView, id);
            if (edtComment == null) {
                break missingId;
            }

            id = R.id.image;
            ZoomageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.playButton;
            AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // The view found under this id must be a ReadMoreTextView. If it is not, the
            // assignment fails with a ClassCastException instead of breaking out to the
            // missing-view error.
            ReadMoreTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoView;
            CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
            // thrown.
            return new SliderRenderViewBinding((RelativeLayout) rootView, edtComment, image,
                    loadingBar, playButton, tvTitle, videoView);
        }
        // Only a break reaches this; the id still held names the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
