/*
 * Access goes through checkTerms: the feed loads only after getTerms reports the terms accepted or
 * the user accepts the version shown, and declining closes the screen. Posts arrive in pages
 * through load, which replaces the list for page 1 and appends otherwise. Each page-1 reload
 * (restart, search, delete or new post) uses the current search text. Picked files gather in
 * attachments until createPost reads each one's bytes into multipart parts sent with the trimmed
 * title and description. Every server call here goes through send, which parses the body into a
 * JSONObject and skips the handler once the activity is destroyed.
 */
package com.gardera.nevendo.community

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.gardera.nevendo.GSC
import com.gardera.nevendo.Global
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.UserBadge
import com.gardera.nevendo.loadMoreWhen
import com.gardera.nevendo.community.adapters.PostAdapter
import com.gardera.nevendo.community.lib.MyPagerPreview
import com.gardera.nevendo.community.models.PostAttachments
import com.gardera.nevendo.community.models.PostModel
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The community feed: the terms until they are accepted, then the event's posts page by page, a
 * form for a new post with its pictures and videos, likes, deleting one's own post, and a search
 * by a tapped hashtag or mention.
 */
class PostActivity : AppCompatActivity() {
    /** Taps on a post's hashtags and mentions. */
    interface OnClickListener {
        fun onClickHastag(view: View, text: String)
        fun onClickMention(view: View, text: String?)
    }

    /**
     * Shared with PostAdapter, which reads this same list, so changes here need
     * notifyDataSetChanged.
     */
    private val posts = ArrayList<PostModel>()
    /**
     * Picked files, each holding its content URI as a string in attachment_name, are kept until a
     * post succeeds.
     */
    private val attachments = ArrayList<PostAttachments>()
    private lateinit var adapter: PostAdapter
    private lateinit var api: CommunityApiInterface
    private lateinit var rvPosts: RecyclerView
    private var eventId = 0
    /**
     * The last page loaded successfully. It is set only in load's success handler, so a failed
     * request does not skip a page.
     */
    private var page = 1
    /**
     * True from the moment a request starts until send's done callback runs, so footerShown does
     * not ask for another page in the meantime.
     */
    private var loading = false
    private var search: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.community_activity_post)
        findViewById<TextView>(R.id.tvToolbarTitle).text = intent.getStringExtra("_title")
        findViewById<View>(R.id.ivleftIcon).setOnClickListener { finish() }
        findViewById<View>(R.id.imageView7).setOnClickListener { startActivity(Intent(this, UserBadge::class.java)) }
        val pref = getSharedPreferences(GlobalStuffs.PREFNAME, MODE_PRIVATE)
        eventId = pref.getInt(GlobalStuffs.PREF_EVENT_ID, 0)
        api = CommunityApiInterface.createAuth(this, pref.getString(GlobalStuffs.PrefToken, "")!!)
        // items and tags are properties initialised when the activity is constructed, so they
        // already exist when onCreate passes them here, even though they are declared further
        // down.
        adapter = PostAdapter(this, posts, items, tags, pref) { type, post ->
            // Called before the row flips its like, so the new state is the opposite of the current.
            if (type == "like") api.setLikePost(eventId, post.post_id, if (post.is_liked_count == 0) 1 else 0).send(this) {}
        }
        rvPosts = findViewById(R.id.rvPosts)
        rvPosts.layoutManager = LinearLayoutManager(this)
        rvPosts.adapter = adapter
        // The next page loads once the loading row at the end of the list comes into view.
        rvPosts.loadMoreWhen({ footerShown() }) { load(page + 1) }
        findViewById<View>(R.id.btPost).setOnClickListener { createPost() }
        findViewById<View>(R.id.btAttach).setOnClickListener {
            // The picker accepts any openable file but narrows the choice to images and videos
            // through EXTRA_MIME_TYPES. The extension is checked again on return.
            val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            startActivityForResult(pick, PICK_FILE)
        }
        // Tapping the search label clears the filter and reloads the full feed.
        findViewById<View>(R.id.tvSearch).setOnClickListener { search(null) }
        // No posts are requested until the terms check answers.
        checkTerms()
    }

    override fun onRestart() {
        super.onRestart()
        // Counts may have changed on the comments screen.
        load(1)
    }

    private fun checkTerms() {
        api.getTerms(eventId).send(this) { terms ->
            if (terms.optBoolean("accepted")) {
                load(1)
                return@send
            }
            // The dialog cannot be cancelled, so the user must either accept, which records the
            // version with setTerms and then loads, or decline, which closes the screen.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.lbl_terms))
                .setMessage(terms.optString("terms"))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.lbl_accept)) { _, _ ->
                    api.setTerms(terms.optInt("version"), eventId).send(this) { load(1) }
                }
                .setNegativeButton(getString(R.string.lbl_decline)) { _, _ -> finish() }
                .create().show()
        }
    }

    private fun load(pageNo: Int) {
        loading = true
        api.getPosts(eventId, null, search, pageNo).send(this, { loading = false }) { answer ->
            val data = Gson().fromJson(answer.getJSONArray("data").toString(), Array<PostModel>::class.java)
            if (pageNo == 1) posts.clear()
            posts.addAll(data)
            page = pageNo
            // For example, current_page 2 of last_page 5 gives false, and 5 of 5 gives true. If
            // both fields are missing, each reads as 0, so the list counts as complete.
            adapter.setIsLastPage(answer.optInt("current_page") >= answer.optInt("last_page"))
            adapter.notifyDataSetChanged()
            // The empty message depends on the whole list, not only on the page just loaded.
            findViewById<View>(R.id.tvEmpty).visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun footerShown(): Boolean {
        if (loading || adapter.isLastPage || posts.isEmpty() || rvPosts.childCount <= posts.size) return false
        val footer = rvPosts.getChildAt(rvPosts.childCount - 1)
        return footer.top - rvPosts.scrollY < rvPosts.height
    }

    /**
     * Setting the filter and reloading page 1 go together, so the list never mixes results from
     * two searches.
     */
    private fun search(text: String?) {
        search = text
        val tvSearch = findViewById<TextView>(R.id.tvSearch)
        tvSearch.text = getString(R.string.lbl_search_clear, text)
        // The label shows only while a filter is active. Its text is formatted even for null but
        // stays hidden.
        tvSearch.visibility = if (text == null) View.GONE else View.VISIBLE
        load(1)
    }

    private val tags = object : OnClickListener {
        // Tapping the tag kotlin, for example, searches for "#kotlin".
        override fun onClickHastag(view: View, text: String) = search("#$text")

        override fun onClickMention(view: View, text: String?) = search("@$text")
    }

    private val items = object : PostAdapter.OnItemClickListener {
        override fun onItemClick(item: PostModel) {
            // The comments screen gets the whole post and page 1, and then slides in from the
            // right.
            startActivity(Intent(this@PostActivity, PostCommentsActivity::class.java).putExtra("__model", item).putExtra("__page", 1))
            Anim.rightIn(this@PostActivity)
        }

        override fun onMenuClick(item: PostModel, menu: PostAdapter.MENUITEM, pos: Int) {
            // Only DELETE is acted on; any other menu choice does nothing here.
            if (menu == PostAdapter.MENUITEM.DELETE) confirmDelete(item)
        }
    }

    private fun confirmDelete(item: PostModel) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.lbl_delete_post))
            .setPositiveButton(getString(R.string.lbl_delete)) { _, _ ->
                api.deletePost(eventId, item.post_id).send(this) { answer ->
                    GSC.toast(this, answer.optString("message"))
                    // After deleting, page 1 is reloaded with the current search, so the deleted
                    // post drops out of the list.
                    load(1)
                }
            }
            .setNegativeButton(getString(R.string.lbl_cancel), null)
            .create().show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled picker or an empty result are ignored.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || uri == null) return
        val name = fileName(uri)
        // The text after the last dot: "clip.final.mp4" gives "mp4", and a name without a dot
        // gives an empty string.
        val ext = name.substringAfterLast('.', "")
        // A file that CGS accepts as neither an image nor a video is refused with a toast and is
        // not added.
        if (!CGS.isImage(ext) && !CGS.isVideo(ext)) {
            GSC.toast(this, getString(R.string.lbl_unsupported_file))
            return
        }
        // The URI is stored as a string and parsed again in createPost. The MIME type comes from
        // the content resolver and may be null.
        attachments.add(PostAttachments().apply {
            attachment_name = uri.toString()
            attachment_type = ext
            mimeType = contentResolver.getType(uri)
        })
        showAttachments()
    }

    private fun showAttachments() {
        val pager = findViewById<ViewPager>(R.id.vpPreview)
        // A new preview adapter over a copy of the list is set on each change, and the pager then
        // jumps to the newest attachment.
        pager.adapter = MyPagerPreview(this, attachments.toTypedArray(), true, null, null, true)
        pager.currentItem = attachments.size - 1
        pager.visibility = if (attachments.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Prefers the provider's display name. If there is no row or the name is null, it falls back
     * to the URI's last path segment, and then to an empty string.
     */
    private fun fileName(uri: Uri): String {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment ?: ""
    }

    private fun createPost() {
        val title = findViewById<EditText>(R.id.edtPostTitle)
        val desc = findViewById<EditText>(R.id.edtPostDesc)
        // A post needs at least one of a title, a description or an attachment.
        if (title.text.isNullOrBlank() && desc.text.isNullOrBlank() && attachments.isEmpty()) {
            GSC.toast(this, getString(R.string.lbl_post_empty))
            return
        }
        val parts = ArrayList<MultipartBody.Part>()
        for (a in attachments) {
            val uri = Uri.parse(a.attachment_name)
            // A file that cannot be opened is skipped along with its note, which keeps the files[]
            // and notes[] parts paired.
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: continue
            // Each file part is followed by its note part, so the nth note belongs to the nth
            // file. A missing note is sent as an empty string.
            parts.add(MultipartBody.Part.createFormData("files[]", fileName(uri), bytes.toRequestBody(a.mimeType?.toMediaTypeOrNull())))
            parts.add(MultipartBody.Part.createFormData("notes[]", a.attachment_note ?: ""))
        }
        val text = "text/plain".toMediaTypeOrNull()
        // The title and description are trimmed and sent as text/plain parts next to the file
        // parts.
        api.createPost(eventId, title.text.toString().trim().toRequestBody(text), desc.text.toString().trim().toRequestBody(text), parts)
            .send(this) {
                // On success the form and attachments are cleared, and search(null) removes any
                // filter and reloads page 1 so the new post shows.
                title.text = null
                desc.text = null
                attachments.clear()
                showAttachments()
                search(null)
            }
    }

    companion object {
        /**
         * Request code for the file picker, matched in onActivityResult.
         */
        private const val PICK_FILE = 11
    }
}

/**
 * Sends the call and hands a successful answer's JSON to [ok] on the main thread; a failure shows
 * the server's message (an invalid token signs the user out). [done] runs after either.
 */
internal fun <T : ResponseBody?> Call<T>.send(activity: Activity, done: () -> Unit = {}, ok: (JSONObject) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // done runs before the destroyed check, so callers such as load get their loading flag
            // reset even when the handler is skipped.
            done()
            // Once the activity is destroyed, neither ok nor the error dialog runs, since both
            // would touch a screen that is gone.
            if (activity.isDestroyed) return
            val body = response.body()
            // A non-2xx status and an empty 2xx body are both shown through errorMessage with the
            // status code and error text.
            if (!response.isSuccessful || body == null) {
                Global().errorMessage(response.code(), response.errorBody()?.string(), activity)
                return
            }
            // The body is read once here and must be a JSON object for ok to receive it.
            ok(JSONObject(body.string()))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // done runs for network failures too, before the error is shown.
            done()
            if (!activity.isDestroyed) Global().errorMessage(t, activity)
        }
    })
}
