/*
 * Shows the Report screen: an app bar with a back arrow that finishes the activity and a vertical
 * list of MainReportItem rows filled with four fixed entries.
 */
package com.gardera.nevendo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardera.nevendo.adapter.MainReportAdapter
import com.gardera.nevendo.databinding.ActivityMainReportBinding
import com.gardera.nevendo.model.MainReportItem

class MainReportActivity : AppCompatActivity() {
    private lateinit var adapter: MainReportAdapter
    var list = ArrayList<MainReportItem>()


    private lateinit var binding: ActivityMainReportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The badge icon of the shared app bar layout is hidden on this screen.
        binding.appBar.imageView7.visibility= View.GONE
        binding.appBar.tvToolbarTitle.text="Report"
        binding.appBar.ivleftIcon.setOnClickListener {
            finish()
        }

        adapter = MainReportAdapter(list, this)
        binding.rvReport.layoutManager = LinearLayoutManager(this)
        binding.rvReport.adapter = adapter
        getData()
    }

    /**
     * Appends to the same list the adapter was built with, then refreshes it; each call adds four
     * more identical rows.
     */
    private fun getData() {
        list.add(MainReportItem("5131asds68das", "ahsdbsdjsdads"))
        list.add(MainReportItem("5131asds68das", "ahsdbsdjsdads"))
        list.add(MainReportItem("5131asds68das", "ahsdbsdjsdads"))
        list.add(MainReportItem("5131asds68das", "ahsdbsdjsdads"))
        adapter.notifyDataSetChanged()
    }
}
