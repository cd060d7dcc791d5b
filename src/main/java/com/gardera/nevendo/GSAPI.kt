package com.gardera.nevendo

import android.app.Activity
import android.content.Context
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Server calls shared by several screens.
 */
object GSAPI {
    /**
     * Tells the server the session is over, then clears it here and returns to the event list,
     * even when the server could not be reached.
     */
    @JvmStatic
    fun logout(activity: Activity, eventId: Int) {
        // Either answer ends the session here, whatever its status.
        ApiInterface.create2(activity).logout(eventId).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                GlobalStuffs.InvalidToken(activity)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                GlobalStuffs.InvalidToken(activity)
            }
        })
    }

    /** Sends the call; a good answer goes to [done], a failed one is shown as [Global] shows it. */
    fun <T> send(call: Call<T>, context: Context, done: (T & Any) -> Unit) {
        // Retrofit runs both callbacks on the main thread, so [done] may touch views.
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                // A success status with no body goes to errorMessage like a failure.
                if (response.isSuccessful && body != null) done(body)
                else Global().errorMessage(response.code(), response.errorBody()?.string(), context)
            }

            override fun onFailure(call: Call<T>, t: Throwable) = Global().errorMessage(t, context)
        })
    }

    /** Loads the event's menus, settings and titles into [DBHelper] and its theme into [ST]. */
    fun loadEventData(activity: Activity, eventId: Int, done: () -> Unit) {
        send(ApiInterface.create2(activity).getHomeMenu(eventId.toString()), activity) { body ->
            val home = JSONObject(body.string())
            DBHelper(activity).saveEventData(
                eventId, home.getJSONArray("functionalities"),
                home.optJSONObject("mobile_settings"), home.optJSONObject("mobile_titles")
            )
            // A missing app_theme sets the theme to null.
            ST.AppTheme = home.optJSONObject("app_theme")
            // Runs only after a good answer has been stored.
            done()
        }
    }
}
