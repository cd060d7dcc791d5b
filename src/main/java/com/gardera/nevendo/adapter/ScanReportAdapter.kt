/*
 * Shows a list of report title strings, one text row each. The row layout is chosen by view type:
 * position list.size with isLastPage false maps to the loading layout, and every other position
 * maps to the report row. Only ITEM positions read list, and only their itemBinding text is set.
 */
package com.gardera.nevendo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.databinding.RowLoadingBinding
import com.gardera.nevendo.databinding.RowScanReportBinding

class ScanReportAdapter(private val list: ArrayList<String>,
                        private val context: Context) :
    RecyclerView.Adapter<ScanReportAdapter.ViewHolder>() {

    private var LOADING = 0
    private val ITEM = 1
    var isLastPage = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        lateinit var viewHolder:ViewHolder
        if (viewType == ITEM) {
            viewHolder = ViewHolder(RowScanReportBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }else{
            viewHolder = ViewHolder(RowLoadingBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 titles and isLastPage false, position 3 would be LOADING and positions 0
        // to 2 ITEM.
        return if (position == list.size && !isLastPage) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type check keeps list[position] from being read at position list.size, which would
        // be out of range.
        if (getItemViewType(position) == ITEM) {
            val reportTitle = list[position]
            holder.itemBinding?.let { binding ->
                binding.tvreport.text = reportTitle
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts only the strings. No extra slot is added here, whatever isLastPage holds.
        return list.size
    }
    /**
     * Holds one of the two bindings, depending on which constructor built it.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        var loadBinding: RowLoadingBinding? = null
        var itemBinding: RowScanReportBinding? = null

        constructor(binding: RowScanReportBinding) : super(binding.root) {
            this.itemBinding = binding
        }

        constructor(binding: RowLoadingBinding) : super(binding.root) {
            this.loadBinding = binding
        }
    }
    fun setIsLastPage(isLastPage: Boolean) {
        this.isLastPage = isLastPage
    }
}
