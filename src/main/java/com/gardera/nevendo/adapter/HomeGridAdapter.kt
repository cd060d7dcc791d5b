/*
 * Builds home-screen menu cells for an AdapterView from a list of MenuModel entries, styled by a
 * layout code and theme colours. The constructor reads the layout code from the data JSON and the
 * colours from ST.AppTheme once. getView then picks one of five row layouts by that code, fills
 * the text and icon, and applies the colours to each newly inflated cell. The layout code and
 * colours are plain mutable fields, so changing them affects only cells built afterwards.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.gardera.nevendo.GS
import com.gardera.nevendo.Global
import com.gardera.nevendo.R
import com.gardera.nevendo.ST
import com.gardera.nevendo.model.MenuModel

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class HomeGridAdapter(private val mContext: Context, val list: ArrayList<MenuModel>,var data:JSONObject?) : BaseAdapter() {
    /**
     * Holds the value of "app_layout_code". It stays null when data is null or lacks the key, and
     * getView then falls back to "List Card Plain".
     */
    var code : String? = null

    var iconBG: String = "#fff"

    var menuText: String = "#000"

    var icon: String? = null

    init {
        if (data!=null)
        {
            try {
                code = data!!.getString("app_layout_code")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if(ST.AppTheme!=null){
            // All reads share one try block: if app_theme_data or its iconBG entry is missing, the
            // exception also skips the icon and menuText lookups, leaving icon null and menuText
            // at "#000".
            try {
                iconBG = ST.AppTheme!!.getJSONObject("app_theme_data").getString("iconBG")
                // The isNull guards make icon and menuText optional inside the theme, unlike
                // iconBG, whose absence throws.
                if(!ST.AppTheme!!.getJSONObject("app_theme_data").isNull("icon")){
                    icon = ST.AppTheme!!.getJSONObject("app_theme_data").getString("icon")
                }
                if(!ST.AppTheme!!.getJSONObject("app_theme_data").isNull("menuText")){
                    menuText = ST.AppTheme!!.getJSONObject("app_theme_data").getString("menuText")
                }
            } catch (e : JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(mContext)
        var view: View? = null
        if (code==null)
        {
            code="List Card Plain"
        }
        // Unknown codes fall back to item_home_grid, the same layout as "Grid Rectangle". Only
        // "List Card" gets extra styling: a rounded iconBG background behind the image and a 20px
        // card corner radius.
        when(code){
            "Grid Rectangle" ->{
                view = inflater.inflate(R.layout.item_home_grid, null)
            }
            "Grid Corner" ->{
                view = inflater.inflate(R.layout.item_home_grid_card, null)
            }
            "List Card" ->{
                view = inflater.inflate(R.layout.item_home_list_card, null)
                val llImage = view.findViewById<LinearLayout>(R.id.ll_image)
                val cardView = view.findViewById<CardView>(R.id.cardView)
                llImage.background = getDrawableWithRadius(iconBG)
                cardView.radius = 20F
            }
            "List" ->{
                view = inflater.inflate(R.layout.item_home_list, null)
            }
            "List Card Plain" ->{
                view = inflater.inflate(R.layout.item_home_list_card_plain, null)
            }
            else ->{
                view = inflater.inflate(R.layout.item_home_grid, null)
            }
        }
        // Every layout chosen above must contain grid_text and grid_image, since both are
        // dereferenced without null checks.
        val gridText = view?.findViewById<AppCompatTextView>(R.id.grid_text)

        val gridImage = view.findViewById(R.id.grid_image) as AppCompatImageView


        if(list.size == 0){
            return view
        }
        gridText!!.text = list[position].event_functionality_name
        gridText.setTextColor(ST.parseColor(menuText))
        // When GS.getHomeImage returns null for this code and name pair, the resource comes from
        // Global.getHomeImage instead.
        val imageResource = GS.getHomeImage(list[position].event_functionality_code, list[position].event_functionality_name)
        imageResource?.let { gridImage.setImageResource(it) } ?: run {
            gridImage.setImageResource(Global.getHomeImage(list[position].event_functionality_code, list[position].event_functionality_name))
        }
        // The image is tinted only when the theme supplied an icon colour; otherwise the drawable
        // keeps its own colours.
        if (icon!=null)gridImage.setColorFilter(ST.parseColor(icon!!))
        return view
    }

    private fun getDrawableWithRadius(color:String):Drawable{
        return GradientDrawable().apply {
            // The eight values are x/y radius pairs for the four corners, starting top-left and
            // going clockwise, so every corner gets a 20px radius.
            cornerRadii = floatArrayOf(20F, 20F, 20F, 20F, 20F, 20F, 20F, 20F)
            setColor(ST.parseColor(color))
        }
    }
}
