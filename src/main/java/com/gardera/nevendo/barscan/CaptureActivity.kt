/*
 * Each frame the CameraView hands over is converted into a ZXing luminance bitmap and decoded with
 * TRY_HARDER. A failed decode gives null and only updates the status line. Decoded text goes to
 * one of three endpoints picked by the intent's `_type`: 10 goes to postScannedDelegate with the
 * programme id from `_id`, 30 goes to postGiftIssue, and any other value goes to postScanResult.
 * The two moderator calls share the scanAnswer callback, which reports the server's message, while
 * postScanResult reads raw JSON and closes the screen when its "status" is true.
 */
package com.gardera.nevendo.barscan

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import camera.CameraView
import com.gardera.nevendo.ApiInterface
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.model.ScanResult
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Scans a badge: reads the code in the camera's frame and adds its owner to the user's scanned
 * list (postScanResult); from the moderator's tools it logs the delegate into the programme
 * `_id` (`_type` 10) or issues them the gift (`_type` 30) named by `fromPage`.
 */
class CaptureActivity : AppCompatActivity() {
    /**
     * The line under the camera that shows the outcome of the last frame and, for moderator scans,
     * the server's message.
     */
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.lbl_scan)
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        status = findViewById(R.id.tvScanStatus)
        // The listener may receive a null frame, which is treated like a frame without a code.
        findViewById<CameraView>(R.id.cameraView).setFrameListener { frame ->
            val code = frame?.let { decode(it) }
            if (code == null) {
                status.text = "No code found in the picture"
            } else {
                status.text = "Code read: $code"
                // `_type` defaults to 0, which falls through to postScanResult.
                when (intent.getIntExtra("_type", 0)) {
                    10 -> postScannedDelegate(code)
                    30 -> postGiftIssue(code)
                    else -> postScanResult(code)
                }
            }
        }
    }

    private fun decode(frame: Bitmap): String? {
        // The pixels are copied row by row with a stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        // HybridBinarizer turns the luminance values into black and white for the reader.
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
        return try {
            // MultiFormatReader tries each format it supports. Not finding a code, a checksum
            // error or a format error all arrive as ReaderException and become null.
            MultiFormatReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true)).text
        } catch (e: ReaderException) {
            null
        }
    }

    private fun postScanResult(qrcode: String) {
        // With no event id stored, 0 is sent.
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        ApiInterface.create2(this).postScanResult(eventId, qrcode).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val body = response.body()
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@CaptureActivity)
                    return
                }
                val reply = JSONObject(body.string())
                Toast.makeText(this@CaptureActivity, reply.optString("message"), Toast.LENGTH_SHORT).show()
                // Only a true "status" closes the scanner. Otherwise the message is shown and
                // another badge can be scanned.
                if (reply.optBoolean("status")) finish()
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Global().errorMessage(t, this@CaptureActivity)
            }
        })
    }

    private fun postScannedDelegate(code: String) {
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        // Sends the programme id from `_id` (0 if absent), the scanned code and `fromPage`.
        ApiInterface.create2(this).postScannedDelegate(eventId, intent.getIntExtra("_id", 0), code, 10,
            intent.getStringExtra("fromPage")).enqueue(scanAnswer())
    }

    private fun postGiftIssue(code: String) {
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        ApiInterface.create2(this).postGiftIssue(eventId, code, intent.getStringExtra("fromPage"), 30).enqueue(scanAnswer())
    }

    /** Shows the server's answer; the scanner stays open for the next badge. */
    private fun <T : ScanResult?> scanAnswer() = object : Callback<T> {
        // Retrofit leaves body() null on a non-2xx status, so that case shows the status code and
        // error text instead.
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val result = response.body()
            if (result == null) {
                Global().errorMessage(response.code(), response.errorBody()?.string(), this@CaptureActivity)
                return
            }
            // The message goes both to the status line, where it stays, and to a short toast.
            status.text = result.message
            Toast.makeText(this@CaptureActivity, result.message, Toast.LENGTH_SHORT).show()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            Global().errorMessage(t, this@CaptureActivity)
        }
    }
}
