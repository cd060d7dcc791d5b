/*
 * Runs the one-to-one chat screen end to end against the stub server. The first test sends two
 * messages from a chat opened the way a profile opens it. It then checks them in the conversation
 * list, in the reopened chat, in the pushes the server records for the peer, and as unread
 * messages once the peer signs in on the same phone. The second test reopens the same conversation
 * through a different set of extras. It checks that blank input changes neither the list nor the
 * push count, and that the newest conversation is listed first.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.model.UserDetails;

import org.junit.Test;

public class ChatTest extends AppTest {
  /**
   * The peer's chat id serves both as the extra the chat is opened with and as the key whose
   * server pushes are read, so both uses must stay equal.
   */
  private static final String DANIEL = "chatDanielReyes102";

  /** Opens the chat with Daniel as his profile does. */
  private void chatFromProfile() {
    // Carries the profile model, display name and uuid together. The second test reaches the same
    // chat through toID and touserid instead and expects the earlier message there, so both routes
    // must lead to this id.
    Intent i = new Intent();
    i.putExtra("_model", new UserDetails(102, "Daniel Reyes", "daniel.reyes@example.org", DANIEL, null));
    i.putExtra("name", "Daniel Reyes");
    i.putExtra("uuid", DANIEL);
    app.launch(ChatActivity.class, i);
  }

  /**
   * Each sent message needs both steps: the text typed into the message field, then the Send tap.
   */
  private void say(String text) {
    app.type("edit_gchat_message", text);
    app.tap("Send");
  }

  @Test
  public void messagesSentFromAProfileShowInTheConversationsAndReachThePeer() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    chatFromProfile();
    say("Hello Daniel");
    say("See you at the keynote");
    assertNotNull(app.find("Hello Daniel"));
    // Pushes arrive asynchronously, so the check polls. Only the later message is awaited, and its
    // text is prefixed with the sender's display name.
    assertTrue(app.waitFor(() -> server.pushesTo(DANIEL).contains("Amara Okafor: See you at the keynote")));
    app.back();
    app.tap("Chat");
    assertEquals(ConversationsActivity.class, app.current().getClass());
    assertNotNull(app.find("Daniel Reyes"));
    assertNotNull(app.find("See you at the keynote"));
    app.tap("Daniel Reyes");
    assertEquals(ChatActivity.class, app.current().getClass());
    assertNotNull(app.find("Hello Daniel"));
    assertNotNull(app.find("See you at the keynote"));

    // Daniel, signed in on this phone, finds the conversation unread and the messages received.
    app.back();
    app.back();
    // The two backs leave the chat and then the conversation list. The left icon then gives access
    // to Logout, and the wait for the event list ensures the sign-out finished before the peer
    // signs in.
    app.tap("ivleftIcon");
    app.tap("Logout");
    app.waitFor(() -> app.current() instanceof EventSwitchingActivity);
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    app.tap("Chat");
    assertNotNull(app.find("Amara Okafor"));
    // The badge must read at least two, one for each message sent above. Using >= rather than ==
    // tolerates other unread messages for this user.
    assertTrue(Integer.parseInt(((TextView) app.find("tvCount")).getText().toString()) >= 2);
    app.tap("Amara Okafor");
    assertNotNull(app.find("text_gchat_message_other"));
    assertNotNull(app.find("See you at the keynote"));
  }

  @Test
  public void theSupportDeskOpensTheSameChatAnEmptyMessageIsNotSentAndTheNewestComesFirst() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    chatFromProfile();
    say("Are you at the help desk?");
    app.back();
    Intent i = new Intent();
    i.putExtra("chattype", "single");
    i.putExtra("toID", DANIEL);
    i.putExtra("tousername", "Daniel Reyes");
    i.putExtra("touserid", DANIEL);
    app.launch(ChatActivity.class, i);
    assertNotNull(app.find("Daniel Reyes"));
    assertNotNull(app.find("Are you at the help desk?"));
    // Both counts are taken before the blank send. A message of only spaces must leave the list
    // length and the peer's push count unchanged.
    int pushes = server.pushesTo(DANIEL).size();
    RecyclerView list = app.current().findViewById(R.id.recycler_gchat);
    int shown = list.getAdapter().getItemCount();
    say("   ");
    assertEquals(shown, list.getAdapter().getItemCount());
    assertEquals(pushes, server.pushesTo(DANIEL).size());

    app.back();
    Intent other = new Intent();
    other.putExtra("toID", "chatHelpDesk");
    other.putExtra("tousername", "Help Desk");
    // This chat is opened with only toID and tousername, without chattype or touserid.
    app.launch(ChatActivity.class, other);
    say("Where is hall B?");
    app.back();
    app.tap("Chat");
    RecyclerView conversations = app.current().findViewById(R.id.recycler);
    // Child 0 is the top row. The Help Desk chat was written to last, so it must sit above the
    // peer's older conversation.
    assertEquals("Help Desk", ((TextView) conversations.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    assertEquals("Daniel Reyes", ((TextView) conversations.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
  }
}
