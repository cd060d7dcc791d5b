package com.gardera.nevendo

import android.app.Activity
import okhttp3.ResponseBody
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
        ApiInterface.create2(activity).logout(eventId).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                GlobalStuffs.InvalidToken(activity)
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                GlobalStuffs.InvalidToken(activity)
            }
        })
    }
}
