/*
 * list is shared by the adapter and the pager. getData appends each page's items to it and tells
 * the adapter whether the last page is reached. The scroll condition set in onCreate reads
 * loading, the adapter's last-page flag and the last visible position to decide when to ask for
 * page + 1. After a failed request, stopPaging ends paging.
 */
package com.gardera.nevendo

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardera.nevendo.adapter.NotificationAdapter
import com.gardera.nevendo.model.Notification
import com.gardera.nevendo.model.NotificationList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The event's notifications, newest first, a page at a time: the next page loads when the loading
 * row at the end of the list comes into view. A row opens the notification.
 */
class NotificationListActivity : AppCompatActivity() {
    /**
     * Owned by this activity and handed to the adapter, which shows it directly. Rows are only
     * ever appended.
     */
    private val list = ArrayList<Notification>()
    private lateinit var adapter: NotificationAdapter
    private lateinit var pref: SharedPreferences
    /**
     * The last page that loaded, 0 until the first answer arrives.
     */
    private var page = 0
    /**
     * Set while a request is out, so scrolling does not start a second request for the same page.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        pref = applicationContext.getSharedPreferences(GlobalStuffs.PREFNAME, 0)
        adapter = NotificationAdapter(list, this)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = manager
            adapter = this@NotificationListActivity.adapter
            // The last visible position reaches list.size only when the row after the last item
            // shows. With 20 items that is position 20.
            loadMoreWhen({ !loading && !this@NotificationListActivity.adapter.isLastPage && manager.findLastVisibleItemPosition() >= list.size }) {
                getData(page + 1)
            }
        }
        getData(1)
    }

    private fun getData(page: Int) {
        loading = true
        val token = pref.getString(GlobalStuffs.PREFTOKEN, "")!!
        ApiInterface.createAuth(this, token).getNotificationsList(pref.getInt("event_id", 0), page)
            .enqueue(object : Callback<NotificationList?> {
                override fun onResponse(call: Call<NotificationList?>, response: Response<NotificationList?>) {
                    loading = false
                    val result = response.body()
                    if (!response.isSuccessful || result == null) {
                        stopPaging()
                        Global().errorMessage(response.code(), response.errorBody()?.string(), this@NotificationListActivity)
                        return
                    }
                    // An empty or absent data array adds nothing, but the page still advances.
                    result.data?.let { list.addAll(it) }
                    // Saved only after success, so the next scroll asks for the page after the one
                    // that actually arrived.
                    this@NotificationListActivity.page = page
                    // Missing page numbers default to the requested page, so a reply without them
                    // counts as the last page. For example, page 2 of 5 keeps paging, and page 5
                    // of 5 stops.
                    adapter.setIsLastPage((result.current_page ?: page) >= (result.last_page ?: page))
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<NotificationList?>, t: Throwable) {
                    loading = false
                    stopPaging()
                    Global().errorMessage(t, this@NotificationListActivity)
                }
            })
    }

    /** After a failed load no more pages are asked for, and the loading row goes. */
    private fun stopPaging() {
        adapter.setIsLastPage(true)
        adapter.notifyDataSetChanged()
    }
}
