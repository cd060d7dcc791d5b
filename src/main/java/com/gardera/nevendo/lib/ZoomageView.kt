/*
 * Scales the whole view through its scaleX and scaleY properties as the user pinches, while zoom
 * is on. When zoom is off, touches go to the normal image-view handling.
 */
package com.gardera.nevendo.lib

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.android.volley.toolbox.NetworkImageView

/**
 * An image (also from a URL) that, while zoomable, is pinched to zoom between 1x and 4x. The older
 * version's ZoomImageView is this view.
 */
class ZoomageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NetworkImageView(context, attrs, defStyleAttr) {
    private var zoomable = true
    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Each step multiplies the current scale; from 3.5, a factor of 1.5 gives 5.25, which
            // is clamped to 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    fun getScale(): Float = scaleX

    fun reset() {
        scaleX = 1f
        scaleY = 1f
    }

    /**
     * Turning zoom off also sets the scale back to 1, so the image is not left enlarged.
     */
    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        if (!zoomable) {
            scaleX = 1f
            scaleY = 1f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomable) return super.onTouchEvent(event)
        // Returning true consumes every touch while zoomable, so the parent class's touch and
        // click handling does not run.
        scaler.onTouchEvent(event)
        return true
    }
}
