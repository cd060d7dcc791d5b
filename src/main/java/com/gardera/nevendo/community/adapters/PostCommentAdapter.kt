/*
 * Feeds a RecyclerView with a post's comments: each entry of list becomes a comment row, and
 * positions past the list become a row that reports how many older replies remain and opens
 * PostCommentsActivity for the next page. Comment rows show the author, the text, an optional
 * image, a like toggle, up to two reply previews and a reply box whose draft text lives in rep,
 * keyed by comment_id. User actions go to the onClick callback as a type string ("like", "reply"
 * or "menu") with the model. Like state is also changed in place on that model. setCountRemaining
 * and show_add_bt decide how many rows exist past the list, so a change to them needs a notify
 * call before the RecyclerView shows it.
 */
package com.gardera.nevendo.community.adapters

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.community.Anim
import com.gardera.nevendo.community.CGS
import com.gardera.nevendo.community.PostCommentsActivity
import com.gardera.nevendo.community.interfaces.OnRefreshListener
import com.gardera.nevendo.community.models.PostCommentModel
import com.gardera.nevendo.community.models.PostModel
import com.gardera.nevendo.databinding.RowCommentBinding
import com.gardera.nevendo.databinding.RowCommentPostViewBinding
import com.gardera.nevendo.databinding.RowCommentReplyCountBinding
import com.gardera.nevendo.lib.RoundedBackgroundSpan
import com.gardera.nevendo.model.Delegate

import java.io.Serializable

/**
 * activity serves as the context for Glide, resources and dialogs, and starts the next page;
 * OLDER_COMMENT_ID and postModel are only forwarded in that page's intent.
 */
class PostCommentAdapter(
    var activity: AppCompatActivity,
    var list: ArrayList<PostCommentModel>,
    var OLDER_COMMENT_ID: Int,
    private val postModel: PostModel,
    var onClick: (type: String, PostCommentModel, View?) -> Unit,
) : RecyclerView.Adapter<PostCommentAdapter.MyViewHolder>() {
    /**
     * Adds one row past the list, but only while currentPage is 1; getItemViewType gives that row
     * type 101, like the older-replies row.
     */
    var show_add_bt = false

    /**
     * Older replies still to load; any value above 0 adds one row past the list, and the number
     * appears in that row's text.
     */
    private var countRemain = 0
    /**
     * Page shown now; tapping the older-replies row asks for currentPage + 1.
     */
    private var currentPage = 1
    /**
     * Public, so code outside the adapter can open a comment's reply box by adding its comment_id,
     * or close it by removing the key.
     */
    var rep: MutableMap<Int, String> = HashMap()
    private var refreshListener: OnRefreshListener? = null
    /**
     * Only stores the values, with no notify call; getItemCount reads them, so the caller must
     * notify the RecyclerView before the extra row appears or disappears.
     */
    fun setCountRemaining(countRemain: Int, currentPage: Int) {
        this.countRemain = countRemain
        this.currentPage = currentPage
        Log.e("item", "item_count $currentPage $countRemain $show_add_bt")
    }

    fun setOnRefreshListener(refreshListener: OnRefreshListener?) {
        this.refreshListener = refreshListener
    }

    /**
     * 101 inflates the older-replies row and 102 the post view row; any other value, in practice
     * 103 from getItemViewType, inflates a comment row. Each binding goes to its own MyViewHolder
     * constructor, so exactly one binding field is set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder: MyViewHolder
        holder = when (viewType) {
            101 -> {
                val binding: RowCommentReplyCountBinding =
                    RowCommentReplyCountBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                MyViewHolder(binding)
            }

            102 -> {
                val binding: RowCommentPostViewBinding = RowCommentPostViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MyViewHolder(binding)
            }

            else -> {
                val binding: RowCommentBinding =
                    RowCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MyViewHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == 102) {
            // the post header row has nothing to bind
        } else if (getItemViewType(position) == 103) {
            // Only the RowCommentBinding constructor sets commentBinding, so this check skips
            // holders of the other row kinds.
            val binding = holder.commentBinding
            if (binding != null) {
                // Reset on every bind because holders are recycled; setReplies reopens the reply
                // box only for comments that have a key in rep.
                binding.llcomments.visibility = View.VISIBLE
                binding.llreply.visibility = View.GONE
                val model: PostCommentModel = list[position]
                // attachments may be null, and == true treats null and empty alike; only the first
                // attachment is loaded, and a tap passes the same name to
                // GlobalStuffs.AlertImageView.
                if (model.attachments?.isNotEmpty()==true) {
                    binding.imgComment.visibility = View.VISIBLE
                    Glide.with(activity).load(model.attachments?.firstOrNull()?.comment_attachment_name)
                        .into(binding.imgComment)

                    binding.imgComment.setOnClickListener {
                        GlobalStuffs.AlertImageView(
                            activity,
                            model.attachments?.firstOrNull()?.comment_attachment_name
                        )
                    }

                } else {
                    binding.imgComment.visibility = View.GONE
                }

                binding.imgUser.setOnClickListener {
                    CGS.showUserDetailsDialog(model.author, activity)
                }
                // A null author also gives a null thumbnail here, so the placeholder image is
                // used.
                if (model.author?.thumbnail != null) {
                    Glide.with(activity).load(model.author?.thumbnail)
                        .into(binding.imgUser)
                } else {
                    binding.imgUser.setImageResource(R.drawable.pfnoimage)
                }
                binding.tvUserName.setText(model.author?.delegate_badge_name)
                binding.tvUserName.setOnClickListener {
                    CGS.showUserDetailsDialog(model.author, activity)
                }

                binding.tvDescription.setText(model.comment_description)
                binding.tvLikeCount.setText(model.likes_count.toString())
                binding.tvTime.setText(CGS.getCreatedTime(model.created_at))

                binding.tvTime.setOnClickListener {
                    CGS.alertTimeDisplay(model.created_at, activity)
                }

                // Up to two entries of lastreplay are previewed: element 0 goes to tvReply2 and
                // element 1, when present, to tvReply1.
                if (model.replay_count > 0) {
                    binding.llLastReply.visibility = View.VISIBLE
                    if (model.lastreplay != null && model.lastreplay?.isNotEmpty()!!) {
                        binding.tvReply1.visibility =
                            if (model.lastreplay!!.size > 1) View.VISIBLE else View.GONE
                        binding.tvReply2.visibility =
                            if (model.lastreplay!!.isNotEmpty()) View.VISIBLE else View.GONE
                        if (model.lastreplay!!.size > 1) {

                            val sec_model: PostCommentModel = model.lastreplay!![1]
                            replyText(
                                binding.tvReply1,
                                sec_model.comment_description,
                                sec_model.author,
                                model
                            )

                        }
                        if (model.lastreplay!!.isNotEmpty()) {
                            val first_model: PostCommentModel = model.lastreplay!![0]
                            replyText(
                                binding.tvReply2,
                                first_model.comment_description,
                                first_model.author,
                                model
                            )

                        }

                        // Counts the replies not previewed: with replay_count 5 and two previews
                        // the text reads "3" followed by the replies string.
                        binding.tvReplyCount.setText((model.replay_count - model.lastreplay!!.size).toString() + " " + activity.resources.getString(
                            R.string.replies
                        ))
                    }
                    // Shown only when replay_count is above 2, whatever the preview count: 3 shows
                    // it and 2 hides it.
                    binding.tvReplyCount.visibility =
                        if ((model.replay_count - 2) > 0) View.VISIBLE else View.GONE
                } else {
                    binding.llLastReply.visibility = View.GONE
                }

                setLiked(model, binding.tvLike)
                setReplies(model, binding)
                binding.tvLike.setOnClickListener {
                    // The callback runs before the local toggle, so at the time of the call the
                    // model still holds the state from before the tap.
                    onClick.invoke("like", model, null)
                    // Flips between 0 and 1 and moves likes_count to match: is_liked_count 0 with
                    // 4 likes becomes 1 with 5, and a second tap returns to 0 with 4.
                    model.is_liked_count = if (model.is_liked_count == 0) 1 else 0
                    model.likes_count += if (model.is_liked_count == 0) -1 else 1
                    binding.tvLikeCount.setText(model.likes_count.toString())
                    setLiked(model, binding.tvLike)
                }
                binding.tvReply.setOnClickListener {
                    onClick.invoke("reply", model, null)
                }
                binding.tvReplyCount.setOnClickListener {
                    onClick.invoke("reply", model, null)
                }
                // Only "menu" passes a view: the imgMore button that was tapped.
                binding.imgMore.setOnClickListener {
                    onClick.invoke("menu", model, binding.imgMore)
                }
            }
        } else {
            // Reached for every type except 102 and 103; only holders built from
            // RowCommentReplyCountBinding have commentReplyBinding, so any other holder is left
            // unbound.
            if (holder.commentReplyBinding != null) {
                val binding = holder.commentReplyBinding
                // With countRemain 3 the row reads "3 " followed by the older_replies string.
                binding?.tvReplyCount?.setText("$countRemain " + activity.resources.getString(R.string.older_replies))
                binding?.tvReplyCount?.setOnClickListener {
                    // The next page opens in a new PostCommentsActivity rather than loading into
                    // this list; the extras carry the page, OLDER_COMMENT_ID and the post.
                    val intent = Intent(activity, PostCommentsActivity::class.java)
                    intent.putExtra("__page", currentPage + 1)
                    intent.putExtra("__comment_id", OLDER_COMMENT_ID)
                    // The cast needs PostModel to implement Serializable; if it doesn't, Kotlin
                    // throws ClassCastException when the row is tapped.
                    intent.putExtra("__model", postModel as Serializable)
                    activity.startActivity(intent)
                    Anim.rightIn(activity)
                }
            }
        }
    }


    /**
     * Builds one reply preview: a badge-styled author name that opens the user dialog, followed by
     * the reply text, which acts like the reply button.
     */
    private fun replyText(
        txtview: AppCompatTextView,
        desc: String?,
        author: Delegate?,
        model: PostCommentModel
    ) {
        val ssb = SpannableStringBuilder()
        // Spaces pad the badge. With the name "Ana", s is "  Ana " (6 chars), so both spans below
        // cover exactly the 6 chars just appended. A null author gives a badge of three spaces.
        val s = "  ${author?.delegate_badge_name ?: ""} "
        ssb.append(s)
        ssb.setSpan(
            RoundedBackgroundSpan(activity.applicationContext),
            ssb.length - s.length,
            ssb.length,
            0
        )
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(wid: View) {
                Log.e("Widhet", " click")
                CGS.showUserDetailsDialog(author, activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the color is set here, so the name is drawn without the underline that
                // ClickableSpan adds by default.
                ds.color = activity.resources.getColor(R.color.mentionColor)
            }
        }, ssb.length - s.length, ssb.length, 0)
        ssb.append(" $desc")
        // The empty updateDrawState below keeps the reply text in its normal style, without the
        // link color and underline.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(wid: View) {
                Log.e("clieck", "desc")
                onClick.invoke("reply", model, null)
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, ssb.length - " $desc".length, ssb.length, 0)
        // Without LinkMovementMethod, the TextView does not pass taps to its ClickableSpans.
        txtview.movementMethod = LinkMovementMethod.getInstance()

        txtview.setText(ssb, TextView.BufferType.SPANNABLE)
        txtview.visibility = View.VISIBLE
    }

    private fun setReplies(model: PostCommentModel, binding: RowCommentBinding) {
        // A comment shows its reply box only once rep holds a key for its comment_id; the stored
        // text, even "", is restored into the box.
        // The watcher of an earlier bind is removed first, so a recycled EditText writes only into
        // this comment's entry in rep.
        (binding.edtReply.tag as? TextWatcher)?.let { binding.edtReply.removeTextChangedListener(it) }
        if (rep.get(model.comment_id) != null) {
            binding.llreply.visibility = View.VISIBLE
            // Text is restored before the new watcher is added, so restoring it does not write
            // back into rep.
            binding.edtReply.setText(rep.get(model.comment_id))
            // The watcher is also stored in the EditText's tag, so the next bind of this holder
            // can find and remove it.
            binding.edtReply.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // Every edit overwrites this comment's entry, so the draft survives scrolling
                    // and rebinding of the row.
                    rep.put(model.comment_id, editable.toString())
                }
            }.also { binding.edtReply.tag = it })
        } else {
            // The box is hidden and has no watcher, so any text left in it writes into no entry of
            // rep.
            binding.llreply.visibility = View.GONE
        }
    }

    /**
     * Any is_liked_count above 0 counts as liked. It is called on bind and after each tap, so the
     * label, weight and color follow the model.
     */
    private fun setLiked(model: PostCommentModel, tvLike: AppCompatTextView) {
        if (model.is_liked_count > 0) {
            tvLike.setText(activity.resources.getString(R.string.liked))
            tvLike.setTypeface(null, Typeface.BOLD)
            tvLike.setTextColor(activity.resources.getColor(R.color.comment_action_selected))
        } else {
            tvLike.setText(activity.resources.getString(R.string.like))
            tvLike.setTypeface(null, Typeface.NORMAL)
            tvLike.setTextColor(activity.resources.getColor(R.color.comment_action))
        }
    }

    // 103: comment row, 101: "older replies" row after the comments
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Every position from list.size on is 101: with 5 comments and countRemain 2, getItemCount
        // is 6 and position 5 is the older-replies row.
        return if (position < list.size) {
            103
        } else {
            101
        }
    }

    override fun getItemCount(): Int {
        var item_count = list.size
        Log.e("item", "a1 $item_count")
        // show_add_bt only counts on the first page; together with countRemain, up to two rows can
        // follow the list.
        if (currentPage == 1 && show_add_bt) {
            item_count++
        }
        Log.e("item", "a2 $item_count")
        if (countRemain > 0) {
            item_count++
        }
        Log.e("item", "a3 $item_count")
        return item_count
    }

    /**
     * Holds the binding of exactly one row kind, picked by constructor overload; the other two
     * fields stay null, and onBindViewHolder checks them to learn which kind it has.
     */
    class MyViewHolder : RecyclerView.ViewHolder {
        var commentBinding: RowCommentBinding? = null
        var commentPostBinding: RowCommentPostViewBinding? = null
        var commentReplyBinding: RowCommentReplyCountBinding? = null

        constructor(itemView: RowCommentReplyCountBinding) : super(itemView.root) {
            commentReplyBinding = itemView
        }

        constructor(itemView: RowCommentPostViewBinding) : super(itemView.root) {
            commentPostBinding = itemView
        }

        constructor(itemView: RowCommentBinding) : super(itemView.root) {
            commentBinding = itemView
        }

    }
}
