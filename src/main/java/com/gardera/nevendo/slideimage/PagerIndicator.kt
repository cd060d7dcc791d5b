package com.gardera.nevendo.slideimage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row of page dots of the image slider.
 */
class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
