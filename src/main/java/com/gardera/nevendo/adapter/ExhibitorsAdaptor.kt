/*
 * Shows a paged list of exhibitors in a RecyclerView, with one extra loading row at the end while
 * more pages may still arrive. The caller fills the shared Items list and calls
 * setIsLastPage(true) once no pages remain. getItemCount and getItemViewType both read isLastPage
 * and Items.size, so they agree on whether the trailing row exists. Each item row shows the logo,
 * name, address and booth numbers, and a tap opens ExhibitorDetailsActivity with the exhibitor
 * passed as extras.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardera.nevendo.ExhibitorDetailsActivity
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.model.Exhibitors

import java.util.ArrayList

class ExhibitorsAdaptor(
    private val activity: Activity,
    private val Items: ArrayList<Exhibitors>
) : RecyclerView.Adapter<ExhibitorsAdaptor.ViewHolder>() {

    /**
     * While false, one trailing loading row is added; after changing it, the adapter must be
     * notified so RecyclerView recounts its rows.
     */
    var isLastPage = false
    var globalStuffs:GlobalStuffs



    init {
        globalStuffs = GlobalStuffs()

    }

    companion object{
        private const val ITEM:Int=0
        private const val LOADING:Int=1
    }

    /**
     * One holder type serves both the item and the loading layout, so each view field is nullable
     * in case a layout lacks that id.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         var name: AppCompatTextView?=null
         var place: AppCompatTextView?=null
         var thumbNail: AppCompatImageView?=null
         var tvBoothno: AppCompatTextView?=null
         init {
            name = itemView.findViewById(R.id.tvName)
            place=itemView.findViewById(R.id.tvPlace)
            tvBoothno=itemView.findViewById(R.id.tvBoothno)
            thumbNail = itemView.findViewById(R.id.ivDP)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh:ViewHolder
        if(viewType == ITEM) {
            val rowView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_exhibitors_list, parent, false)
            vh = ViewHolder(rowView)
        }
        else{
            val root: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading, parent, false)
            vh = ViewHolder(root)
        }
        return vh
    }



    /**
     * Loading rows are left unbound; only ITEM positions index Items, because the loading row sits
     * at index Items.size, one past the last element.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position)==ITEM){
            val exhibitors = Items[position]
            Glide.with(activity).load(exhibitors.company_logo_thumb).into(holder.thumbNail!!)

            holder.name?.text=exhibitors.company_name
            holder.place?.text=exhibitors.address

            // For example, a booth_no of " B14 Hall 2 " is trimmed and split on spaces to give
            // B14, and two such booths are joined after the R.string.booth label as "label: B14,
            // C3".
            if (exhibitors.booth_numbers != null && exhibitors.booth_numbers!!.isNotEmpty()) {
                // only the first word of each booth number is shown
                holder.tvBoothno?.text = activity.getString(R.string.booth) + ": " + exhibitors.booth_numbers!!.map { booth ->
                    booth.booth_no?.trim()?.split(" ")?.get(0)
                }.joinToString(", ")
                holder.tvBoothno?.visibility = View.VISIBLE
            } else {
                holder.tvBoothno?.text = ""
                holder.tvBoothno?.visibility = View.GONE
            }

            // The whole row is clickable. The model goes in as "_model", which needs Exhibitors to
            // fit a Serializable or Parcelable putExtra overload, and its id goes in separately as
            // "_id".
            holder.itemView.setOnClickListener {
                val intent= Intent(activity,ExhibitorDetailsActivity::class.java)
                intent.putExtra("_model",exhibitors)
                intent.putExtra("_id",exhibitors.exhibitor_id)
                activity.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // With 10 items this returns 10 once the last page is reached and 11 before that, the
        // extra slot being the loading row.
        return if (isLastPage) Items.size else Items.size + 1
    }

    fun setIsLastPage(isLastPage:Boolean ) {
        this.isLastPage = isLastPage
    }

    /**
     * Position Items.size exists only while isLastPage is false, so that slot becomes LOADING;
     * every other position is ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == Items.size) {
            if (isLastPage) {
                ITEM
            } else {
                LOADING
            }
        } else {
            ITEM
        }
    }


}
