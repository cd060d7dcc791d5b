/*
 * A plain View that draws its scan button by hand: a filled circle in the theme's "scan" color,
 * with R.color.btcolor as the fallback, and a thin white rounded-rectangle outline inside it. Both
 * constructors call init, which creates the two paints and reads the guest flag from shared
 * preferences. onDraw sets the circle color again before each draw, so theme changes show on the
 * next redraw. Touch handling matches ScanButtonView.
 */
package com.gardera.nevendo.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.ST
import com.gardera.nevendo.barscan.CaptureActivity

import org.json.JSONException

class ScanButtonView1 : View {

    private var paint: Paint? = null

    private var circleColor = DEFAULT_CIRCLE_COLOR

    var isGuest: Boolean? = null

    private var paintStroke: Paint? = null

    var globalStuffs: GlobalStuffs = GlobalStuffs()


    fun getCircleColor(): Int {
        return circleColor
    }

    fun setCircleColor(circleColor: Int) {
        this.circleColor = circleColor
        invalidate()
    }


    constructor(context: Context) : super(context) {

        init(context, null)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        init(context, attrs)

    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Both paints must exist before onDraw, because onDraw and setScanColor dereference them
        // with !!.
        paint = Paint()
        paint!!.isAntiAlias = true

        paintStroke = Paint()
        paintStroke!!.isAntiAlias = true

        val sharedPreferences = context.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // A missing "user_type" defaults to 0 and so counts as a guest.
        isGuest = sharedPreferences.getInt("user_type", 0) == 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height

        val paddingLeft = paddingLeft
        val paddingRight = paddingRight

        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        // Integer division: with a 200x160 view and padding 10 on each side, the content is
        // 180x140, the radius is 70 and the center is at (100, 80).
        val radius = Math.min(contentWidth, contentHeight) / 2

        val centerWidth = contentWidth / 2 + paddingLeft
        val centerHeight = contentHeight / 2 + paddingTop
        setScanColor()

        canvas.drawCircle(
            centerWidth.toFloat(), centerHeight.toFloat(), radius.toFloat(),
            paint!!
        );



        // inset of the rectangle from the view edges
        val padding = globalStuffs.dpToPx(15F,context)

        // The rectangle starts at the inset from the view origin and ends at the content size
        // minus the inset, without adding paddingLeft or paddingTop.
        val rectF = RectF(
            padding,
            padding,
            contentWidth - padding,
            contentHeight - padding
        )

        // Style, width and color are set again on every draw.
        paintStroke!!.style = Paint.Style.STROKE
        paintStroke!!.strokeWidth = 2F
        paintStroke!!.color = Color.WHITE

// draw rectangle
        canvas.drawRoundRect(
            rectF,
            5F,
            5F, paintStroke!!
        )


    }

    private fun setScanColor() {
        if (ST.AppTheme != null && !ST.AppTheme!!.isNull("app_theme_data")) {
            try {
                // On success this returns early; on a JSONException it falls through to btcolor.
                paint!!.color = ST.parseColor(ST.AppTheme!!.getJSONObject("app_theme_data").getString("scan"))
                return
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        paint!!.color = ContextCompat.getColor(context, R.color.btcolor)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Runs the base View touch handling first.
        super.onTouchEvent(event)

        if (event?.action == MotionEvent.ACTION_DOWN) {

            // Fires on ACTION_DOWN, so the camera or the guest alert appears when the finger
            // touches down.
            if (!isGuest!!) {
                val intent = Intent(context, CaptureActivity::class.java)
                context.startActivity(intent)
            } else {
                globalStuffs.GuestAlert(context as Activity)
            }
        }

        // Always returning true keeps the rest of the gesture coming to this view.
        return true
    }

    companion object {
        private val DEFAULT_CIRCLE_COLOR = Color.RED
    }
}
