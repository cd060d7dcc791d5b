/*
 * Opens a one-to-one chat once the user is signed in to the chat database through signIn. It then
 * builds the conversation location from the two sorted user ids and listens there. New messages
 * reach the shared messages list through messageListener, and showMessages hands that list to the
 * adapter. entryListener keeps the user's own unread count at zero while the screen is open. send
 * writes the message, both users' conversation entries and a push notification request. The
 * companion's path and snapshot helpers are also used by ConversationsActivity, and onDestroy
 * removes both listeners that sign-in attached.
 */
package com.gardera.nevendo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardera.nevendo.adapter.ChatAdapter
import com.gardera.nevendo.databinding.ActivityChatBinding
import com.gardera.nevendo.model.Messages
import com.gardera.nevendo.model.UserDetails
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import java.util.Date
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One-to-one chat. The profile starts it with `_model` (UserDetails), `name` and `uuid`; the
 * support desk with `chattype`, `toID`, `tousername` and `touserid`. Either way the other person is
 * the chat id (uuid), and the two users' messages are kept under one location in the chat
 * database, so both ways open the same chat.
 */
class ChatActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChatBinding
    /**
     * The adapter holds this same list, so additions show up once notifyDataSetChanged runs; only
     * messageListener adds to it.
     */
    private val messages = ArrayList<Messages>()
    private lateinit var adapter: ChatAdapter
    /**
     * Replaced in onCreate; its uuid is the other person's chat id and names both the location and
     * the user's entry.
     */
    private var peer = UserDetails()
    /**
     * Null until sign-in succeeds, and send returns early while it is null, so taps before that do
     * nothing.
     */
    private var me: String? = null
    /**
     * The two ids sorted and joined by "_": ids "b" and "a" give "a_b" whichever user opens the
     * chat.
     */
    private var location: String? = null
    /**
     * Null when sign-in never finished, which is why onDestroy removes listeners with ?.
     */
    private var messagesRef: DatabaseReference? = null
    private var myEntry: DatabaseReference? = null

    /**
     * Once attached, onChildAdded runs for each stored message and then for each new one, so the
     * list gets the history first and then live messages in key order.
     */
    private val messageListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            // Each message redraws the whole list and scrolls to its end.
            messages.add(message(snapshot))
            showMessages()
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    /** Messages read here are no longer unread. */
    private val entryListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A missing or non-Long count counts as 0. Writing only when the count is nonzero
            // stops the loop: the write of 0 fires this listener again, and then the check fails.
            if (snapshot.exists() && (snapshot.child("unreadCount").value as? Long ?: 0L) != 0L) {
                myEntry?.child("unreadCount")?.setValue(0)
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        @Suppress("DEPRECATION")
        val model = intent.getSerializableExtra("_model") as UserDetails?
        val toID = intent.getStringExtra("toID") ?: intent.getStringExtra("touserid")
        // The model when given; otherwise a peer built from tousername and toID, or touserid when
        // toID is absent.
        peer = model?.copy() ?: UserDetails(name = intent.getStringExtra("tousername"), uuid = toID)
        // The name and uuid extras override the model's values when present.
        intent.getStringExtra("name")?.let { peer.name = it }
        intent.getStringExtra("uuid")?.let { peer.uuid = it }

        binding.appBar.tvToolbarTitle.text = peer.name ?: "Chat"
        binding.appBar.ivleftIcon.setOnClickListener { finish() }
        binding.appBar.imageView7.visibility = View.GONE
        adapter = ChatAdapter(messages)
        binding.recyclerGchat.adapter = adapter
        binding.buttonGchatSend.setOnClickListener { send() }

        binding.loader.root.visibility = View.VISIBLE
        // The callback runs only after a successful sign-in. The chat opens only for a non-empty
        // peer id that is not the user's own.
        signIn(this) { uid ->
            binding.loader.root.visibility = View.GONE
            val to = peer.uuid
            if (to.isNullOrEmpty()) {
                Toast.makeText(this, "Chat is not available", Toast.LENGTH_SHORT).show()
                finish()
            } else if (to == uid) {
                Toast.makeText(this, "Self chat is not allowed", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                me = uid
                location = listOf(uid, to).sorted().joinToString("_")
                messagesRef = database().child("conversations").child(location!!)
                messagesRef!!.addChildEventListener(messageListener)
                myEntry = entry(uid, to)
                myEntry!!.addValueEventListener(entryListener)
                // Shows the "No messages yet" indicator until the first child arrives.
                showMessages()
            }
        }
    }

    override fun onDestroy() {
        messagesRef?.removeEventListener(messageListener)
        myEntry?.removeEventListener(entryListener)
        super.onDestroy()
    }

    private fun showMessages() {
        // The indicator shows only for an empty list and is hidden otherwise.
        binding.textGchatIndicator.text = if (messages.isEmpty()) "No messages yet" else ""
        binding.textGchatIndicator.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        // Passes the signed-in id to the adapter each time, since it is unknown until sign-in.
        adapter.me = me
        adapter.notifyDataSetChanged()
        binding.recyclerGchat.scrollToPosition(messages.size - 1)
    }

    /**
     * Stores the message in the conversation and, in each user's list, the conversation with the
     * other person and its last message, one more unread for the receiver; then the receiver is
     * notified. An empty message is not sent.
     */
    private fun send() {
        val text = binding.editGchatMessage.text.toString().trim()
        val uid = me ?: return
        val to = peer.uuid ?: return
        if (text.isEmpty()) return
        // ServerValue.TIMESTAMP is replaced by the server's time when written, so message() later
        // reads created_at back as a Long.
        val message = mapOf("message" to text, "created_by" to uid, "created_at" to ServerValue.TIMESTAMP)
        // push() gives the message a new key under the conversation, which fires onChildAdded here
        // and on the other device.
        messagesRef!!.push().setValue(message)
        val prefs = getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
        // The sender's details come from preferences; they are what the receiver's entry shows as
        // the other person.
        val myDetails = UserDetails(
            prefs.getInt(GlobalStuffs.PREF_USER_ID, 0), prefs.getString(GlobalStuffs.PREF_NAME, null),
            prefs.getString(GlobalStuffs.PREF_EMAIL_ID, null), uid,
            prefs.getString(GlobalStuffs.PREF_USER_PHOTO, null)
        )
        // The sender's own entry always has an unread count of 0.
        myEntry!!.setValue(conversation(to, peer, message, 0))
        val peerEntry = entry(to, uid)
        // Reads the receiver's count once and writes it back plus one. A missing count gives 1,
        // and 2 becomes 3.
        peerEntry.child("unreadCount").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                peerEntry.setValue(conversation(uid, myDetails, message, (snapshot.value as? Long ?: 0L) + 1))
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        binding.editGchatMessage.setText("")
        // Asks the server to notify the receiver; both outcomes are ignored.
        ApiInterface.createAuth(this, prefs.getString(GlobalStuffs.PrefToken, "")!!)
            .pushNotification(prefs.getInt(GlobalStuffs.PREF_EVENT_ID, 0), to, text)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {}
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {}
            })
    }

    /**
     * The layout of a conversation entry, which ConversationsActivity reads back field by field.
     */
    private fun conversation(to: String, user: UserDetails, message: Map<String, Any>, unread: Long) =
        mapOf("location" to location, "to" to to, "user" to user, "lastMessage" to message, "unreadCount" to unread)

    companion object {
        /** The preference holding the user's chat id, which the server gives out once. */
        const val PREF_CHAT_TOKEN = "chat_token"

        // The root of the default database.
        fun database(): DatabaseReference = FirebaseDatabase.getInstance().getReference()

        /** The user's entry for the conversation with `to` in the list of conversations. */
        fun entry(user: String, to: String): DatabaseReference =
            database().child("users").child(user).child("conversations").child(to)

        // created_at milliseconds become a Date; the third field is always null here.
        fun message(snapshot: DataSnapshot) = Messages(
            snapshot.key,
            snapshot.child("message").value as String?,
            null,
            snapshot.child("file").value as String?,
            (snapshot.child("created_at").value as Long?)?.let { Date(it) },
            snapshot.child("created_by").value as String?
        )

        // delegate_id is stored as a number, read as Long and narrowed to Int.
        fun userDetails(snapshot: DataSnapshot) = UserDetails(
            (snapshot.child("delegate_id").value as Long?)?.toInt(),
            snapshot.child("name").value as String?,
            snapshot.child("email").value as String?,
            snapshot.child("uuid").value as String?,
            snapshot.child("photo").value as String?
        )

        /**
         * Signs the user in to chat with the chat id the server registered for them (asking the
         * server the first time), then gives the id.
         */
        fun signIn(activity: Activity, then: (String) -> Unit) {
            // A saved chat token skips the server request; only a successful sign-in calls then.
            val prefs = activity.getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE)
            val saved = prefs.getString(PREF_CHAT_TOKEN, null)
            if (saved != null) {
                FirebaseAuth.getInstance().signInWithCustomToken(saved).addOnCompleteListener(activity) {
                    if (it.isSuccessful) then(FirebaseAuth.getInstance().currentUser!!.uid)
                }
                return
            }
            // With no saved token, the server is asked for one.
            ApiInterface.createAuth(activity, prefs.getString(GlobalStuffs.PrefToken, "")!!)
                .createFirebaseID(prefs.getInt(GlobalStuffs.PREF_EVENT_ID, 0))
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                        val body = response.body()
                        if (body == null) {
                            // No body means an error response, which is reported with its code and
                            // error text.
                            Global().errorMessage(response.code(), response.errorBody()?.string(), activity)
                            return
                        }
                        val answer = JSONObject(body.string())
                        // The token is stored only when status is true and the token is non-empty.
                        // The recursive call then takes the saved-token path.
                        if (answer.optBoolean("status") && answer.optString("chat_token").isNotEmpty()) {
                            prefs.edit().putString(PREF_CHAT_TOKEN, answer.getString("chat_token")).apply()
                            signIn(activity, then)
                        } else {
                            Toast.makeText(activity, answer.optString("message"), Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        Global().errorMessage(t, activity)
                    }
                })
        }
    }
}
