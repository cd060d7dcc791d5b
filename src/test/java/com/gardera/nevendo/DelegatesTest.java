/*
 * Drives the delegate and speaker screens end to end through the AppTest harness. Each test signs
 * in to an event, waits for the home screen, then taps through menus by visible text or view id.
 * It asserts on the texts shown, on toasts and on what the test server recorded. The helpers rows
 * and search assume a screen with lvList, etKeyword and btOk is current. Tests that tap a phone
 * number turn on Robolectric's activity checking, so an intent with no matching activity reaches
 * the app's fallback, then turn it off again before going on.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Delegates and speakers, a profile, and a session's details, rating and questions. */
public class DelegatesTest extends AppTest {

  /**
   * Counts every adapter item, not only the visible rows, so a paged list's trailing loading row
   * is counted too: five delegates plus that row gives the six asserted below.
   */
  private int rows() {
    return ((RecyclerView) app.find("lvList")).getAdapter().getItemCount();
  }

  /**
   * Types the words and presses OK. An empty string clears the filter, which brings the first page
   * back, as the first test shows.
   */
  private void search(String words) {
    app.type("etKeyword", words);
    app.tap("btOk");
  }

  @Test
  public void delegatesAreSearchedAndPaged() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Delegates");
    assertTrue(app.waitFor(() -> app.find("Lars Johansson") != null));
    assertEquals("a page of five and the loading row", 6, rows());

    search("reyes");
    // A matching search leaves exactly one item, with no loading row after it.
    assertTrue(app.waitFor(() -> rows() == 1));
    assertNotNull(app.find("Daniel Reyes"));

    search("zzz");
    // A search with no match shows the empty view, and the adapter holds nothing, not even a
    // loading row.
    assertTrue(app.waitFor(() -> app.find("tvEmpty") != null));
    assertEquals(0, rows());

    search("");
    // Clearing the search restores the same first page of five delegates plus the loading row.
    assertTrue(app.waitFor(() -> rows() == 6));
    // Oliver Grant is on the second page: scrolling down to him loads it.
    assertTrue(app.waitFor(() -> app.find("Oliver Grant") != null));
    app.tap("Oliver Grant");
    // The tap opens DelegateDetailsActivity at once, but the profile text arrives later, hence the
    // wait.
    assertTrue(app.current() instanceof DelegateDetailsActivity);
    assertTrue(app.waitFor(() -> app.find("Highland Hospital Trust") != null));
  }

  @Test
  public void speakersMenuListsTheSpeakers() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Speakers");
    assertTrue(app.waitFor(() -> app.find("Helen Park") != null));
    assertNotNull(app.find("Samuel Mensah"));
    // Two items and no extra row, unlike the delegate list's first page.
    assertEquals(2, rows());
  }

  @Test
  public void profileLeadsToTheSessionItsRatingAndQuestions() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Delegates");
    app.waitFor(() -> app.find("Daniel Reyes") != null);
    app.tap("Daniel Reyes");
    // The email appears only once the profile has loaded, so it marks the load for the checks that
    // follow.
    assertTrue(app.waitFor(() -> app.find("daniel.reyes@example.org") != null));
    assertNotNull(app.find("Northgate Medical College"));
    assertNotNull(app.find("About"));
    // The viewer may chat but not create meetings, and the event hides no menu.
    assertNotNull(app.find("llChat"));
    assertNull(app.find("llB2b"));
    assertNotNull(app.find("llContacts"));
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no dialer on the device
    app.tap("tvPhoneNo");
    // With activity checking on, no dialer resolves, and the tap falls back to this toast.
    assertEquals("No corresponding applications found to open this", ShadowToast.getTextOfLatestToast());
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

    // Notes and the photo each open their own activity. Back returns to the profile so that the
    // next tap finds its views.
    app.tap("llNotes");
    assertTrue(app.current() instanceof NotesActivity);
    app.back();
    app.tap("speakerImage");
    assertTrue(app.current() instanceof PhotoActivity);
    // The photo screen shows the profile's name as well as the image.
    assertNotNull(app.find("Daniel Reyes"));
    app.back();

    app.tap("Associated Sessions");
    app.tap("Panel: Vaccine Equity");
    assertTrue(app.current() instanceof SessionDetailsActivity);
    assertTrue(app.waitFor(() -> app.find("Opening Plenary") != null));
    assertNotNull(app.find("10 Mar 2027"));
    assertNotNull(app.find("Keynote: Pandemic Preparedness"));

    app.tap("btnRate");
    // The rating bar takes its value as typed text. The server must receive 4 unchanged, together
    // with the viewer's user id 101.
    app.type("rBar", "4");
    app.tap("btSubmit");
    // The rating is posted asynchronously, so the test waits until the server holds exactly one
    // under id 11 before reading it.
    assertTrue(app.waitFor(() -> server.delegates.ratings(11).size() == 1));
    List<JsonObject> ratings = server.delegates.ratings(11);
    assertEquals(4, ratings.get(0).get("rating").getAsInt());
    assertEquals(101, ratings.get(0).get("user_id").getAsInt());
    app.back();

    app.tap("btnQa");
    assertTrue(app.current() instanceof QAActivity);
    assertTrue(app.waitFor(() -> app.find("Helen Park") != null));
    app.current().recreate(); // as on a rotation, the restored spinner reports its pick with no view
    // After recreation the speaker list must be filled again, not left empty.
    assertTrue(app.waitFor(() -> app.find("Helen Park") != null));
    app.tap("btAsk");
    app.tap("OK");
    // Pressing OK with an empty query only shows a toast, and the server receives no question.
    assertEquals("Please enter your query", ShadowToast.getTextOfLatestToast());
    assertTrue(server.delegates.questions(11).isEmpty());

    app.tap("btAsk");
    app.type("Enter your query", "What did the last outbreak teach us?");
    app.tap("Ask as anonymous");
    app.tap("OK");
    // With the anonymous option chosen, the posted question carries sub-session 12, speaker 110
    // and show_status 20.
    assertTrue(app.waitFor(() -> server.delegates.questions(11).size() == 1));
    List<JsonObject> questions = server.delegates.questions(11);
    assertEquals(12, questions.get(0).get("subprogram_id").getAsInt());
    assertEquals(110, questions.get(0).get("speaker_id").getAsInt());
    assertEquals(20, questions.get(0).get("show_status").getAsInt());
  }

  @Test
  public void hiddenMenusAndUnknownTypes() {
    // APREF hides notes on profiles (delegate_detail_hide_menu).
    signIn("APREF 26", "kenji.watanabe@example.com");
    waitForHome();
    app.tap("Delegates");
    app.waitFor(() -> app.find("Mei Tanaka") != null);
    app.tap("Mei Tanaka");
    assertTrue(app.waitFor(() -> app.find("Pacific Tidal Power") != null));
    // Notes are hidden by the event setting, and chat and contacts are also absent for this viewer
    // on this event.
    assertNull(app.find("llNotes"));
    assertNull(app.find("llChat"));
    assertNull(app.find("llContacts"));

    // DelegateDetailsActivity reads _type and _id from the intent. Type 20 yields the Unknown Type
    // toast, while type 10 with id 202 loads a profile.
    app.launch(DelegateDetailsActivity.class, new Intent().putExtra("_type", 20).putExtra("_id", 1));
    assertEquals("Unknown Type", ShadowToast.getTextOfLatestToast());
    app.launch(DelegateDetailsActivity.class, new Intent().putExtra("_type", 10).putExtra("_id", 202));
    assertTrue(app.waitFor(() -> app.find("Windward Grid Services") != null));
  }

  @Test
  public void aVisitorWithAChatIdOpensTheChat() {
    signIn("APREF 26", "kenji.watanabe@example.com");
    waitForHome();
    // Opens the profile by intent with the same type 10 and id 202 that loaded a profile in the
    // previous test.
    app.launch(DelegateDetailsActivity.class, new Intent().putExtra("_type", 10).putExtra("_id", 202));
    assertTrue(app.waitFor(() -> app.find("Windward Grid Services") != null));
    app.tap("llChat");
    assertEquals(ChatActivity.class, app.current().getClass());
    // The chat screen is started with the profile's chat id in the uuid extra.
    assertEquals("chatLuciaFernandez202", app.current().getIntent().getStringExtra("uuid"));
  }
}
