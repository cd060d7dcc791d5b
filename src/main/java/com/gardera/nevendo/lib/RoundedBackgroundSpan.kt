/*
 * Replaces a run of text with the same characters drawn in white over a filled rounded box, as
 * wide as the text and as tall as the line.
 */
package com.gardera.nevendo.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.gardera.nevendo.R

/**
 * Draws its text as a badge: white on a rounded box of the app's button colour.
 */
class RoundedBackgroundSpan(context: Context) : ReplacementSpan() {
    private val background = ContextCompat.getColor(context, R.color.btcolor)
    /**
     * An 8 dp corner radius converted to pixels; at density 2.0 it is 16 px.
     */
    private val radius = context.resources.displayMetrics.density * 8

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The width is the text's measured width cut to an int, so the box adds no horizontal
        // padding.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // after drawing.
        val color = paint.color
        paint.color = background
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat()), radius, radius, paint)
        paint.color = 0xFFFFFFFF.toInt()
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = color
    }
}
