/*
 * Lets the user report a post or a comment by choosing one of six fixed reasons and adding
 * remarks. Intent extras name the target, and radio buttons built at startup record the choice in
 * selectedPos. Submit runs validateContent and then reportContent, which sends the request with
 * the event id and token from shared preferences. A successful reply shows the server's message
 * and closes the screen.
 */
package com.gardera.nevendo.community

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gardera.nevendo.GSC
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.CommunityActivityPostReportBinding

import okhttp3.ResponseBody
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostReportActivity : AppCompatActivity(){
    private lateinit var binding: CommunityActivityPostReportBinding
     /**
      * Assigned in onCreate before any click can reach reportContent, which reads it with !!.
      */
     var pref: SharedPreferences? = null
    /**
     * These English labels are both shown on the buttons and sent as the reason, indexed by
     * selectedPos.
     */
    private val data = arrayOf(
        "Exposed Private Information", "Violence, Abuse and Spam", "Harassment", "Nudity", "False News", "Others"
    )
    /**
     * -1 means no reason has been chosen yet; reportContent refuses to send until a button sets
     * it.
     */
    private var selectedPos = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityPostReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvToolbarTitle.text = resources.getString(R.string.report)
        binding.toolbar.ivleftIcon.setOnClickListener {
            finish()
        }

        pref = getSharedPreferences(GlobalStuffs.PREFNAME, 0)

        // Each extra defaults to 0 when absent; type 1 selects a post report, and any other value
        // selects a comment report.
        val type = intent.getIntExtra("__type", 0)
        val post = intent.getIntExtra("__post_id", 0)
        val comment = intent.getIntExtra("__comment_id", 0)

        binding.btSubmit.setOnClickListener {
            validateContent(type, post, comment)
        }

        setButtons()
    }

    private fun validateContent(type: Int, post: Int, comment: Int) {
        // The free-text reason is only required while its section is visible.
        if (binding.llOthers.visibility == View.VISIBLE) {
            if (binding.edtOthers.text.isNullOrEmpty()) {
                GSC.toast(applicationContext, resources.getString(R.string.enter_other_reason))
                return
            }
        }

        reportContent(type, post, comment)
    }

    private fun setButtons() {
        for (i in data.indices) {
            val rb = RadioButton(this)
            rb.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rb.text = data[i]
            // Since selectedPos is still -1 at startup, no button starts checked.
            rb.isChecked = i == selectedPos
            rb.setOnClickListener {
                // Only the index is stored; the label is read from data when the report is sent.
                selectedPos = i
            }
            binding.rbGroup.addView(rb)
        }
    }

    private fun reportContent(type: Int, post: Int, comment: Int) {
        if (selectedPos == -1) {
            GSC.toast(applicationContext, resources.getString(R.string.select_reason))
            return
        }

        val eventID = pref!!.getInt("event_id", 0)
        // A new API client is built for each submit; a missing token falls back to an empty
        // string.
        val mApi =  CommunityApiInterface.createAuth(this@PostReportActivity, pref!!.getString("token", "")!!)

        val call: Call<ResponseBody?> = if (type == 1) {
            mApi.reportPost(eventID, post, data[selectedPos], binding.edtRemarks.text.toString())
        } else {
            mApi.reportComment(eventID, post, comment, data[selectedPos], binding.edtRemarks.text.toString())
        }

        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                try {
                    if (response.isSuccessful) {
                        // optString gives an empty string when the reply has no message field.
                        GSC.toast(applicationContext, JSONObject(response.body()!!.string()).optString("message"))
                        finish()
                    } else {
                        val body = response.errorBody()
                        if (body != null) {
                            // An error reply without a body shows nothing.
                            Global().errorMessage(response.code(), body.string(), this@PostReportActivity)
                        }
                    }
                } catch (e: Exception) {
                    // A null body or a reply that is not JSON ends here and is shown as a short
                    // toast.
                    Toast.makeText(this@PostReportActivity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                t.printStackTrace()
                Global().errorMessage(t, this@PostReportActivity)
            }
        })
    }
}
