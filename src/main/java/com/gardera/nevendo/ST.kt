/*
 * Holds app-wide theme state in a singleton and applies it to views. AppTheme is a JSON object
 * whose "app_theme_data" child is read by the getters and styling helpers, and AppThemeText is a
 * separate color used by the text, tint and tab helpers. Theme colors go through parseColor, which
 * accepts CSS-style hex forms. getMenusHome does not use the theme: it builds the filtered, sorted
 * menu list for an event from the local database.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.gardera.nevendo.model.MenuModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

object ST {

    /**
     * Every reader below looks inside this object's "app_theme_data" child. While it is null, they
     * return null or leave views unchanged.
     */
    @JvmField
    var AppTheme: JSONObject? = null
    @JvmField
    var EventDates = emptyArray<String>()
    /**
     * Opaque black until something assigns it. The helpers read it when called, so views styled
     * earlier keep the old color.
     */
    var AppThemeText = Color.parseColor("#000000")
    var eventTitle: String = ""
    /**
     * isHome picks the filter: 1 keeps items flagged for home, 0 keeps items flagged for the side
     * drawer, and any other value (including null) skips the placement check. An item passes only
     * if its show value is 10 or one of its permission ids is in myCate; a null permission list
     * counts as empty. Any exception is printed and the list built so far is returned, which is
     * empty if parsing failed.
     */
    fun getMenusHome(context: Context, myPermissions: List<String>?, isHome: Int?, appEventId: Int, myCate:List<Int>): ArrayList<MenuModel> {
         var list = ArrayList<MenuModel>()

        val db = DBHelper(context)
        var functionalities = db.getEventFunctionalities(appEventId)

        try {
            if (functionalities != null) {

                var menus = Gson().fromJson(
                    functionalities.toString(),
                    Array<MenuModel>::class.java
                )
                var drawerItemModelList: List<MenuModel>

                drawerItemModelList = if (isHome == 1) {
                    menus.filter { x ->
                        (x.event_functionality_home == 1) &&
                                (x.event_functionality_show == 10 ||
                                (x.permission ?: emptyList<Int>()).any { x2 ->
                                    myCate.contains(x2)
                                })
                    }
                } else if (isHome == 0) {
                    menus.filter { x ->
                        x.event_functionality_side == 1 &&
                                (x.event_functionality_show == 10 ||
                                (x.permission ?: emptyList<Int>()).any { x2 ->
                                    myCate.contains(x2)
                                })
                    }
                } else {
                    menus.filter { x ->
                        x.event_functionality_show == 10 ||
                                (x.permission?:emptyList<Int>()).any { x2 ->
                                    myCate.contains(x2)
                                }
                    }
                }

                for (ob in drawerItemModelList) {
                    // A null myPermissions fails both checks, so chat and appointments entries are
                    // dropped unless the matching permission string is present.
                    if (ob.event_functionality_code == "chat" && (!(myPermissions?.contains("allow_chat") ?:false) ))continue
                    if (ob.event_functionality_code == "appointments" && (!(myPermissions?.contains("allow_b2b") ?:false) ))continue
                    list.add(ob)
                }

                // Only isHome == 1 sorts by home order. 0, null or any other value sorts by side
                // order, including the branch that ignored the side flag.
                if (isHome == 1){
                    if (list.size > 1)
                        list.sortBy { it.event_functionality_home_order }
                }else{
                    if (list.size > 1)
                        list.sortBy { it.event_functionality_side_order }
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns null when no theme is loaded or when app_theme_data or drawerHeaderBg is absent,
     * because the org.json getters throw JSONException for missing keys.
     */
    fun getDrawerBG(): String? {
        try {
            if (AppTheme != null) {
                val appThemeObj = AppTheme!!.getJSONObject("app_theme_data")
                return appThemeObj.getString("drawerHeaderBg")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Works like getDrawerBG but takes any key. SavedNotesList passes the result to parseColor
     * only when it is non-null.
     */
    fun getBG(name: String): String? {
        try {
            if (AppTheme != null) {
                val appThemeObj = AppTheme!!.getJSONObject("app_theme_data")
                return appThemeObj.getString(name)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    // Expands #RGB shorthand and turns #RRGGBBAA into Android's #AARRGGBB
    @JvmStatic
    fun parseColor(color: String): Int {
        var c = 0

        // For example, #abc becomes #aabbcc.
        if (color.length == 4) {
            var c1 = color.replace(
                Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"),
                "#\$1\$1\$2\$2\$3\$3"
            )
            c = Color.parseColor(c1)
        } else if (color.length == 9) {

            // For example, #11223344 becomes #44112233, so the last byte (alpha) moves to the
            // front.
            val c1 = color.replace(
                Regex("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])"),
                "#\$7\$8\$1\$2\$3\$4\$5\$6"
            )
            c = Color.parseColor(c1)
        } else {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, and
            // this method does not catch it.
            c = Color.parseColor(color)
        }
        return c
    }

    fun setTextColorPrimary(vararg textViews: AppCompatTextView?) {

        for (tv in textViews)
            tv?.setTextColor(AppThemeText)
    }
    fun setTextColorPrimary(vararg imgViews: AppCompatImageView?) {

        for (tv in imgViews)
            tv?.setColorFilter(AppThemeText, PorterDuff.Mode.SRC_IN)
    }
    fun setTextColorPrimary(vararg btViews: AppCompatImageButton?) {

        for (tv in btViews)
            tv?.setColorFilter(AppThemeText, PorterDuff.Mode.SRC_IN)
    }

    fun setTextColorPrimary(vararg btViews: AppCompatButton?) {

        for (tv in btViews)
            tv?.setTextColor(AppThemeText)
    }

    /**
     * With a null AppTheme, the !! throws inside the try, so every button stays untouched. Each
     * key is applied only when present and not JSON null.
     */
    fun setButtonColor(vararg btViews: AppCompatButton?) {

        try {
            val data = AppTheme!!.getJSONObject("app_theme_data")
            for (btn in btViews)
                if (btn != null) {
                    if (!data.isNull("btn")) {
                        val color = data.getString("btn")
                        btn.setBackgroundColor(parseColor(color))
                    }
                    if (!data.isNull("btnText")) {
                        val color = data.getString("btnText")
                        btn.setTextColor(parseColor(color))
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Follows the same rules as the button overload, but the fill goes to backgroundTintList and
     * the text color tints the icon.
     */
    fun setButtonColor(vararg fabs: FloatingActionButton?) {

        try {
            val data = AppTheme!!.getJSONObject("app_theme_data")
            for (btn in fabs)
                if (btn != null) {
                    if (!data.isNull("btn")) {
                        Log.e("BTN", " " + data.getString("btn"))
                        val color = data.getString("btn")
                        btn.backgroundTintList = ColorStateList.valueOf(parseColor(color))
                    }
                    if (!data.isNull("btnText")) {
                        val color = data.getString("btnText")
                        btn.supportImageTintList = ColorStateList.valueOf(parseColor(color))
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The checks run per view, so null views or a missing theme are skipped without stopping the
     * loop. If card_header_bg is absent, nothing changes. If only card_header_txt is absent, the
     * background is already set, but the text and icons keep their colors.
     */
    fun setCardHeader(vararg textViews: AppCompatTextView?) {
        for (tv in textViews) {
            if(tv == null)continue
            if (AppTheme == null) continue
            if (AppTheme!!.isNull("app_theme_data")) continue
            try {
                val hbg = AppTheme!!.getJSONObject("app_theme_data").getString("card_header_bg")
                tv.setBackgroundColor(ST.parseColor(hbg))
                val htxt = AppTheme!!.getJSONObject("app_theme_data").getString("card_header_txt")
                tv.setTextColor(ST.parseColor(htxt))
                // Drawables are tinted with the header text color. Empty sides are null and are
                // skipped by the safe call.
                for (drawable in tv.compoundDrawables) {
                    drawable?.colorFilter =
                        PorterDuffColorFilter(ST.parseColor(htxt), PorterDuff.Mode.SRC_IN)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Tab text colors are fixed gray (unselected) and black (selected). Only the indicator follows
     * AppThemeText.
     */
    @JvmStatic
    fun SetUpTab(tabLayout: TabLayout) {
        tabLayout.setTabTextColors(parseColor("#a3a3a3"),  parseColor("#000000"))
        tabLayout.setSelectedTabIndicatorColor(AppThemeText)
    }
}
