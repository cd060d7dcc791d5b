/*
 * onCreate reads the profile id and type from the intent and the event id from preferences. Using
 * one API object, it first fetches any saved note into the text field, and later sends the edited
 * text when OK is tapped. Both requests report a missing body through the shared error handler. A
 * successful save shows the server's message and closes the screen.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The user's note on a profile: `_id` is the profile, `_type` its user type (10 visitor, 30
 * delegate). Shows the saved note and saves the edited one.
 */
class NotesActivity : AppCompatActivity() {
    private lateinit var notes: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes)
        findViewById<TextView>(R.id.tvToolbarTitle).text = "Notes"
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        notes = findViewById(R.id.etNotes)

        // Missing extras default to 0 and are sent as they are.
        val id = intent.getIntExtra("_id", 0)
        val type = intent.getIntExtra("_type", 0)
        val eventId = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        val api = ApiInterface.create2(this)

        api.getNotes(eventId, id, type).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                val body = response.body()
                if (body == null) {
                    Global().errorMessage(response.code(), response.errorBody()?.string(), this@NotesActivity)
                    return
                }
                // The saved note is data.title. When data is absent, the field keeps its current
                // text, ready for a first note.
                JSONObject(body.string()).optJSONObject("data")?.let { notes.setText(it.optString("title")) }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Global().errorMessage(t, this@NotesActivity)
            }
        })

        findViewById<View>(R.id.btOk).setOnClickListener {
            // Blank text, including text of only spaces, is refused before any request. Text that
            // is not blank is sent untrimmed.
            if (notes.text.toString().isBlank()) {
                Toast.makeText(this, "Pls enter notes to be saved", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Argument order here is text, type, id, unlike getNotes, which takes id, type.
            api.saveNotes(eventId, notes.text.toString(), type, id).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    val body = response.body()
                    if (body == null) {
                        Global().errorMessage(response.code(), response.errorBody()?.string(), this@NotesActivity)
                        return
                    }
                    Toast.makeText(this@NotesActivity, JSONObject(body.string()).optString("message"), Toast.LENGTH_SHORT).show()
                    // The screen closes only after the server answered with a body. On an error it
                    // stays open with the text kept.
                    finish()
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Global().errorMessage(t, this@NotesActivity)
                }
            })
        }
    }
}
