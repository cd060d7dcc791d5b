/*
 * onCreate builds the view binding, reads shared preferences once into pref and loads the profile
 * through getData. The update button and the photo tap each send a request built by api, which
 * authenticates with the stored token. The event id is read from preferences for every call. A
 * saved photo reloads the whole profile, so the new picture is fetched from the server.
 */
package com.gardera.nevendo

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gardera.nevendo.databinding.ActivityProfileditBinding
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The signed-in user's own profile: name, email and phone as registered, the designation, company
 * and bio, which the user edits and saves, and the photo, which a tap on it replaces.
 */
class MyProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityProfileditBinding
    private lateinit var pref: SharedPreferences
    /**
     * Looked up with findViewById rather than through the binding. It serves as both the tap
     * target and the Glide target.
     */
    private lateinit var photo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar1.tvToolbarTitle.text = intent.getStringExtra("_title")
        binding.toolbar1.ivleftIcon.setOnClickListener { finish() }
        // Sign-in is by one-time code: there is no password to change.
        binding.llpwdbt.visibility = View.GONE
        pref = getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        binding.btupdate.setOnClickListener { update() }
        photo = findViewById(R.id.ivPhoto)
        photo.setOnClickListener {
            // The picked image comes back in onActivityResult under the PICK_PHOTO request code.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
        }
        getData()
    }

    /**
     * The !! holds because a non-null default is given. With no token stored, the request goes out
     * with an empty one.
     */
    private fun api() = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)

    private fun getData() {
        binding.progress.visibility = View.VISIBLE
        // The callback fills the read-only fields with the registered values and the editable
        // fields with the current designation, company and bio.
        GSAPI.send(api().getProfile(pref.getInt("event_id", 0)), this) { me ->
            binding.progress.visibility = View.GONE
            binding.tvname.text = me.delegate_badge_name
            binding.tvemail.text = me.delegate_email
            binding.tvphone.text = me.delegate_phone
            binding.etdesignation.setText(me.delegate_designation)
            binding.etcompany.setText(me.delegate_company)
            binding.etbio.setText(me.delegate_bio)
            Glide.with(this).load(me.delegate_photo).into(photo)
        }
    }

    private fun update() {
        binding.progress.visibility = View.VISIBLE
        // Sends the three text fields as they are, empty ones included.
        GSAPI.send(api().updateProfileData(pref.getInt("event_id", 0), binding.etdesignation.text.toString(),
            binding.etcompany.text.toString(), binding.etbio.text.toString()), this) {
            binding.progress.visibility = View.GONE
            Toast.makeText(this, R.string.lbl_profile_updated, Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || uri == null) return
        // Reads the whole image into memory. If the stream cannot be opened, nothing is sent.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // The file name is the URI's last path segment, and the media type comes from the content
        // resolver. An unknown type leaves the part without one.
        val part = MultipartBody.Part.createFormData("photo", uri.lastPathSegment,
            bytes.toRequestBody(contentResolver.getType(uri)?.toMediaTypeOrNull()))
        GSAPI.send(api().updateDp(pref.getInt("event_id", 0), part), this) { getData() }
    }

    companion object {
        private const val PICK_PHOTO = 1
    }
}
