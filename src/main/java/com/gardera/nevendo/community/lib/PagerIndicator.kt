/*
 * Draws one round dot per attachment page and keeps the filled dot in step with a ViewPager. The
 * dot size defaults to 6dp and can be changed before setViewPager. setViewPager builds the dots
 * and registers a page-change listener that repaints them through select.
 */
package com.gardera.nevendo.community.lib

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.gardera.nevendo.community.models.PostAttachments

/**
 * A row of dots, one per page of a ViewPager; the current page's dot is filled in.
 */
class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    enum class Unit { DP, PX }

    private var dotWidth = 0
    private var dotHeight = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setDefaultSelectedIndicatorSize(6f, 6f, Unit.DP)
    }

    fun setDefaultSelectedIndicatorSize(width: Float, height: Float, unit: Unit) {
        dotWidth = toPx(width, unit)
        dotHeight = toPx(height, unit)
    }

    /**
     * Each call clears the old dots and adds another page listener to the pager; the row stays
     * hidden for zero or one page.
     */
    fun setViewPager(pager: ViewPager, pages: Array<PostAttachments>?) {
        removeAllViews()
        val count = pages?.size ?: 0
        visibility = if (count > 1) View.VISIBLE else View.GONE
        for (i in 0 until count) {
            // Half a dot width of margin on each side puts one dot width between dots: at 6dp on a
            // density-2 screen, dots are 12px wide with 6px margins, so they sit 12px apart.
            addView(View(context), LayoutParams(dotWidth, dotHeight).apply { setMargins(dotWidth / 2, 0, dotWidth / 2, 0) })
        }
        select(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) SELECTED else UNSELECTED)
            }
        }
    }

    /**
     * Dip values are scaled by screen density and truncated to whole pixels.
     */
    private fun toPx(value: Float, unit: Unit): Int =
        if (unit == Unit.PX) value.toInt()
        else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private companion object {
        const val SELECTED = 0xFF1F4E79.toInt()
        const val UNSELECTED = 0xFFB0BEC5.toInt()
    }
}
