/*
 * Shows a star bar and posts the chosen rating for the program named by the "programId" extra
 * through an authenticated Retrofit call, taking the event id and token from shared preferences. A
 * successful body is only logged and the screen stays open; error bodies and failures are passed
 * to Global().errorMessage.
 */
package com.gardera.nevendo

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.databinding.ActivityRatingBinding
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RatingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRatingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar1.tvToolbarTitle.text="Rating"
        binding.toolbar1.ivleftIcon.setOnClickListener {
            finish()
        }
        // The bar's background tint is changed only when ST returns a "lightBg" color.
        val getColorFromST= ST.getBG("lightBg")
        getColorFromST?.let{
            binding.rBar.progressBackgroundTintList=ColorStateList.valueOf(ST.parseColor(it))
        }
        binding.btSubmit.setOnClickListener {
            // Sends type 10 and no speaker id.
            postRating(binding.rBar.rating,10,null)
        }
    }
    private fun postRating(
        stars:Float,
    type:Int,speakerid:Int?)
    {
        val prefs = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        // Defaults to 0 when no event id is stored.
        val event_id = prefs.getInt("event_id", 0)
        ApiInterface.createAuth(this,prefs.getString(GlobalStuffs.PREFTOKEN, "")!!)
            .sessionRatingResponse(
                event_id,intent.getIntExtra("programId", 0),stars.toInt(),type,speakerid)
            .enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    val resBody=response.body()
                    if (resBody!=null){
                        Log.e("json",resBody.toString())
                    }
                    else{
                        // The error body is read once with string() and handed over together with
                        // the HTTP status code.
                        response.errorBody()?.let {
                            Log.e("json","error Body")
                            Global().errorMessage(response.code(),it.string(),this@RatingActivity)
                        }

                    }
                } catch (e: Exception) {
                    Log.e("json","error catch")
                    Toast.makeText(applicationContext, e.localizedMessage?:"Error",
                        Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            // Called when there is no usable HTTP response, such as a network failure.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Log.e("json","error fail")
                t.printStackTrace()
                Global().errorMessage(t,this@RatingActivity)
            }
        })
    }
}
