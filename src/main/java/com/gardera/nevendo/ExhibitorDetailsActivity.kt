/*
 * Shows an exhibitor in two passes. It first shows whatever the intent's model already carries,
 * then asks getExhibitorsDetails and shows its answer the same way. show writes every field
 * through `text`, which hides views that have no value and hands back only the visible ones. Click
 * handlers are attached only to those visible views.
 */
package com.gardera.nevendo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gardera.nevendo.model.Exhibitors
import com.gardera.nevendo.model.NoteList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One exhibitor. It is opened with `_model`, an Exhibitors (the exhibitor list) or a NoteList (a
 * scanned exhibitor), and `_id`. What the model holds shows at once; the details then come from
 * getExhibitorsDetails. Email, phone and website open the app that handles them.
 */
class ExhibitorDetailsActivity : AppCompatActivity() {
    /**
     * Gives the email, phone and website rows their handlers.
     */
    private val globalStuffs = GlobalStuffs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exhibitor_details)
        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(R.string.exhibitor)
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        val model = intent.getSerializableExtra("_model")
        // Any other type, or no extra, leaves `exhibitor` null and shows nothing until the details
        // arrive.
        val exhibitor = model as? Exhibitors ?: (model as? NoteList)?.exhibitor
        exhibitor?.let { show(it) }
        // A nonzero "_id" wins over the model's exhibitor_id. With neither, onCreate returns
        // without a request. Example: "_id" 0 and a model with exhibitor_id 12 loads exhibitor 12.
        val id = intent.getIntExtra("_id", 0).takeIf { it != 0 } ?: exhibitor?.exhibitor_id ?: return
        val pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)
            .getExhibitorsDetails(pref.getInt("event_id", 0), id)
            .enqueue(object : Callback<Exhibitors?> {
                override fun onResponse(call: Call<Exhibitors?>, response: Response<Exhibitors?>) {
                    val details = response.body()
                    // A failed or empty answer only shows the error, and the model's values stay
                    // on screen.
                    if (response.isSuccessful && details != null) {
                        // The second show overwrites every field, so a field the details leave
                        // empty is hidden even if the model had it.
                        show(details)
                    } else {
                        Global().errorMessage(response.code(), response.errorBody()?.string(), this@ExhibitorDetailsActivity)
                    }
                }

                override fun onFailure(call: Call<Exhibitors?>, t: Throwable) {
                    Global().errorMessage(t, this@ExhibitorDetailsActivity)
                }
            })
    }

    private fun show(e: Exhibitors) {
        (e.company_logo ?: e.company_logo_thumb)?.let { Glide.with(this).load(it).into(findViewById<ImageView>(R.id.ivDP)) }
        text(R.id.tvName, e.company_name)
        // Empty parts are dropped before joining. Example: address "" and country "X" give "X";
        // both empty give "" and the row hides.
        text(R.id.tvPlace, listOfNotNull(e.address, e.country).filter { it.isNotEmpty() }.joinToString(", "))
        // Booths without a number are skipped. Example: "A1" and "B2" give "<booth label>: A1,
        // B2"; no numbers give null and the row hides.
        text(R.id.tvBoothno, e.booth_numbers?.mapNotNull { it.booth_no }?.takeIf { it.isNotEmpty() }
            ?.joinToString(", ", getString(R.string.booth) + ": "))
        // With no first or last name the join is "" and the contact row hides.
        text(R.id.tvContact, listOfNotNull(e.first_name, e.last_name).joinToString(" "))
        text(R.id.tvDescription, e.description)
        // The About heading follows the description's visibility, so it hides with it.
        findViewById<View>(R.id.tvAbout).visibility = findViewById<View>(R.id.tvDescription).visibility
        // `text` returns null for an empty value, so the listener, and its `!!`, exist only when
        // there is an email.
        text(R.id.tvEmail, e.email)?.setOnClickListener { globalStuffs.sendEmail(this, e.email!!) }
        text(R.id.tvPhone, e.mobile_no)?.setOnClickListener { globalStuffs.CallPhone(this, e.mobile_no!!) }
        text(R.id.tvWebsite, e.website)?.setOnClickListener { globalStuffs.OpenBrowser(this, e.website) }
    }

    /** Shows the text, or hides the view when there is none; returns the view when it shows. */
    private fun text(id: Int, value: String?): TextView? {
        val view = findViewById<TextView>(id)
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view.takeIf { !value.isNullOrEmpty() }
    }
}
