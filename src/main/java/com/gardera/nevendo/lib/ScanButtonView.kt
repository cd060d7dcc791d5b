/*
 * An image button that shows a QR-scanner icon on a rounded background filled with the theme's
 * "scan" color. Both constructors build the icon and background the same way and then call init,
 * which reads the stored user type to decide whether the user is a guest. onTouchEvent uses that
 * flag on each press: non-guests are sent to CaptureActivity and guests get the guest alert. The
 * circle color accessors only store a value and request a redraw.
 */
package com.gardera.nevendo.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.ST
import com.gardera.nevendo.barscan.CaptureActivity

import org.json.JSONException

class ScanButtonView : AppCompatImageButton {

    private var paint: Paint? = null

    /**
     * Starts as red from the companion object and is only read back through getCircleColor.
     */
    private var circleColor = DEFAULT_CIRCLE_COLOR

    /**
     * Stays null until init runs at the end of each constructor.
     */
    var isGuest: Boolean? = null

    private var paintStroke: Paint? = null


    var globalStuffs: GlobalStuffs = GlobalStuffs()




    fun getCircleColor(): Int {
        return circleColor
    }

    /**
     * invalidate schedules a redraw so a new color can take effect.
     */
    fun setCircleColor(circleColor: Int) {
        this.circleColor = circleColor
        invalidate()
    }


    constructor(context: Context) : super(context) {

        var drBackScan = ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_qr_code_scanner_24)

        if (drBackScan != null) {
            // Gives the icon a 50 by 50 pixel bounds before it is handed to the button.
            drBackScan.setBounds(0, 0, 50, 50)
        }

        setImageDrawable(drBackScan)

        // The eight values are the x and y radii of the four corners, so every corner is rounded
        // by 100.
        var bckG = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    100F,
                    100F,
                    100F,
                    100F,
                    100F,
                    100F,
                    100F,
                    100F
                ), null, null
            )
        );

        bckG.paint.style = Paint.Style.FILL



        try {

            // Without a theme or an "app_theme_data" object, the fill color is not set from the
            // theme.
            if (ST.AppTheme != null && !ST.AppTheme!!.isNull("app_theme_data")) {

                bckG.paint.color = ST.parseColor(
                    ST.AppTheme!!.getJSONObject("app_theme_data").getString("scan"));



                // This plain color background is replaced when bckG is assigned as the background
                // below.
                setBackgroundColor(
                    ST.parseColor(
                        ST.AppTheme!!.getJSONObject("app_theme_data").getString("scan")));

            }

        } catch (e: JSONException) {
            // A missing "scan" key lands here; construction goes on without a theme fill color.
            e.printStackTrace()
        }





        background = bckG


        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        var drBackScan = ContextCompat.getDrawable(getContext(), R.drawable.ic_baseline_qr_code_scanner_24)

        if (drBackScan != null) {
            drBackScan.setBounds(0, 0, 50, 50)
        }

        setImageDrawable(drBackScan)

        var bckG = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    100F,
                    100F,
                    100F,
                    100F,
                    100F,
                    100F,
                    100F,
                    100F
                ), null, null
            )
        );

        bckG.paint.style = Paint.Style.FILL




        try {

            if (ST.AppTheme != null && !ST.AppTheme!!.isNull("app_theme_data")) {

                bckG.paint.color = ST.parseColor(
                    ST.AppTheme!!.getJSONObject("app_theme_data").getString("scan"));



                setBackgroundColor(
                    ST.parseColor(
                        ST.AppTheme!!.getJSONObject("app_theme_data").getString("scan")));

            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }




        background = bckG

        init(context)

    }

    private fun init(context: Context) {
        // A getInt default of 0 means a missing "user_type" counts as a guest, while a stored
        // value of 2 gives isGuest false.
        val sharedPreferences = context.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        isGuest = sharedPreferences.getInt("user_type", 0) == 0
    }

    private fun setScanColor() {
        if (ST.AppTheme != null && !ST.AppTheme!!.isNull("app_theme_data")) {
            try {
                // The return skips the btcolor fallback; a JSONException falls through to it.
                paint!!.color = ST.parseColor(ST.AppTheme!!.getJSONObject("app_theme_data").getString("scan"))
                return
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        paint!!.color = ContextCompat.getColor(context, R.color.btcolor)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Calling super keeps the base button's press handling before the custom action runs.
        super.onTouchEvent(event)

        if (event?.action == MotionEvent.ACTION_DOWN) {

            // Acts on ACTION_DOWN, so the action fires when the finger touches down, not when it
            // lifts.
            if (!isGuest!!) {
                val intent = Intent(context, CaptureActivity::class.java)
                context.startActivity(intent)
            } else {
                // The cast requires the view to sit in an Activity context.
                globalStuffs.GuestAlert(context as Activity)
            }
        }

        // Returning true for every event makes the view receive the whole gesture.
        return true
    }

    companion object {
        private val DEFAULT_CIRCLE_COLOR = Color.RED

    }}
