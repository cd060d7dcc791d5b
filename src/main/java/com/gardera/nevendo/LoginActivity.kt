/*
 * Reads the chosen event from the intent, fills the header and labels from it, and wires three
 * buttons: sendOtp asks the server for a code, verifyOtp checks the code and, if the returned user
 * may enter, writes the session into shared preferences, and enterAsGuest writes a guest session
 * without a server call. Both entry paths end in openHome, which adds the event's fields to the
 * same preferences file and starts HomeActivity as a fresh task. The two network calls share the
 * reply callback, which turns the response body into a JSONObject before handing it on.
 */
package com.gardera.nevendo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gardera.nevendo.model.EventSwitching
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-in to the event picked on the event list (`_model`): an OTP is sent to the email or mobile
 * number the user types and checked, or, where the event allows it, the user enters as a guest.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var event: EventSwitching
    private lateinit var etKey: EditText
    private lateinit var etOtp: EditText
    /**
     * Counts the sendOtp calls that pass the empty check while this screen lives, and is sent with
     * each request: the first request goes as 1 and a resend as 2. It is never reset.
     */
    private var attempt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // The cast throws if the `_model` extra is missing or of another type. Every later step
        // reads the event from this field.
        event = intent.getSerializableExtra("_model") as EventSwitching

        findViewById<TextView>(R.id.tvToolbarTitle).text = event.event_short_name ?: event.event_name
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).visibility = View.GONE
        Glide.with(this).load(event.event_logo).into(findViewById<ImageView>(R.id.ivLogo))
        findViewById<TextView>(R.id.tvEventName).text = event.event_name

        etKey = findViewById(R.id.etKey)
        etOtp = findViewById(R.id.etOtp)
        // Event-specific wording from mobilesettings replaces the layout's hint and label only
        // when its key is present.
        event.mobilesettings?.get("login_placeholder")?.let { etKey.hint = it }
        event.mobilesettings?.get("login_otp_label")?.let { findViewById<TextView>(R.id.tvOtpLabel).text = it }

        findViewById<Button>(R.id.btSendOtp).setOnClickListener { sendOtp() }
        findViewById<Button>(R.id.btVerify).setOnClickListener { verifyOtp() }
        findViewById<Button>(R.id.btGuest).apply {
            // Guest entry is offered only when guest_enable is exactly 1. Any other value hides
            // the button.
            visibility = if (event.guest_enable == 1) View.VISIBLE else View.GONE
            event.guest_button_text?.let { text = it }
            setOnClickListener { enterAsGuest() }
        }
    }

    private fun sendOtp() {
        val key = etKey.text.toString().trim()
        // The key is trimmed first, so a field of spaces counts as empty and nothing is sent or
        // counted.
        if (key.isEmpty()) {
            GSC.toast(this, getString(R.string.enter_key))
            return
        }
        // The count goes up before the call, so a failed request still advances it.
        attempt++
        ApiInterface.create(this).sendOtp(key, attempt, event.event_id).enqueue(reply { answer ->
            GSC.toast(this, answer.optString("message"))
            // The server's message is toasted whether or not the request succeeded. Only a true
            // status reveals the OTP entry row.
            if (answer.optBoolean("status")) {
                findViewById<View>(R.id.llOtp).visibility = View.VISIBLE
            }
        })
    }

    private fun verifyOtp() {
        val otp = etOtp.text.toString().trim()
        if (otp.isEmpty()) {
            GSC.toast(this, getString(R.string.enter_otp))
            return
        }
        // The key is read again at verify time, so editing it after the code was sent verifies
        // against the new value.
        val key = etKey.text.toString().trim()
        ApiInterface.create(this).verifyOtp(key, otp, null, event.event_id).enqueue(reply { answer ->
            if (!answer.optBoolean("status")) {
                GSC.toast(this, answer.optString("message"))
                return@reply
            }
            // getJSONObject throws if "user" is absent. The throw lands in reply's catch, which
            // reports the error instead.
            val user = answer.getJSONObject("user")
            val loginType = user.optString("login_type")
            val profileStatus = user.optBoolean("profile_status")
            // A user whose login type and profile status do not grant access gets the
            // complete-registration alert, and no session is stored.
            if (!GlobalStuffs.validatehasAccess(loginType, profileStatus)) {
                GlobalStuffs.AlertRegisterComplete(this, loginType)
                return@reply
            }
            // Marks the session as non-guest and stores the token and profile fields. optInt and
            // optString fill missing fields with 0 or an empty string. A missing token makes
            // getString throw before apply runs, so nothing is written.
            getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE).edit()
                .putString(GlobalStuffs.PrefToken, answer.getString("token"))
                .putBoolean(GlobalStuffs.Prefguest, false)
                .putInt(GlobalStuffs.PREF_USER_ID, user.optInt("user_id"))
                .putInt(GlobalStuffs.PREF_USER_TYPE, user.optInt("user_type"))
                .putString(GlobalStuffs.PREF_NAME, user.optString("name"))
                .putString(GlobalStuffs.PREF_EMAIL_ID, user.optString("email"))
                .putString(GlobalStuffs.PREF_USER_PHOTO, user.optString("photo"))
                .putString(GlobalStuffs.PREF_CATEGORY_SETTINGS, user.optString("category_settings"))
                .putString(GlobalStuffs.PREF_DELEGATE_CATEGORY_IDS, user.optString("delegate_category_ids"))
                .putString(GlobalStuffs.pref_login_type, loginType)
                .putBoolean(GlobalStuffs.pref_login_profile_status, profileStatus)
                .apply()
            // Runs after apply, which has already updated the in-memory preferences, so
            // HomeActivity sees the new values.
            openHome()
        })
    }

    /** A guest has no token, user type 0 and only the guests' category, 0. */
    private fun enterAsGuest() {
        // Overwrites the token, guest flag, type and category keys. No server call is made.
        getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE).edit()
            .putString(GlobalStuffs.PrefToken, "")
            .putBoolean(GlobalStuffs.Prefguest, true)
            .putInt(GlobalStuffs.PREF_USER_TYPE, 0)
            .putString(GlobalStuffs.PREF_DELEGATE_CATEGORY_IDS, "0")
            .putString(GlobalStuffs.PREF_CATEGORY_SETTINGS, "")
            .apply()
        openHome()
    }

    private fun openHome() {
        // Shared by both entry paths: stores the event's id, display name and dates so later
        // screens can read the event from preferences.
        getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE).edit()
            .putInt(GlobalStuffs.PREF_EVENT_ID, event.event_id)
            .putString(GlobalStuffs.PREF_EVENT_SHORT_NAME, event.event_short_name ?: event.event_name)
            .putString(GlobalStuffs.PREF_START_DATE, event.event_start_date)
            .putString(GlobalStuffs.PREF_END_DATE, event.event_end_date)
            .apply()
        startActivity(Intent(this, HomeActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes this screen and everything below it, so
            // Back from home cannot return to sign-in.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    /**
     * Adapts a Retrofit callback to a JSON handler. The body of a success response, or else the
     * error body, is parsed as one JSON object, so a server error reply that carries a false
     * status still reaches the handler.
     */
    private fun reply(onAnswer: (JSONObject) -> Unit) = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val body = response.body()?.string() ?: response.errorBody()?.string()
            try {
                // A response with no body at all is parsed as an empty string, which is not valid
                // JSON and falls to the catch. Any exception the handler throws lands there too,
                // and is reported with the HTTP code and the raw body.
                onAnswer(JSONObject(body ?: ""))
            } catch (e: Exception) {
                Global().errorMessage(response.code(), body, this@LoginActivity)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            // Network and conversion failures go to the same error reporter, with the throwable.
            Global().errorMessage(t, this@LoginActivity)
        }
    }
}
