/*
 * Chainable setters record a slide's picture source, extras and listeners. The package-level show
 * method later draws that picture into an ImageView, and SliderLayout reads the listener fields
 * directly on a tap or a long press.
 */
package com.gardera.nevendo.slideimage;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * One slide: its picture (a resource, a file or an address), its extras and its listeners.
 */
public abstract class BaseSliderView {
    public enum ScaleType {Fit}

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public interface OnSliderTouchListener {
        void onSliderTouch(BaseSliderView slider, Boolean isTouch);
    }

    public interface OnSliderLongClickListener {
        void onSliderLongClick(BaseSliderView slider);
    }

    protected final Context context;
    /**
     * 0 means no resource was set.
     */
    private int res;
    private File file;
    private String url;
    private Bundle bundle;
    OnSliderClickListener clickListener;
    OnSliderTouchListener touchListener;
    OnSliderLongClickListener longClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    public BaseSliderView image(File file) {
        this.file = file;
        return this;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    /**
     * The type is not stored; the call only returns this so that a chain of calls can go on.
     */
    public BaseSliderView setScaleType(ScaleType type) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        clickListener = l;
        return this;
    }

    public BaseSliderView setOnSliderTouchListener(OnSliderTouchListener l) {
        touchListener = l;
        return this;
    }

    public BaseSliderView setOnSliderLongClickListener(OnSliderLongClickListener l) {
        longClickListener = l;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Puts this slide's picture into the slider's image. */
    void show(ImageView view) {
        // Clearing first keeps the previous slide's picture from showing while Picasso loads, and
        // from staying when this slide has no source.
        view.setImageDrawable(null);
        // Only one source is used: a resource wins over a file, and a file over an address. With
        // both a resource and a URL set, only the resource shows; with none set, the image stays
        // empty.
        if (res != 0) {
            view.setImageResource(res);
        } else if (file != null) {
            Picasso.get().load(file).into(view);
        } else if (url != null) {
            Picasso.get().load(url).into(view);
        }
    }
}
