/*
 * Lists the signed-in user's conversation entries from users/<uid>/conversations, the same entries
 * ChatActivity writes. Sign-in goes through ChatActivity.signIn, and only after it succeeds is the
 * value listener attached. Each change rebuilds and re-sorts the whole list before the adapter
 * redraws it. A delegate picked in DelegatesListActivity comes back as a result, which is turned
 * into the extras ChatActivity expects.
 */
package com.gardera.nevendo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.adapter.ConversationAdapter
import com.gardera.nevendo.databinding.ActivityConversationsBinding
import com.gardera.nevendo.model.Conversations
import com.gardera.nevendo.model.Delegate
import com.gardera.nevendo.model.UserDetails
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

/**
 * The user's chat conversations, newest first, kept up to date from the chat database. A row opens
 * the chat; the button picks a delegate to start a new one.
 */
class ConversationsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityConversationsBinding
    /**
     * Shared by reference with the adapter.
     */
    private val list = ArrayList<Conversations>()
    private lateinit var adapter: ConversationAdapter
    private var ref: DatabaseReference? = null

    /**
     * Each change delivers the whole conversations node, so the list is cleared and built again
     * from it.
     */
    private val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            list.clear()
            for (child in snapshot.children) {
                list.add(
                    Conversations(
                        child.child("location").value as String?,
                        child.child("to").value as String?,
                        ChatActivity.userDetails(child.child("user")),
                        ChatActivity.message(child.child("lastMessage")),
                        (child.child("unreadCount").value as Long?)?.toInt()
                    )
                )
            }
            // compareValues treats a null as the smallest value, so entries with no created_at end
            // up last when sorted descending.
            list.sortByDescending { it.lastMessage?.created_at }
            adapter.notifyDataSetChanged()
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.appBar.tvToolbarTitle.text = intent.getStringExtra("_title") ?: "Chat"
        binding.appBar.ivleftIcon.setOnClickListener { finish() }
        // The toolbar's right icon opens UserBadge.
        binding.appBar.imageView7.setOnClickListener {
            startActivity(Intent(this, UserBadge::class.java))
        }
        adapter = ConversationAdapter(this, list)
        binding.recycler.adapter = adapter
        binding.fab.setOnClickListener {
            val i = Intent(this, DelegatesListActivity::class.java)
            i.putExtra("_title", "New Chat")
            i.putExtra("fromFab", "chat")
            // The request code must match the check in onActivityResult.
            startActivityForResult(i, PICK_DELEGATE)
        }
        // ref stays null until sign-in succeeds, and onDestroy removes the listener only if it was
        // attached.
        ChatActivity.signIn(this) { uid ->
            ref = ChatActivity.database().child("users").child(uid).child("conversations")
            ref!!.addValueEventListener(listener)
        }
    }

    /** The delegate picked opens the chat as the profile opens it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled picks and empty results are ignored.
        if (requestCode != PICK_DELEGATE || resultCode != RESULT_OK || data == null) return
        @Suppress("DEPRECATION")
        val model = data.getSerializableExtra("model") as Delegate? ?: return
        val i = Intent(this, ChatActivity::class.java)
        // The chat token goes in the uuid position of UserDetails. The uuid extra below replaces
        // it in ChatActivity when the result carries one.
        i.putExtra(
            "_model", UserDetails(
                model.delegate_id, model.delegate_badge_name, model.delegate_email,
                model.delegate_chat_token, model.delegate_photo
            )
        )
        i.putExtra("name", model.delegate_badge_name)
        i.putExtra("uuid", data.getStringExtra("uuid"))
        startActivity(i)
    }

    override fun onDestroy() {
        ref?.removeEventListener(listener)
        super.onDestroy()
    }

    companion object {
        /**
         * Request code for the delegate picker.
         */
        private const val PICK_DELEGATE = 100
    }
}
