/*
 * Loads the badge for the event id stored in preferences through getBadge and, once an answer with
 * a body arrives, fills the views from its "data" object in show. An empty body or a network
 * failure goes to Global().errorMessage, and the views keep their layout values. The QR image is
 * not fetched: qrCode draws it on the device from the badge's "qrcode" string.
 */
package com.gardera.nevendo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's badge for the event: photo, name, company and category, and the QR code
 * that scanners read.
 */
class UserBadge : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_badge)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.badge)
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        // On other screens this same toolbar view opens UserBadge, so here it is hidden.
        findViewById<View>(R.id.imageView7).visibility = View.GONE

        // With no event id stored, 0 is sent.
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        ApiInterface.create2(this).getBadge(eventId).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val body = response.body()
                // Retrofit leaves body() null on a non-2xx status, so this branch shows the status
                // code and error text.
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@UserBadge)
                    return
                }
                // getJSONObject throws if the answer has no "data" object, whereas the optString
                // reads in show give an empty string for any missing field.
                show(JSONObject(body.string()).getJSONObject("data"))
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Global().errorMessage(t, this@UserBadge)
            }
        })
    }

    private fun show(badge: JSONObject) {
        findViewById<TextView>(R.id.tvBadgeName).text = badge.optString("name")
        findViewById<TextView>(R.id.tvBadgeDesignation).text = badge.optString("designation")
        findViewById<TextView>(R.id.tvBadgeCompany).text = badge.optString("company")
        findViewById<TextView>(R.id.tvBadgeCategory).apply {
            text = badge.optString("category")
            // If reading the colour throws, for example because "category_color" is missing, the
            // trace is printed and the label keeps its previous background.
            try {
                setBackgroundColor(ST.parseColor(badge.optString("category_color")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Glide.with(this).load(badge.optString("photo")).into(findViewById<ImageView>(R.id.ivBadgePhoto))
        findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(qrCode(badge.optString("qrcode")))
    }

    private fun qrCode(text: String): Bitmap {
        // The matrix is requested at 400 by 400. The bitmap takes the matrix's own width and
        // height, and each true cell becomes a black pixel and each false cell a white one.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
