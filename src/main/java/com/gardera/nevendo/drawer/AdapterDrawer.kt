/*
 * Shows drawer menu rows in a RecyclerView, each with its item's name and, when counter values are
 * set, a count chosen by its functionality code. Guest status is read once from shared preferences
 * when the adapter is built. The category ids, event id and token are reread on every click and
 * passed with the tapped item to GlobalStuffs.onMenuClick.
 */
package com.gardera.nevendo.drawer

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.databinding.ItemDrawerBinding
import com.gardera.nevendo.model.MenuModel

class AdapterDrawer(private val activity:Activity, var list: ArrayList<MenuModel>):RecyclerView.Adapter<AdapterDrawer.ViewHolder>() {

    var globalStuffs:GlobalStuffs
    var pref:SharedPreferences
    var guest:Boolean
    /**
     * Empty by default, which leaves every row's counter text untouched; once filled it needs at
     * least six entries, or binding a code mapped to a higher index throws.
     */
    var values:Array<String> = arrayOf()

    init {
        globalStuffs = GlobalStuffs()
        pref = activity.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // A missing or zero user_type counts as a guest.
        guest = pref.getInt("user_type",0) == 0
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDrawerBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.itemBinding.drawerListText.text = model.event_functionality_name

        // Counter values are positional, keyed by the menu's functionality code
        if (values.isNotEmpty()) {
            // For example, "my_appointments" shows values[5]; unknown codes clear the text so a
            // recycled row doesn't keep an old count.
            when (model.event_functionality_code) {
                "notifications" -> holder.itemBinding.drawerListValue.text = values[0]
                "saved_notes" -> holder.itemBinding.drawerListValue.text = values[1]
                "my_contacts_favourited" -> holder.itemBinding.drawerListValue.text = values[2]
                "my_contacts_scanned" -> holder.itemBinding.drawerListValue.text = values[3]
                "my_scanned_exhibitors" -> holder.itemBinding.drawerListValue.text = values[4]
                "my_appointments" -> holder.itemBinding.drawerListValue.text = values[5]
                else -> holder.itemBinding.drawerListValue.text = ""
            }
        }

        // Preferences are read inside the listener, so changes made after binding still reach the
        // click.
        holder.itemView.setOnClickListener { _ ->
            val cIdsStr = pref.getString("delegate_category_ids", "")
            // For example, "3,x,7" gives [3, 7]: entries that aren't integers are dropped, and an
            // empty string gives an empty list.
            val cIds = cIdsStr?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
            val eventId:Int = pref.getInt("event_id",0)
            val userAuthToken:String = pref.getString(GlobalStuffs.PrefToken,"")!!

            globalStuffs.onMenuClick(activity, model, guest, userAuthToken, eventId, cIds)
        }
    }

    class ViewHolder(binding:ItemDrawerBinding):RecyclerView.ViewHolder(binding.root){
        var itemBinding: ItemDrawerBinding
        init {
            itemBinding = binding
        }
    }
}
