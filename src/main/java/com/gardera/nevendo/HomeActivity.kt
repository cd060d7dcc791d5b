/*
 * Shows the menus twice: at once from what is already stored, then again after GSAPI.loadEventData
 * has refreshed the stored data. Only after that refresh are the banner adverts fetched into
 * GlobalStuffs.banner_ads. The grid and the drawer are rebuilt together on each showMenus, each
 * from its own ST.getMenusHome call. With no network, ErrorActivity opens on top and the stored
 * menus stay.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.adapter.HomeGridAdapter
import com.gardera.nevendo.drawer.AdapterDrawer
import com.gardera.nevendo.model.FullAds
import com.gardera.nevendo.model.SponsorModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The event's home: its menus as a grid, and again in the drawer. The menus, theme and settings
 * come from the server and are kept in DBHelper, so the last ones still show offline.
 */
class HomeActivity : AppCompatActivity() {
    private lateinit var pref: SharedPreferences
    private val globalStuffs = GlobalStuffs()
    /**
     * Read once in onCreate and used for every request and menu lookup here.
     */
    private var eventId = 0
    private var guest = false
    /**
     * The drawer panel; the menu icon and the back key toggle its visibility.
     */
    private lateinit var drawer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        pref = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        eventId = pref.getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        guest = pref.getBoolean(GlobalStuffs.Prefguest, false)
        drawer = findViewById(R.id.llDrawer)

        findViewById<TextView>(R.id.tvToolbarTitle).text = pref.getString(GlobalStuffs.PREF_EVENT_SHORT_NAME, "")
        findViewById<TextView>(R.id.tvDrawerName).text =
            if (guest) getString(R.string.guest) else pref.getString(GlobalStuffs.PREF_NAME, "")
        findViewById<View>(R.id.ivleftIcon).apply {
            contentDescription = getString(R.string.menu)
            setOnClickListener { drawer.visibility = if (drawer.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            // Guests get GuestAlert instead of their badge.
            if (guest) globalStuffs.GuestAlert(this) else startActivity(Intent(this, UserBadge::class.java))
        }
        showMenus()
        loadHome()
    }

    private fun categories(): List<Int> =
        pref.getString(GlobalStuffs.PREF_DELEGATE_CATEGORY_IDS, "")!!.split(",").mapNotNull { it.trim().toIntOrNull() }

    private fun showMenus() {
        // An empty setting splits into one empty string, not an empty list.
        val permissions = pref.getString(GlobalStuffs.PREF_CATEGORY_SETTINGS, "")!!.split(",")
        val token = pref.getString(GlobalStuffs.PrefToken, "")!!
        val homeMenus = ST.getMenusHome(this, permissions, 1, eventId, categories())
        // With no theme the code is "", which gives a single column.
        val code = ST.AppTheme?.optString("app_layout_code") ?: ""
        findViewById<GridView>(R.id.gvHome).apply {
            // Any layout code starting with "Grid" gives three columns, and every other code one.
            numColumns = if (code.startsWith("Grid")) 3 else 1
            adapter = HomeGridAdapter(this@HomeActivity, homeMenus, ST.AppTheme)
            setOnItemClickListener { _, _, position, _ ->
                globalStuffs.onMenuClick(this@HomeActivity, homeMenus[position], guest, token, eventId, categories())
            }
        }
        findViewById<RecyclerView>(R.id.rvDrawer).adapter =
            AdapterDrawer(this, ST.getMenusHome(this, permissions, 0, eventId, categories()))
    }

    private fun loadHome() {
        // onCreate runs this only once, so closing ErrorActivity does not start the load again.
        if (!globalStuffs.isNetworkConnected(this)) {
            startActivity(Intent(this, ErrorActivity::class.java))
            return
        }
        // The menus are redrawn with the refreshed data before the adverts are fetched.
        GSAPI.loadEventData(this, eventId) {
            showMenus()
            loadAds()
        }
    }

    /** The banner adverts, each kept under the screen it shows on. */
    private fun loadAds() {
        ApiInterface.create2(this).fullAds(eventId, 10).enqueue(object : Callback<Array<FullAds?>?> {
            override fun onResponse(call: Call<Array<FullAds?>?>, response: Response<Array<FullAds?>?>) {
                // The old adverts are cleared before any new ones are added, even when the answer
                // is empty.
                GlobalStuffs.banner_ads.clear()
                // Adverts without a position are skipped. A later advert with the same position
                // replaces an earlier one.
                response.body()?.filterNotNull()?.forEach { ad ->
                    ad.ad_position?.let { position ->
                        GlobalStuffs.banner_ads[position] = SponsorModel().apply {
                            sponsor_id = ad.ad_id?.toString()
                            sponsor_name = ad.ad_name
                            sponsor_image = ad.ad_image
                            sponsor_url = ad.ad_url
                        }
                    }
                }
            }

            // A failed request leaves the previous adverts in place.
            override fun onFailure(call: Call<Array<FullAds?>?>, t: Throwable) {
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is closed.
        if (drawer.visibility == View.VISIBLE) drawer.visibility = View.GONE else super.onBackPressed()
    }
}
