package com.gardera.nevendo

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.databinding.ActivityProfileditBinding

/**
 * The signed-in user's own profile: name, email and phone as registered, and the designation,
 * company and bio, which the user edits and saves.
 */
class MyProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityProfileditBinding
    private lateinit var pref: SharedPreferences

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
        getData()
    }

    private fun api() = ApiInterface.createAuth(this, pref.getString(GlobalStuffs.PREFTOKEN, "")!!)

    private fun getData() {
        binding.progress.visibility = View.VISIBLE
        GSAPI.send(api().getProfile(pref.getInt("event_id", 0)), this) { me ->
            binding.progress.visibility = View.GONE
            binding.tvname.text = me.delegate_badge_name
            binding.tvemail.text = me.delegate_email
            binding.tvphone.text = me.delegate_phone
            binding.etdesignation.setText(me.delegate_designation)
            binding.etcompany.setText(me.delegate_company)
            binding.etbio.setText(me.delegate_bio)
        }
    }

    private fun update() {
        binding.progress.visibility = View.VISIBLE
        GSAPI.send(api().updateProfileData(pref.getInt("event_id", 0), binding.etdesignation.text.toString(),
            binding.etcompany.text.toString(), binding.etbio.text.toString()), this) {
            binding.progress.visibility = View.GONE
            Toast.makeText(this, R.string.lbl_profile_updated, Toast.LENGTH_SHORT).show()
        }
    }
}
