/*
 * Sends one-to-one and group chat messages through Firebase Realtime Database, and uploads photos
 * to Firebase Storage first so that their download URL becomes the message content. Text goes
 * straight from send or sendGroup to uploadMessage or uploadMessageGroup, while a photo reaches
 * them only from the upload's success callback. A one-to-one message is written twice, under
 * conversations/<location>/<sender> and conversations/<location>/<recipient>, with the same push
 * key. Each user's users/<id>/conversations/<otherId> entry stores that shared location. Group
 * messages get one copy per member under GroupInfo/<group>/msgs/<memberId>. After a one-to-one
 * write, a push notification is requested over HTTP with Volley.
 */
package apps.corbelbiz.ifcon.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    /**
     * send and sendGroup read only type, content and image from the message they are given; owner,
     * fromid, timestamp, isRead and messageID are only kept here.
     */
    MessageOwner owner;
    MessageType type;
    String content;
    Double timestamp;
    Boolean isRead;
    Bitmap image;
    String fromid;
    String messageID;
    /**
     * These references are set up for every instance, including ones built just to hold data, so
     * each Message reads the Firebase singletons when it is constructed.
     */
    final DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
    final DatabaseReference userref = ref.child("users");
    final StorageReference storageref = FirebaseStorage.getInstance().getReference();
    /**
     * This is read once, at construction, and a Firebase user must already be signed in:
     * getCurrentUser() returns null otherwise, and getUid() would then throw.
     */
    final String currentUserID = FirebaseAuth.getInstance().getCurrentUser().getUid();
    final DatabaseReference convref = ref.child("conversations");


    /**
     * Leaves every data field null, but the field initializers above still run, so the Firebase
     * references and currentUserID are set here too.
     */
    Message() {
    }

    public Message(MessageOwner owner, String fromid, MessageType type, String content, Double timestamp, Boolean isRead, String messageID, Bitmap image) {
        this.owner = owner;
        this.fromid = fromid;
        this.type = type;
        this.content = content;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.image = image;
        this.messageID = messageID;
    }


    /**
     * Sends the given message (not this one) to the user toID. Only the text and photo cases
     * exist, so a location or doc message writes nothing.
     */
    public void send(Message message, final String toID) {

        if (currentUserID != null) {
            switch (message.type) {
                case text:
                    final Map messageMap = new HashMap();
                    messageMap.put("type", "text");
                    messageMap.put("content", message.content);
                    messageMap.put("fromID", currentUserID);
                    messageMap.put("toID", toID);
                    // A server placeholder that becomes the server's epoch milliseconds on write,
                    // so message order does not depend on device clocks.
                    messageMap.put("timestamp", ServerValue.TIMESTAMP);
                    messageMap.put("isRead", false);
                    uploadMessage(messageMap, toID);
                    break;

                case photo:
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Photo messages need a non-null image. Quality 100 keeps full JPEG quality
                    // here, while group photos use 70.
                    message.image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] data = baos.toByteArray();
                    // Each photo gets a path of its own under this user's folder, so an upload never
                    // replaces an earlier message's file.
                    UploadTask uploadTask = storageref.child("messagePics").child(currentUserID).child(ref.push().getKey()).putBytes(data);
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Toast.makeText(AppController.getInstance(), "Photo not sent, try again", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                            // The stored content is this download URL as a string, so readers load
                            // the picture from Storage through it.
                            Uri downloadUrl = taskSnapshot.getDownloadUrl();
                            final Map messageMap = new HashMap();
                            messageMap.put("type", "photo");
                            messageMap.put("content", downloadUrl.toString());
                            messageMap.put("fromID", currentUserID);
                            messageMap.put("toID", toID);
                            messageMap.put("timestamp", ServerValue.TIMESTAMP);
                            messageMap.put("isRead", false);
                            uploadMessage(messageMap, toID);
                        }
                    });
                    break;

            }
        }

    }

    /**
     * location is the group key under GroupInfo. The map has no toID because uploadMessageGroup
     * copies the message to each member instead.
     */
    public void sendGroup(Message message, final String location) {

        if (!currentUserID.equals(null)) {
            switch (message.type) {
                case text:
                    final Map messageMap = new HashMap();
                    messageMap.put("type", "text");
                    messageMap.put("content", message.content);
                    messageMap.put("fromID", currentUserID);
                    messageMap.put("timestamp", ServerValue.TIMESTAMP);
                    // A boolean, as markMessagesReadforGroup's equalTo(false) matches booleans only.
                    messageMap.put("isRead", false);
                    uploadMessageGroup(messageMap, location);
                    break;
                case photo:
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 70 gives smaller files for group photos, which are then copied to
                    // every member.
                    message.image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    byte[] data = baos.toByteArray();
                    UploadTask uploadTask = storageref.child("messagePics").child(currentUserID).child(ref.push().getKey()).putBytes(data);
                    uploadTask.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Toast.makeText(AppController.getInstance(), "Photo not sent, try again", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                            Uri downloadUrl = taskSnapshot.getDownloadUrl();
                            final Map messageMap = new HashMap();
                            messageMap.put("type", "photo");
                            messageMap.put("content", downloadUrl.toString());
                            messageMap.put("fromID", currentUserID);
                            messageMap.put("timestamp", ServerValue.TIMESTAMP);
                            messageMap.put("isRead", false);
                            uploadMessageGroup(messageMap, location);
                        }
                    });
            }
        }

    }

    /**
     * Looks up the sender's entry for toID once. If it exists, its location names the existing
     * conversation. If not, a new conversation node is created and both users are indexed to it.
     */
    public void uploadMessage(final Map messagemap, final String toID) {
        if (currentUserID != null) {
            userref.child(currentUserID).child("conversations").child(toID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        String location = dataSnapshot.child("location").getValue().toString();
                        // push() creates a new key under the sender's copy, and the recipient copy
                        // below reuses user.getKey(), so both copies of one message share an id.
                        final DatabaseReference user = convref.child(location).child(currentUserID).push();
                        user.setValue(messagemap);
                        final DatabaseReference reciever = convref.child(location).child(toID).child(user.getKey());
                        reciever.setValue(messagemap);
                        SendNotifiSingle(messagemap,toID);
                    } else {
                        Log.e("curre " + currentUserID, " toid " + toID);
                        final DatabaseReference conversation = convref.push();
                        final DatabaseReference userMessage = conversation.child(currentUserID).push();
                        // The recipient copy and both index entries are written only from this
                        // completion callback, after the sender's copy has been written.
                        userMessage.setValue(messagemap, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                conversation.child(toID).child(userMessage.getKey()).setValue(messagemap);
                                Map<String, String> conversationMap = new HashMap<>();
                                // databaseReference is
                                // conversations/<location>/<sender>/<messageKey>, so two
                                // getParent() steps reach the new conversation's key, the same as
                                // conversation.getKey().
                                String location = databaseReference.getParent().getParent().getKey();
                                conversationMap.put("location", location);
                                conversationMap.put("chattype", "single");
                                // Both users get the same location, so whichever of them sends
                                // next takes the dataSnapshot.exists() branch and joins this
                                // conversation.
                                userref.child(currentUserID).child("conversations").child(toID).setValue(conversationMap);
                                userref.child(toID).child("conversations").child(currentUserID).setValue(conversationMap);
                                SendNotifiSingle(messagemap,toID);
                            }
                        });
                    }
                }

                // If the read is cancelled, nothing is written and no notification is sent.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }
    /**
     * Follows the same steps as uploadMessage, but addValueEventListener stays attached, so
     * onDataChange runs again on each later change to this conversation entry.
     */
    public void uploadMessage_old(final Map messagemap, final String toID) {
        if (currentUserID != null) {
            userref.child(currentUserID).child("conversations").child(toID).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        String location = dataSnapshot.child("location").getValue().toString();
                        final DatabaseReference user = convref.child(location).child(currentUserID).push();
                        user.setValue(messagemap);
                        final DatabaseReference reciever = convref.child(location).child(toID).child(user.getKey());
                        reciever.setValue(messagemap);
                        SendNotifiSingle(messagemap,toID);
                    } else {
                        Log.e("curre " + currentUserID, " toid " + toID);
                        final DatabaseReference conversation = convref.push();
                        final DatabaseReference userMessage = conversation.child(currentUserID).push();
                        userMessage.setValue(messagemap, new DatabaseReference.CompletionListener() {
                            @Override
                            public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {
                                conversation.child(toID).child(userMessage.getKey()).setValue(messagemap);
                                Map<String, String> conversationMap = new HashMap<>();
                                String location = databaseReference.getParent().getParent().getKey();
                                conversationMap.put("location", location);
                                conversationMap.put("chattype", "single");
                                userref.child(currentUserID).child("conversations").child(toID).setValue(conversationMap);
                                userref.child(toID).child("conversations").child(currentUserID).setValue(conversationMap);
                                SendNotifiSingle(messagemap,toID);
                            }
                        });
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Asks the notification endpoint to notify toID with a GET request whose query carries the
     * stored token, the recipient id, the encoded content and the stored badge as the title.
     */
    private void SendNotifiSingle(Map messagemap, final String toID) {
        GlobalStuffs globalStuffs = new GlobalStuffs();
        SharedPreferences sharedPreferences = AppController.getInstance().getSharedPreferences(
                globalStuffs.PrefName, Context.MODE_PRIVATE);
        // the message text is user input, so it is encoded before going into the query string
        String messageText;
        try {
            // URLEncoder turns spaces into '+' and escapes '&' and '=', so content such as "a&b c"
            // becomes "a%26b+c" and cannot split the query.
            messageText = URLEncoder.encode(String.valueOf(messagemap.get("content")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java platforms always support UTF-8, so this raw fallback only covers the checked
            // exception the API declares.
            messageText = String.valueOf(messagemap.get("content"));
        }
        String url = globalStuffs.sendNotificationURL
                + "&token=" + sharedPreferences.getString(globalStuffs.PrefToken, "")
                + "&fcm_user_id=" + toID
                + "&message=" + messageText
                + "&title=" + sharedPreferences.getString(globalStuffs.PrefBadge, "")
                + "&msg_id=123";

        url.replace(" ", "%20");
        // Spaces left in the unencoded parts, such as a title "Gold Member", become
        // "Gold%20Member" here; the message text has none left after URLEncoder.
        JsonObjectRequest request = new JsonObjectRequest(url.replace(" ", "%20"), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("cat", "urlprDet  urlprDe response>>>>>>>>>>>>" + response.toString());
                // getBoolean and getString throw JSONException when "status" or "msg" is missing,
                // and that is only logged below.
                try {
                    if (!response.getBoolean("status")) {
                        if (response.getString("msg").contentEquals("Invalid Token")) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    Log.d("pat", "erorr" + e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed or timed-out request is only logged; the chat message has already been
                // written by then.
                VolleyLog.d("cat", "urlEveDet Error: " + error.getMessage());
            }
        });

        // 2000 ms timeout and no retries, so the same notification is not sent more than once.
        request.setRetryPolicy(new DefaultRetryPolicy(
                2000,
                0,
                1.0f));
        // The request goes on the application-wide Volley queue, and Volley delivers the listeners
        // above on the main thread.
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Marks as read only the caller's own copies of the messages in the conversation with toID;
     * the other user's copies keep their isRead value. If no conversation entry exists, nothing
     * happens.
     */
    public void markMessagesRead(final String toID) {
        if (currentUserID != null) {
            userref.child(currentUserID).child("conversations").child(toID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        final String location = dataSnapshot.child("location").getValue().toString();
                        // The query returns only children whose isRead is false, so messages
                        // already marked true are not written again.
                        convref.child(location).child(currentUserID).orderByChild("isRead").equalTo(false).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
for (DataSnapshot unreadMessage : dataSnapshot.getChildren()){
    // Each update is a separate single-field write, so other fields of the message stay as they
    // are.
    convref.child(location).child(currentUserID).child(unreadMessage.getKey()).child("isRead").setValue(true);
}
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * groupID is the same key that uploadMessageGroup receives as location, and only the caller's
     * copies under msgs/<currentUserID> are changed.
     */
    public void markMessagesReadforGroup(final String groupID) {
        if (currentUserID != null) {
            final DatabaseReference messages = ref.child("GroupInfo").child(groupID).child("msgs").child(currentUserID);
            messages.orderByChild("isRead").equalTo(false).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot unreadMessage : dataSnapshot.getChildren()){
                            messages.child(unreadMessage.getKey()).child("isRead").setValue(true);
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Writes one copy of the message for each member of the group at location, and all copies
     * share a single key.
     */
    public void uploadMessageGroup(final Map messagemap, final String location) {
        final DatabaseReference messages = ref.child("GroupInfo").child(location).child("msgs");
        // push().getKey() only creates a key on the client and writes nothing. Creating it once,
        // outside the loop, gives every member's copy the same msgid.
        final String msgid = messages.push().getKey();
        Log.d("msgid     ", msgid);
        // The members are read once, so the message goes to those in the group now.
        ref.child("GroupInfo").child(location).child("users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot member : dataSnapshot.getChildren()) {
                    // Each member child must have an "id" value, since getValue() on a missing
                    // child is null and toString() would then throw. The sender gets a copy too if
                    // they are listed.
                    messages.child(member.child("id").getValue().toString()).child(msgid).setValue(messagemap);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }


    public void LeaveGroup() {

    }
}
