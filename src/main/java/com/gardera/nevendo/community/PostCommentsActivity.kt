/*
 * Shows one page of comments on a post, or of replies to one comment, and lets the user add, like,
 * reply to, report or delete them. onCreate reads the post, page and comment id from the intent
 * and the event id and token from shared preferences. load then fetches the page and replaces the
 * contents of the comments list that the adapter shares. The adapter reports row taps to
 * onCommentClick as type strings, and load runs again after a successful send or delete and in
 * onRestart.
 */
package com.gardera.nevendo.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gardera.nevendo.GSC
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.UserBadge
import com.gardera.nevendo.community.adapters.PostCommentAdapter
import com.gardera.nevendo.community.lib.MyPagerPreview
import com.gardera.nevendo.community.models.PostCommentModel
import com.gardera.nevendo.community.models.PostModel
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One page (`__page`) of a post's comments (`__model`), or, with `__comment_id`, of that comment's
 * replies. A comment added here goes to the post, or is a reply to that comment.
 */
class PostCommentsActivity : AppCompatActivity() {
    /**
     * Same list instance the adapter holds, so load refills it in place and then notifies the
     * adapter instead of passing a new list.
     */
    private val comments = ArrayList<PostCommentModel>()
    private lateinit var post: PostModel
    private lateinit var adapter: PostCommentAdapter
    private lateinit var api: CommunityApiInterface
    /**
     * Read from shared preferences in onCreate, 0 when absent, and passed as the first argument of
     * every api call in this class.
     */
    private var eventId = 0
    private var page = 1
    /**
     * 0 selects the post-level title, hint, getComments overload and reply action; any other value
     * selects the reply variants of each.
     */
    private var commentId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.community_activity_post_comments)
        post = intent.getSerializableExtra("__model") as PostModel
        page = intent.getIntExtra("__page", 1)
        commentId = intent.getIntExtra("__comment_id", 0)
        val pref = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        eventId = pref.getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        // The api client is built here with the stored token, so onCreate must reach this line
        // before load or send can use api.
        api = CommunityApiInterface.createAuth(this, pref.getString(GlobalStuffs.PrefToken, "")!!)

        findViewById<TextView>(R.id.tvToolbarTitle).text = getString(if (commentId == 0) R.string.lbl_comments else R.string.lbl_replies)
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener { startActivity(Intent(this, UserBadge::class.java)) }
        findViewById<TextView>(R.id.tvPostUser).text = post.author?.delegate_badge_name + "  " + CGS.string2dateStrPost(this, post.created_at)
        findViewById<TextView>(R.id.tvPostTitle).text = post.post_title
        findViewById<TextView>(R.id.tvPostDesc).text = post.post_description
        val pager = findViewById<ViewPager>(R.id.vpPost)
        // A post without attachments gets an empty array, so the pager adapter never receives
        // null, and the next line hides the pager in that case.
        pager.adapter = MyPagerPreview(this, post.attachments ?: arrayOf(), true, null, post)
        pager.visibility = if (post.attachments.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<EditText>(R.id.edtComment).hint = getString(if (commentId == 0) R.string.lbl_write_comment else R.string.lbl_write_reply)

        // The adapter also receives commentId and the post; its rows call back with a type of
        // like, reply or menu, which onCommentClick handles.
        adapter = PostCommentAdapter(this, comments, commentId, post) { type, model, view -> onCommentClick(type, model, view) }
        val rv = findViewById<RecyclerView>(R.id.rvComments)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        findViewById<View>(R.id.btSend).setOnClickListener { send() }
        load()
    }

    override fun onRestart() {
        super.onRestart()
        // Replies may have been added on the screen of one comment.
        load()
    }

    private fun load() {
        // With commentId 0 the post-level overload is used; otherwise the overload that also takes
        // the comment id.
        val call = if (commentId == 0) api.getComments(eventId, post.post_id, page)
        else api.getComments(eventId, post.post_id, commentId, page)
        call.send(this) { answer ->
            val data = Gson().fromJson(answer.getJSONArray("data").toString(), Array<PostCommentModel>::class.java)
            comments.clear()
            comments.addAll(data)
            // Counts items up to the end of this page. With total 45, per_page 20 and current_page
            // 2 holding 20 items, shown is 40 and the adapter is told 5 remain; on page 3 with 5
            // items, shown is 45 and 0 remain. Missing fields read as 0 through optInt, and maxOf
            // keeps the count from going negative.
            val shown = (answer.optInt("current_page") - 1) * answer.optInt("per_page") + data.size
            adapter.setCountRemaining(maxOf(0, answer.optInt("total") - shown), page)
            adapter.notifyDataSetChanged()
            findViewById<View>(R.id.tvEmpty).visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
            // The response may carry the parent comment, which is shown as a header with its
            // author and text.
            answer.optJSONObject("comment")?.let {
                val parent = Gson().fromJson(it.toString(), PostCommentModel::class.java)
                findViewById<TextView>(R.id.tvThread).apply {
                    text = parent.author?.delegate_badge_name + ": " + parent.comment_description
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun send() {
        val edt = findViewById<EditText>(R.id.edtComment)
        val text = edt.text.toString().trim()
        // Whitespace-only input trims to empty, so it shows the write-comment hint as a toast and
        // sends nothing.
        if (text.isEmpty()) {
            GSC.toast(this, getString(R.string.lbl_write_comment))
            return
        }
        val plain = "text/plain".toMediaTypeOrNull()
        // Both parts go as text/plain bodies, and the comment id is sent as its decimal string,
        // "0" on the post-level screen. On success the field is cleared and the page reloaded to
        // show the new item.
        api.createComment(eventId, post.post_id, text.toRequestBody(plain), commentId.toString().toRequestBody(plain)).send(this) {
            edt.text = null
            load()
        }
    }

    private fun onCommentClick(type: String, model: PostCommentModel, view: View?) {
        when (type) {
            // Called before the row flips its like, so the new state is the opposite of the current.
            "like" -> api.setLikeComment(eventId, post.post_id, model.comment_id, if (model.is_liked_count == 0) 1 else 0).send(this) {}
            "reply" -> if (commentId == 0) {
                // On the comments screen a reply opens this same activity for that comment's
                // replies, starting at page 1.
                startActivity(Intent(this, PostCommentsActivity::class.java)
                    .putExtra("__model", post).putExtra("__page", 1).putExtra("__comment_id", model.comment_id))
                Anim.rightIn(this)
            } else {
                // On a reply screen, replying only focuses the input, because new text there
                // already goes to the same comment.
                findViewById<View>(R.id.edtComment).requestFocus()
            }
            "menu" -> showMenu(model, view ?: return)
        }
    }

    private fun showMenu(model: PostCommentModel, anchor: View) {
        val popup = PopupMenu(ContextThemeWrapper(this, R.style.Popup_Community), anchor)
        popup.menuInflater.inflate(R.menu.post_menu, popup.menu)
        val sp = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        // A comment without an author counts as not the user's own, so it can be reported but not
        // deleted.
        val own = model.author != null && GlobalStuffs.isPostAuthor(model.author!!, sp)
        popup.menu.findItem(R.id.menu_delete).isVisible = own
        popup.menu.findItem(R.id.menu_report).isVisible = !own
        popup.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_report) {
                // The report screen gets type 2 together with both the post id and the comment id.
                startActivity(Intent(this, PostReportActivity::class.java).putExtra("__type", 2)
                    .putExtra("__post_id", post.post_id).putExtra("__comment_id", model.comment_id))
            } else {
                // Deletion waits for a confirmation dialog, and the page is reloaded in the delete
                // call's callback.
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.lbl_delete_comment))
                    .setPositiveButton(getString(R.string.lbl_delete)) { _, _ ->
                        api.deleteComment(eventId, post.post_id, model.comment_id).send(this) { load() }
                    }
                    .setNegativeButton(getString(R.string.lbl_cancel), null)
                    .create().show()
            }
            // Returning true marks the menu click as handled.
            true
        }
        popup.show()
    }
}
