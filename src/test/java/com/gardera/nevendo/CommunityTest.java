/*
 * Exercises the community feed: the terms dialog shown before the feed, paging and tag search,
 * creating, liking and deleting a post, comments with replies and likes, UTC comment times shown
 * in the device zone, and a post report recorded by the server. openCommunity signs in and accepts
 * the terms only if they are asked for. The first test signs in as another user and expects the
 * dialog to appear. text reads a view's text by resource id through app.find, which looks views up
 * by name.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.community.PostActivity;
import com.gardera.nevendo.community.PostReportActivity;

import java.io.File;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Community;

public class CommunityTest extends AppTest {
  /** Signs in as Amara (event 1) and opens the community, accepting its terms when asked. */
  private void openCommunity() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Community");
    // Waits for either the terms dialog or the feed, since this user may already have accepted the
    // terms. The final assert then waits for the feed itself.
    app.waitFor(() -> app.find("Accept") != null || app.find("Keynote") != null);
    if (app.find("Accept") != null) {
      app.tap("Accept");
    }
    assertTrue(app.waitFor(() -> app.find("Keynote") != null));
  }

  private String text(int id) {
    // Turns the id into its resource entry name, because app.find takes names rather than ids.
    return ((TextView) app.find(app.current().getResources().getResourceEntryName(id))).getText().toString();
  }

  @Test
  public void theFeedShowsPostsAfterTheTermsLoadsMoreAndSearchesATag() {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    app.tap("Community");
    assertNotNull(app.find("Community Terms"));
    assertNull(app.find("Keynote"));
    app.tap("Accept");
    assertTrue(app.waitFor(() -> app.find("Keynote") != null));
    // The feed pages five posts at a time; find scrolls down to the next page.
    assertTrue(app.waitFor(() -> app.find("Welcome to GHS 2026") != null));
    // More than five items can only mean a second page was appended to the first.
    assertTrue(((RecyclerView) app.current().findViewById(R.id.rvPosts)).getAdapter().getItemCount() > 5);

    TextView desc = (TextView) app.find("Anyone working on #vaccines want to meet at the lunch break?");
    Spanned text = (Spanned) desc.getText();
    // Clicks the first clickable span in the description, here the #vaccines tag. Keynote leaving
    // the list shows the feed was filtered to that tag.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(desc);
    assertTrue(app.waitFor(() -> app.find("Keynote") == null));
    assertNotNull(app.find("Lunch meetup"));
    assertNotNull(app.find("Showing #vaccines (tap to show all)"));
  }

  @Test
  public void aPostIsCreatedLikedAndDeletedByItsAuthorOnly() {
    openCommunity();
    app.tap("btPost");
    // Posting with no title, description or attachment is refused with this toast.
    assertEquals("Write something or attach a file to post", ShadowToast.getTextOfLatestToast());
    app.type("edtPostTitle", "Poster session");
    app.type("edtPostDesc", "Come by board 12");
    app.tap("btAttach");
    ShadowActivity feed = Shadows.shadowOf(app.current());
    Intent pick = feed.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    // Answers the picker request with a local image as if the user chose it, so the new post
    // carries an attachment.
    feed.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("stubs/server/files/user.png").getAbsoluteFile())));
    // Text typed here is later found on the post's comment screen.
    app.type("edt_comment", "Board 12");
    app.tap("btPost");
    assertTrue(app.waitFor(() -> app.find("Poster session") != null));
    assertTrue(app.find("rrAttachments").isShown());
    // A post with no likes shows a single space, not 0.
    assertEquals(" ", text(R.id.tvLikeCount));
    // Three taps go like, unlike, like, so the count read after reopening is 1.
    app.tap("llLike");
    app.tap("llLike");
    app.tap("llLike");
    app.tap("llComment");
    assertNotNull(app.find("Board 12"));
    app.back();
    // Back returns to the feed, which must list the post again before its like count is read.
    assertTrue(app.waitFor(() -> app.current() instanceof PostActivity && app.find("Poster session") != null));
    assertEquals("1", text(R.id.tvLikeCount));

    // One's own post offers Delete; others' offer Report only.
    app.tap("imgMore");
    assertNull(app.find("Report"));
    // The first Delete is the menu item and the second confirms it.
    app.tap("Delete");
    app.tap("Delete");
    assertTrue(app.waitFor(() -> app.find("Poster session") == null));
    // With the own post gone, imgMore now resolves to a post by another author, whose menu has no
    // Delete.
    app.tap("imgMore");
    assertNull(app.find("Delete"));
    assertNotNull(app.find("Report"));
  }

  @Test
  public void commentsRepliesAndCommentLikes() {
    openCommunity();
    app.tap("llComment");
    assertTrue(app.waitFor(() -> app.find("Will the sessions be recorded?") != null));
    // The existing comment already has one reply and shows it with this label.
    assertNotNull(app.find("1 replies"));
    app.tap("btSend");
    // Sending an empty comment only shows this toast.
    assertEquals("Write a comment", ShadowToast.getTextOfLatestToast());
    app.type("edtComment", "Yes, on the event site");
    app.tap("btSend");
    assertTrue(app.waitFor(() -> app.find("Yes, on the event site") != null));

    // The first reply button belongs to the comment just added, as the header quoting its author
    // and text shows.
    app.tap("tvReply");
    assertTrue(app.waitFor(() -> app.find("Replies") != null && app.find("Amara Okafor: Yes, on the event site") != null));
    app.type("edtComment", "Thanks");
    app.tap("btSend");
    assertTrue(app.waitFor(() -> app.find("Thanks") != null));
    app.tap("tvLike");
    app.back();
    // Back on the comments, the reply preview ends with the new reply.
    assertTrue(app.waitFor(() -> app.find("Comments") != null && text(R.id.tvReply2).endsWith(" Thanks")));
    app.tap("tvReply");
    assertTrue(app.waitFor(() -> app.find("Thanks") != null));
    // Reopening the replies reads the like from the server again, so Liked and a count of 1 show
    // it was stored.
    assertEquals("Liked", text(R.id.tvLike));
    assertEquals("1", text(R.id.tvLikeCount));
  }

  @Test
  public void aCommentsTimeIsReadAsUtcAndShownInTheLocalZone() {
    openCommunity();
    View post = app.find("Day two");
    // Climbs from the title text to the first ancestor holding a comment button, so the comments
    // of this particular post are opened.
    while (post.findViewById(R.id.llComment) == null) {
      post = (View) post.getParent();
    }
    app.tap(post.findViewById(R.id.llComment));
    assertTrue(app.waitFor(() -> app.find("Will the sessions be recorded?") != null));
    // Two parents up from the comment text is the comment row that holds its time view.
    View row = (View) app.find("Will the sessions be recorded?").getParent().getParent();
    // The JVM default is saved so the finally block can restore it and later tests keep their
    // zone.
    TimeZone zone = TimeZone.getDefault();
    try {
      TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
      // The zone is set before the tap, so the shown time is formatted in that zone.
      app.tap(row.findViewById(R.id.tvTime));
      // 18:05 UTC is 23:35 in India.
      assertNotNull(app.find(" 11:35 PM, 12 Dec 26  Saturday"));
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void aReportNamesThePostItWasOpenedFor() {
    openCommunity();
    RecyclerView list = app.current().findViewById(R.id.rvPosts);
    // Child 0, the top post, is reported, and the server must record it by its id, post 6.
    app.tap(list.getChildAt(0).findViewById(R.id.imgMore));
    app.tap("Report");
    assertEquals(PostReportActivity.class, app.current().getClass());
    app.tap("Submit");
    // Submitting without a reason is refused with this toast.
    assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast());
    app.tap("Harassment");
    app.tap("Submit");
    assertTrue(app.waitFor(() -> app.current() instanceof PostActivity));
    // Reports are read for event 1, the event openCommunity signs into. The entry names the post
    // id and the chosen reason.
    assertTrue(Community.of(server).reports(1).contains("post 6: Harassment"));
  }
}
