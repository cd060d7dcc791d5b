/*
 * Adds a nullable Integer description to a slide; its setter returns the TextSliderView itself, so
 * chained calls keep that type.
 */
package com.gardera.nevendo.slideimage;

import android.content.Context;

/**
 * A slide with a description.
 */
public class TextSliderView extends BaseSliderView {
    private Integer description;

    public TextSliderView(Context context) {
        super(context);
    }

    public TextSliderView description(Integer description) {
        this.description = description;
        return this;
    }

    public Integer getDescription() {
        return description;
    }
}
