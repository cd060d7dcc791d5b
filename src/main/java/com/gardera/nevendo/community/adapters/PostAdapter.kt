/*
 * Binds a paged feed of community posts to a RecyclerView and adds a loading row after the posts
 * until the caller marks the last page. For each post row it fills in the text, counts, avatar,
 * rank and attachment pager, and sets up the taps. Links open in a viewer, hashtags and mentions
 * go to the mention listener, likes toggle locally after calling onClick, and comments open the
 * comments screen. The overflow menu reports the post or passes a delete request to the listener;
 * the list itself is never changed here. getItemCount and getItemViewType both read isLastPage, so
 * the flag must be set before the adapter is notified.
 */
package com.gardera.nevendo.community.adapters

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.community.Anim
import com.gardera.nevendo.community.CGS
import com.gardera.nevendo.community.PostActivity
import com.gardera.nevendo.community.PostCommentsActivity
import com.gardera.nevendo.community.PostReportActivity
import com.gardera.nevendo.community.lib.MyPagerPreview
import com.gardera.nevendo.community.lib.PagerIndicator
import com.gardera.nevendo.community.models.PostModel
import com.gardera.nevendo.databinding.ItemLoadingBinding
import com.gardera.nevendo.databinding.RowPostBinding
import com.gardera.nevendo.model.Delegate

class PostAdapter(
    var activity: AppCompatActivity, var list: ArrayList<PostModel>,
    private val listener: OnItemClickListener?, private val mentionListener: PostActivity.OnClickListener,
    var pref: SharedPreferences, var onClick: (String, PostModel) -> Unit
) : RecyclerView.Adapter<PostAdapter.MyViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object{
        private const val ITEM = 0
        private const val LOADING = 1
    }

    /**
     * While false, one extra loading row follows the last post.
     */
    var isLastPage = false
    var token: String? = null

    /**
     * Only the flag changes and nothing is notified, so the caller must refresh the adapter
     * afterwards for the loading row to appear or vanish.
     */
    fun setIsLastPage(lastPage: Boolean)
    {
        isLastPage = lastPage
    }


    /**
     * Any type other than ITEM gets the loading layout, whose holder has a null itemBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        if (viewType == ITEM)
        {
            val binding = RowPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyViewHolder(binding)
        }
        else
        {
            val binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyViewHolder(binding)
        }
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Loading rows have no itemBinding, so the let below skips them and they bind nothing.
        if (getItemViewType(position) == ITEM) {
            holder.itemBinding?.let { itemBinding ->

                val item = list[position]
                // A post_id of 0 takes the reduced branch, which only sets up attachments and
                // leaves the title, counts, avatar and like state as the recycled view had them.
                if (item.post_id != 0)
                {
                    itemBinding.tvTitle.text = item.post_title
                    itemBinding.tvDesc.text = item.post_description
                    itemBinding.tvDesc.setOnHyperlinkClickListener { view, text ->
                        val url = text.toString()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(if (Patterns.WEB_URL.matcher(
                                text
                            ).matches() && !url.startsWith("http")
                        ) "https://$url" else url)
                        // startActivity throws if no activity handles ACTION_VIEW for the URI; the
                        // exception is only printed.
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    itemBinding.tvDesc.setOnHashtagClickListener { view, text ->
                        mentionListener.onClickHastag(view!!, text!!)
                    }
                    itemBinding.tvDesc.setOnMentionClickListener { view, text ->
                        mentionListener.onClickMention(view!!, text)
                    }
                    itemBinding.tvUserName.text = item.author?.delegate_badge_name
                    itemBinding.tvUserName.setOnClickListener { CGS.showUserDetailsDialog(item.author, activity) }
                    // Example: a formatted date followed by ", Manager" when the designation is
                    // non-null, otherwise the date alone.
                    itemBinding.tvUserSub.text = (CGS.string2dateStrPost(activity, item.created_at)
                            + if (item.author?.delegate_designation != null) ", " + item.author!!.delegate_designation else "")
                    // Zero counts show as empty text rather than "0".
                    itemBinding.tvCommentCount.text = if (item.comments_count > 0) item.comments_count.toString() else ""
                    itemBinding.shareCount.text = if(item.share_count > 0) item.share_count.toString() else ""
                    itemBinding.viewCount.text = if(item.views_count > 0) item.views_count.toString() else ""
                    try {
                        // Without a thumbnail the placeholder is set, so a recycled row does not
                        // keep the previous author's picture.
                        item.author?.thumbnail?.let {
                            Glide.with(activity).load(it).into(itemBinding.imgUser)
                        } ?:run {
                            itemBinding.imgUser.setImageResource(R.drawable.pfnoimage)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    itemBinding.imgUser.setOnClickListener {
                        CGS.showUserDetailsDialog(item.author, activity)
                    }
                    setLiked(item, itemBinding)
                    // The adapter is built before the emptiness check; a null list gives it no
                    // pages.
                    val adapter = MyPagerPreview(activity, item.attachments ?: arrayOf(), false, listener, item)
                    // Both the null and the empty case hide the attachment area.
                    itemBinding.rrAttachments.visibility = if (!item.attachments.isNullOrEmpty()) View.VISIBLE else View.GONE
                    if(!item.attachments.isNullOrEmpty()){
                        itemBinding.pagerIndicator.setDefaultSelectedIndicatorSize(7f, 7f, PagerIndicator.Unit.DP)
                        itemBinding.viewPager.adapter = adapter
                        itemBinding.pagerIndicator.setViewPager(itemBinding.viewPager, item.attachments)
                    } else {
                        itemBinding.viewPager.adapter = adapter
                    }
                    // setRank takes a non-null author, so this branch expects every real post to
                    // carry one.
                    setRank(item.author!!, itemBinding)
                }
                else
                {
                    // Here the pager is only replaced when attachments exist, and rrAttachments
                    // visibility is left as it was.
                    if(item.attachments != null){
                        val adapter =
                            MyPagerPreview(activity, item.attachments!!, false, listener, item)
                        itemBinding.pagerIndicator.setDefaultSelectedIndicatorSize(7f, 7f, PagerIndicator.Unit.DP)
                        itemBinding.viewPager.adapter = adapter
                        itemBinding.pagerIndicator.setViewPager(itemBinding.viewPager, item.attachments)
                    }
                }
                itemBinding.imgMore.setOnClickListener {
                    //creating a popup menu
                    val popup = PopupMenu(ContextThemeWrapper(activity, R.style.Popup_Community), itemBinding.imgMore)
                    //inflating menu from xml resource
                    popup.menuInflater.inflate(R.menu.post_menu, popup.menu)

                    // The post's author may delete it instead of reporting it
                    val sp = activity.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
                    // For the author, delete is shown and report hidden.
                    if (GlobalStuffs.isPostAuthor(item.author!!, sp)) {
                        popup.menu.findItem(R.id.menu_delete).isVisible = true
                        popup.menu.findItem(R.id.menu_report).isVisible = false
                    }

                    //adding click listener
                    popup.setOnMenuItemClickListener {
                        if (it.itemId == R.id.menu_report) {
                            // Returning true consumes the click even when access is refused, so
                            // the menu still closes.
                            if (!GlobalStuffs.validatehasAccess(sp)) return@setOnMenuItemClickListener true
                            // The report target is stored both in the CGS statics and as intent
                            // extras for PostReportActivity.
                            CGS.REPORT_TYPE = 1
                            CGS.REPORT_POST_ID = item.post_id
                            activity.startActivity(Intent(activity, PostReportActivity::class.java)
                                .putExtra("__type", CGS.REPORT_TYPE).putExtra("__post_id", CGS.REPORT_POST_ID))
                        }
                        if (it.itemId == R.id.menu_delete) {
                            if (!GlobalStuffs.validatehasAccess(sp)) return@setOnMenuItemClickListener true
                            if (listener != null) {
                                // position is the one captured at bind time, not a fresh adapter
                                // position.
                                listener.onMenuClick(item, MENUITEM.DELETE, position)
                            }
                        }
                        true
                    }
                    popup.show() //showing popup menu
                }
                // CGS.POST_ID is set as well as the "__model" extra; the comments screen opens at
                // page 1 with a slide-in transition.
                itemBinding.llComment.setOnClickListener { v: View? ->
                    CGS.POST_ID = item.post_id
                    val intent = Intent(activity, PostCommentsActivity::class.java)
                    intent.putExtra("__model", item)
                    intent.putExtra("__page", 1)
                    activity.startActivity(intent)
                    Anim.rightIn(activity)
                }
            }
        }
    }

    /**
     * Shows the rank text that CGS.getRank gives for the author.
     */
    private fun setRank(user: Delegate, holder: RowPostBinding) {
        val rank = CGS.getRank(user, activity)
        holder.imgUserRank.text = rank
    }

    /**
     * is_liked_count 0 means not liked and gives black; any other value gives the selected colour.
     * A zero count shows a single space.
     */
    private fun setLiked(model: PostModel, holder: RowPostBinding) {
        holder.tvLikeCount.text = if (model.likes_count > 0) model.likes_count.toString() else " "
        holder.likeImg.setColorFilter(ContextCompat.getColor(activity,if (model.is_liked_count == 0) R.color.black else R.color.row_action_selected))
        holder.tvLikeCount.setTextColor(ContextCompat.getColor(activity, if (model.is_liked_count == 0) R.color.black else R.color.row_action_selected))

        // onClick runs before the toggle, so the callback sees the old state. Example: liked 0 and
        // count 4 reach onClick, then the model becomes liked 1 and count 5.
        holder.llLike.setOnClickListener {
            onClick("like", model)
            model.is_liked_count = if (model.is_liked_count == 0) 1 else 0
            model.likes_count = if (model.is_liked_count == 0) model.likes_count - 1 else model.likes_count + 1
            holder.tvLikeCount.text = model.likes_count.toString()
            // Re-renders the colours and count and installs a fresh listener on the same model.
            setLiked(model, holder)
        }
    }

    /**
     * Example: with 10 posts and isLastPage false, positions 0–9 are ITEM and position 10 is
     * LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == list.size && !isLastPage) {
            LOADING
        } else {
            ITEM
        }
    }


    /**
     * One extra slot for the loading row unless the last page has been reached.
     */
    override fun getItemCount(): Int {
        return if (isLastPage) list.size else list.size + 1
    }

    /**
     * This adapter passes only DELETE to onMenuClick; report is handled directly.
     */
    enum class MENUITEM {
        DELETE, REPORT
    }

    /**
     * Callbacks to the host screen; onMenuClick receives the post, the action and its bind-time
     * position.
     */
    interface OnItemClickListener {
        fun onItemClick(item: PostModel)
        fun onMenuClick(item: PostModel, menu: MENUITEM, pos: Int)
    }

    /**
     * Each constructor sets exactly one binding, so a null itemBinding marks a loading row.
     */
    class MyViewHolder : RecyclerView.ViewHolder {
        var itemBinding: RowPostBinding? = null
        private var itemLoadingBinding: ItemLoadingBinding? = null

        constructor(binding: RowPostBinding) : super((binding.root)) {
            this.itemBinding = binding
        }

        constructor (binding: ItemLoadingBinding) : super((binding.root)) {
            this.itemLoadingBinding = binding
        }

    }
}
