/*
 * Lets the user open or close individual settings of one session. onCreate reads the session id
 * and getData fetches a SessionSettings. setData then adds one coloured MaterialButton per
 * non-null entry in its keys. A tap opens alertMessage to confirm, then updateSettings sends the
 * flipped value for that key. The server's reply replaces all the buttons. The id field is set
 * only in onCreate, and updateSettings dereferences it with !!.
 */
package com.gardera.nevendo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gardera.nevendo.databinding.ActivitySessionSettingsBinding
import com.gardera.nevendo.model.SessionSettings
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySessionSettingsBinding
    /**
     * This is 0 when the intent has no "_id". In that case nothing is fetched, no buttons exist,
     * and updateSettings cannot be reached.
     */
    var id: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySessionSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.appBar.imageView7.visibility = View.GONE
        binding.appBar.tvToolbarTitle.text = "Session Settings"

        binding.appBar.ivleftIcon.setOnClickListener { finish() }

        this.id = intent.getIntExtra("_id", 0)
        if (id != 0) {
            getData(id!!)
        }
    }

    private fun getData(id: Int) {
        val sp = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        val eventId = sp.getInt("event_id", 0)
        ApiInterface.createAuth(this, sp.getString(GlobalStuffs.PREFTOKEN,"")!!).getSessionDetails(eventId, id).enqueue(object: Callback<SessionSettings> {
            override fun onResponse(call: Call<SessionSettings>, response: Response<SessionSettings>) {
                try {
                    val model = response.body()
                    if (model != null) {
                        setData(model)
                    } else {
                        response.errorBody()?.let { Global().errorMessage(response.code(), it.string(), this@SessionSettingsActivity) }
                    }
                } catch (ex: Exception) {
                    Toast.makeText(applicationContext, ex.localizedMessage, Toast.LENGTH_SHORT).show()
                    ex.printStackTrace()
                }
            }

            override fun onFailure(call: Call<SessionSettings>, t: Throwable) {
                t.printStackTrace()
                Global().errorMessage(t, this@SessionSettingsActivity)
            }
        })
    }

    /**
     * k is the setting key sent back to the server, t is the button label and v is the current
     * value; v equal to 10 gives a green button, any other value gives RED.
     */
    private fun generateButton(k: String, t: String, v: Int) {
        val btn = MaterialButton(this)
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // setMargins takes pixels, so these margins are not scaled by screen density.
        param.setMargins(15,0,15,0)
        btn.layoutParams = param
        btn.setTextColor(Color.WHITE)
        btn.text = t
        btn.setBackgroundColor(ContextCompat.getColor(this, if (v == 10)  R.color.green else R.color.RED))
        btn.setOnClickListener {
            // The dialog uses only the label's first word; for example, "Polls open now" becomes
            // "Polls".
            alertMessage(k, getFirstWord(t), v)
        }
        binding.llButtons.addView(btn)
    }

    /**
     * Trims the string and cuts it at the first space; "  Polls  " gives "Polls", a string with no
     * space is returned whole, and a blank string gives "".
     */
    private fun getFirstWord(str: String): String {
        val cStr = str.trim()
        val index = cStr.indexOf(' ')
        return if (index == -1) cStr else cStr.substring(0, index)
    }

    private fun alertMessage(k: String, t: String, v: Int) {
        // For example, v = 10 and t = "Polls" give the message "Are you sure you want to close
        // Polls?".
        MaterialAlertDialogBuilder(this)
            .setTitle(t)
            .setMessage("Are you sure you want to " + (if (v == 10) "close " else "open ") + t + "?")
            .setPositiveButton("Ok") { di, i ->
                // 10 means open, 20 means closed; switch to the other state
                updateSettings(k, if (v == 10) 20 else 10)
            }
            .setNegativeButton("Cancel") { di, i ->
                di.dismiss()
            }
            .show()
    }

    private fun updateSettings(k: String, v: Int) {
        val sp = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        val eventId = sp.getInt("event_id", 0)
        // v here is already the flipped value chosen in alertMessage, not the button's current
        // value.
        ApiInterface.createAuth(this, sp.getString(GlobalStuffs.PREFTOKEN,"")!!).changeSessionSettings(eventId, this.id!!, v, k).enqueue(object: Callback<SessionSettings> {
            override fun onResponse(call: Call<SessionSettings>, response: Response<SessionSettings>) {
                try {
                    val model = response.body()
                    if (model != null) {
                        // Clears the old buttons before setData adds the new set; without this,
                        // every update would append a duplicate row of buttons.
                        binding.llButtons.removeAllViews()
                        setData(model)
                    } else {
                        response.errorBody()?.let { Global().errorMessage(response.code(), it.string(), this@SessionSettingsActivity) }
                    }
                } catch (ex: Exception) {
                    Toast.makeText(applicationContext, ex.localizedMessage, Toast.LENGTH_SHORT).show()
                    ex.printStackTrace()
                }
            }

            override fun onFailure(call: Call<SessionSettings>, t: Throwable) {
                t.printStackTrace()
                Global().errorMessage(t, this@SessionSettingsActivity)
            }
        })
    }

    /**
     * Buttons follow the keys map's iteration order; entries with a null value are skipped, and a
     * null title gives an empty label.
     */
    private fun setData(settings: SessionSettings) {
        settings.keys?.forEach {
            val k = it.key
            val v = it.value
            if (v != null) {
                generateButton(k, v.title ?: "", v.value)
            }
        }
    }
}
