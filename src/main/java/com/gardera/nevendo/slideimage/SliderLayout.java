/*
 * One ImageView stands in for all pages. setCurrentPosition wraps the index, draws that slide into
 * the view and tells each page-change listener. A main-thread Runnable moves on by one slide and
 * then re-posts itself after duration, so cycling runs until stopAutoCycle removes it.
 */
package com.gardera.nevendo.slideimage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The image slider: shows one slide at a time and turns to the next every duration while it
 * cycles; a tap goes to the slide's click listener, a long press to its long-click listener.
 */
public class SliderLayout extends FrameLayout {
    public enum Transformer {Default}

    public enum PresetIndicators {Center_Bottom}

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
    private final ImageView image;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself on each run, even with no slides, so it keeps ticking until it is removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 0) setCurrentPosition(position + 1);
            handler.postDelayed(this, duration);
        }
    };
    private int position;
    /**
     * In milliseconds; a new value takes effect from the next post.
     */
    private long duration = 4000;
    private boolean cycling;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            BaseSliderView s = getCurrentSlider();
            if (s != null && s.clickListener != null) s.clickListener.onSliderClick(s);
        });
        image.setOnLongClickListener(v -> {
            BaseSliderView s = getCurrentSlider();
            if (s != null && s.longClickListener != null) s.longClickListener.onSliderLongClick(s);
            // Consumes the long press only when a listener received it; returning false leaves it
            // unhandled.
            return s != null && s.longClickListener != null;
        });
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        // Only the first slide is drawn when added; later ones appear when the position turns to
        // them.
        if (sliders.size() == 1) slider.show(image);
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators indicator) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startAutoCycle() {
        // Prevents a second posting, which would make the slides turn twice as often.
        if (cycling) return;
        cycling = true;
        handler.postDelayed(next, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(next);
    }

    /** Turns to the slide at that position, counted round the slides. */
    public void setCurrentPosition(int position) {
        if (sliders.isEmpty()) return;
        // Wraps in both directions: with 3 slides, 3 becomes 0 and -1 becomes 2.
        this.position = Math.floorMod(position, sliders.size());
        sliders.get(this.position).show(image);
        // Iterates over a copy so that a listener may add listeners while it is being notified.
        for (ViewPagerEx.OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(this.position);
    }

    public int getCurrentPosition() {
        return position;
    }

    public BaseSliderView getCurrentSlider() {
        // Null when there are no slides; otherwise position is in range, because it is only set
        // through the wrap in setCurrentPosition and slides are only ever added.
        return sliders.isEmpty() ? null : sliders.get(position);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
