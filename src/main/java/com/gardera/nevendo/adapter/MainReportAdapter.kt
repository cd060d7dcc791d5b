/*
 * Lists report key/value rows in a RecyclerView, followed by one loading row while isLastPage is
 * false. getItemCount and getItemViewType both use list.size and isLastPage to place that trailing
 * row at index list.size. onCreateViewHolder then builds a holder around either the row binding or
 * the loading binding.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowMainReportBinding
import com.gardera.nevendo.model.MainReportItem

import java.util.ArrayList

class MainReportAdapter(private val list: ArrayList<MainReportItem>,
private val context: Context)
    : RecyclerView.Adapter<MainReportAdapter.ViewHolder>() {

    /**
     * Here LOADING is 0 and ITEM is 1; the values only need to differ, because they are compared
     * only within this adapter.
     */
    private var LOADING:Int=0
    private val ITEM:Int=1
    var isLastPage = false

    /**
     * Exactly one of the two bindings is set, depending on which constructor is used; the other
     * stays null, so bind code uses safe calls.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        var itemBinding: RowMainReportBinding? = null
        var loadBinding: RowLoadingBinding? = null


        constructor(binding: RowMainReportBinding) : super(binding.root) {
            itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root) {
            this.loadBinding = binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh:ViewHolder
        if(viewType == ITEM) {
            vh = ViewHolder(
                    RowMainReportBinding.inflate(LayoutInflater.from(parent.context),
                            parent, false))
        }
        else{
            vh = ViewHolder(RowLoadingBinding.inflate(LayoutInflater.from(parent.context),
                    parent,false))
        }
        return vh
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == list.size) {
            if (isLastPage) {
                ITEM
            } else {
                LOADING
            }
        } else {
            ITEM
        }
    }

    /**
     * Only ITEM positions read from list; the loading row at index list.size has no data and stays
     * as inflated.
     */
    override fun onBindViewHolder(holder: MainReportAdapter.ViewHolder, position: Int) {

        if(getItemViewType(position)==ITEM){
            val item=list[position]
            holder.itemBinding?.tvkey?.text = item.key
            holder.itemBinding?.tvValue?.text = item.value
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 entries give 6 positions until setIsLastPage(true) is called, and 5 after
        // that.
        return if (isLastPage) list.size else list.size + 1
    }

    fun setIsLastPage(isLastPage:Boolean ) {
        this.isLastPage = isLastPage
    }
}
