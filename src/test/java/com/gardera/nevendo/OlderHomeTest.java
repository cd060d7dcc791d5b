/*
 * Exercises HomeScreenActivity's tile home and the screens its tiles open. Each test first signs
 * in through the normal flow, then launches HomeScreenActivity with a bare intent. The helpers
 * build on one another: home signs in and launches, tapTile closes any advert before tapping, and
 * opens adds a class check, a wait and a return to the tiles. Tests check screen classes, toasts,
 * server-backed text and log lines. Some write preferences, GlobalStuffs state or the chat account
 * directly to set up delegate ids and tokens before the screen reads them.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import apps.corbelbiz.ifcon.DelegateDetailsActivity;
import apps.corbelbiz.ifcon.DelegateNotesActivity;
import apps.corbelbiz.ifcon.HomeScreenActivity;
import apps.corbelbiz.ifcon.SpeakersListActivity;
import apps.corbelbiz.ifcon.SpotQrCode;
import apps.corbelbiz.ifcon.Updates.AdvertisersActivity;
import apps.corbelbiz.ifcon.Updates.Community_wall_activity;
import apps.corbelbiz.ifcon.Updates.SupporterActivity;
import apps.corbelbiz.ifcon.sponsorlist.SponserActivity;

import com.gardera.nevendo.model.Delegate;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The older version's home screen, started as the host's am start does, and the screens it reaches. */
public class OlderHomeTest extends AppTest {
  /**
   * Signing in must come first: HomeScreenActivity gets an empty intent, so anything it needs
   * comes from the sign-in done just before.
   */
  private void home(String event, String key) {
    signIn(event, key);
    waitForHome();
    app.launch(HomeScreenActivity.class, new Intent());
  }

  /** Closes the sponsor adverts when they cover the tiles. */
  private void closeAds() {
    // The close button is tapped only when the advert is present, so tiles can be tapped whether
    // or not an advert shows.
    if (app.find("tvclose") != null) {
      app.tap("tvclose");
    }
  }

  private void tapTile(String tile) {
    closeAds();
    app.tap(tile);
  }

  /** Opens a tile and waits for the word its screen shows, then comes back to the tiles. */
  private void opens(String tile, Class<?> screen, String word) {
    tapTile(tile);
    // The class is checked right after the tap and before any wait, so the tile must start its
    // screen straight away.
    assertEquals(screen, app.current().getClass());
    // The word doubles as the assertion message, which names the screen whose data never appeared.
    assertTrue(word, app.waitFor(() -> app.find(word) != null));
    app.back();
  }

  @Test
  public void eachTileOpensItsScreenWithTheServersData() {
    home("GHS 2026", "amara.okafor@example.org");
    closeAds();
    // Every tile label must be present before any tile is tapped.
    for (String tile : new String[] {"Event Details", "Program Schedule", "Speakers", "Delegates", "Sponsors",
        "Exhibitors", "Appointments", "Chat", "Abstract", "Logistics", "Support", "Awards", "Event Feedback",
        "Advertisement"}) {
      assertNotNull(tile, app.find(tile));
    }
    app.answerPermissions(true); // the camera, which the home asks for when it starts
    opens("Speakers", SpeakersListActivity.class, "Daniel Reyes");
    opens("Sponsors", SponserActivity.class, "Lakeside Labs");
    opens("Support", SupporterActivity.class, "Front desk");
    // Logistics is handled by hand rather than through opens, because a document tap is tested
    // before going back.
    tapTile("Logistics");
    assertEquals(Community_wall_activity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Flight itinerary") != null));
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app on the device opens it
    app.tap("Flight itinerary");
    assertEquals("No corresponding applications found to open this", ShadowToast.getTextOfLatestToast());
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    app.back();
    opens("Advertisement", AdvertisersActivity.class, "Northgate Medical College");
    // The feedback tile opens ActivityWeb, which shows the tile's own name.
    opens("Event Feedback", ActivityWeb.class, "Event Feedback");
    tapTile("Chat");
    // Chat asks for a permission of its own. After it is granted, the test waits for
    // ConversationsActivity to become current.
    app.answerPermissions(true);
    assertTrue(app.waitFor(() -> app.current() instanceof ConversationsActivity));
  }

  @Test
  public void theSupportScreenLogsItsAddressWithoutTheToken() {
    home("GHS 2026", "amara.okafor@example.org");
    // Reads the stored sign-in token so that the log check below can look for it.
    String token = app.current().getSharedPreferences(GlobalStuffs.PrefName, 0).getString(GlobalStuffs.PrefToken, "");
    opens("Support", SupporterActivity.class, "Front desk");
    // At least one supportListURL line must exist, or the loop below would pass with nothing
    // checked.
    assertFalse(ShadowLog.getLogsForTag("supportListURL").isEmpty());
    for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("supportListURL")) {
      // Each logged line is checked, and the line is the assertion message, so a failure shows the
      // address that held the token.
      assertFalse(line.msg, line.msg.contains(token));
    }
  }

  @Test
  public void aDelegateFoundBySearchIsMadeAFavouriteAndKeepsANote() {
    home("GHS 2026", "amara.okafor@example.org");
    tapTile("Delegates");
    assertTrue(app.waitFor(() -> app.find("Priya Nair") != null));
    app.type("etKeyword", "northgate");
    app.tap("btOk");
    // Searching for an institution drops delegates who lack it. Waiting for one name to vanish
    // shows that the filtered list has replaced the full one.
    assertTrue(app.waitFor(() -> app.find("Priya Nair") == null));
    app.tap("Daniel Reyes");
    assertEquals(DelegateDetailsActivity.class, app.current().getClass());
    // The website text appears only once the details have loaded from the server.
    assertTrue(app.waitFor(() -> app.find("https://northgate.example.org/") != null));
    app.tap("llfvorite");
    // Both the favourite and the note are confirmed by toast text, which the test waits for since
    // the toast follows the server's reply.
    assertTrue(app.waitFor(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast())));
    app.tap("llnotes");
    app.type("etNotes", "Meet about the training courses");
    app.tap("btOk");
    assertTrue(app.waitFor(() -> "Note saved".equals(ShadowToast.getTextOfLatestToast())));
    app.tap("llnotes");
    // After saving, the notes tap lands on DelegateNotesActivity, which must list the new note.
    assertEquals(DelegateNotesActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Meet about the training courses") != null));
  }

  /** As Amara, opens a new appointment with Daniel at a place, on the days Event Details gave. */
  private void newAppointmentWithDaniel(String place) {
    home("GHS 2026", "amara.okafor@example.org");
    tapTile("Event Details");
    // Waiting for the first day's label ensures the days are stored before Appointments is opened.
    assertTrue(app.waitFor(() -> app.find("Day 1, 10 Mar") != null));
    app.back();
    tapTile("Appointments");
    app.tap("btNew");
    app.tap("btdelegate");
    app.tap("Daniel Reyes");
    // The place is typed last. Callers then set the times or submit.
    app.type("etloc", place);
  }

  @Test
  public void aRequestedAppointmentIsConfirmedByTheDelegateAsked() {
    newAppointmentWithDaniel("Hall A");
    app.tap("Request Appointment");
    // The row text must match in full: time range, the other delegate's name and the status.
    assertTrue(app.waitFor(() -> app.find("10:00 - 11:0  Daniel Reyes  (Requested)") != null));

    // Switches events and signs in again as the invited delegate, who should see the same
    // appointment waiting for them.
    app.launch(EventSwitchingActivity.class, new Intent());
    home("GHS 2026", "daniel.reyes@example.org");
    tapTile("Appointments");
    app.tap("10:00 - 11:0  Amara Okafor  (Waiting for you)");
    app.tap("Confirm Appointment");
    // Once it is confirmed, the dialog offers cancelling instead. After going back, the row shows
    // Confirmed.
    assertTrue(app.waitFor(() -> app.find("Cancel Appointment") != null));
    app.back();
    assertTrue(app.waitFor(() -> app.find("10:00 - 11:0  Amara Okafor  (Confirmed)") != null));
  }

  @Test
  public void aGuestRegistersOnTheSpotAndIsShownTheCode() {
    // A guest starts from the event picker without signing in, so home() is not used.
    app.tap("GHS 2026");
    app.tap("Continue as guest");
    app.waitFor(() -> app.current() instanceof HomeActivity);
    app.launch(HomeScreenActivity.class, new Intent());
    tapTile("Spot registration");
    app.type("etName", "Lena Park");
    app.type("etEmail", "lena.park@example.org");
    app.tap("btOk");
    assertTrue(app.waitFor(() -> app.current() instanceof SpotQrCode));
    // Only the SPOT-1- prefix of the code shown on the QR screen is checked.
    assertTrue(((TextView) app.find("tvName")).getText().toString().startsWith("SPOT-1-"));
  }

  @Test
  public void anAppTheServerSaysIsOutOfDateShowsTheUpdateDialog() {
    home("APREF 26", "kenji.watanabe@example.com");
    // The update dialog appears after the home starts, so the test waits for any dialog before
    // checking its title. Cancel must dismiss it.
    assertTrue(app.waitFor(() -> app.dialog() != null));
    assertNotNull(app.find("Update your app"));
    app.tap("Cancel");
    assertNull(app.dialog());
  }

  @Test
  public void twoSearchesAtOnceListEachDelegateOnce() {
    home("GHS 2026", "amara.okafor@example.org");
    tapTile("Delegates");
    assertTrue(app.waitFor(() -> app.find("Priya Nair") != null));
    View ok = app.find("btOk");
    // Two clicks without settling in between put two searches in flight at once.
    ok.performClick();
    ok.performClick(); // each answer replaces the list, so no delegate is listed twice
    // Lets both answers arrive before the list is read.
    app.settle();
    ListView list = (ListView) app.find("lvList");
    Set<String> names = new HashSet<>();
    // Names go into a set, so a delegate listed twice would make the set smaller than the adapter
    // count.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      names.add(((Delegate) list.getAdapter().getItem(i)).getName());
    }
    // More than one name keeps the test from passing on a list of one.
    assertTrue(names.size() > 1);
    assertEquals(list.getAdapter().getCount(), names.size());
  }

  @Test
  public void aDelegateTheServerDoesNotFindLetsChatAndPhotoBeTappedAndKeepsAnUnsavedNote() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // Id 999 is set directly, so the details screen asks for a delegate the server does not have.
    GlobalStuffs.setDelegateID("999");
    app.launch(DelegateDetailsActivity.class, new Intent());
    assertEquals("Delegate not found", ShadowToast.getTextOfLatestToast());
    // The chat button is tapped through its view. Without a chat sign-in it only toasts.
    app.tap(app.current().findViewById(R.id.btChat));
    assertEquals("Currently Not Logged in", ShadowToast.getTextOfLatestToast());
    app.tap("ivDP");
    app.tap("llnotes");
    app.type("etNotes", "Ask about the trial");
    app.tap("btOk");
    // Saving a note for the missing delegate leaves DelegateNotesActivity current and repeats the
    // not-found toast.
    assertEquals(DelegateNotesActivity.class, app.current().getClass());
    assertEquals("Delegate not found", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void addingAContactAsksAgainForTheContactsPermissionOnceDenied() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    GlobalStuffs.setDelegateID("102");
    app.launch(DelegateDetailsActivity.class, new Intent());
    app.tap("llcontact");
    // The first tap asks for the contacts permissions, which are denied here.
    app.answerPermissions(false);
    // after a denial the phone says to explain the request before asking again
    shadowOf(app.current().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
    shadowOf(app.current().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS, true);
    // Counts the entries app.outside held before the second tap, so the new request can be seen as
    // growth.
    int asked = app.outside().size();
    app.tap("llcontact");
    assertTrue(app.outside().size() > asked);
  }

  @Test
  public void anAppointmentFromNinePastTheHourTakesThePickedTimes() {
    newAppointmentWithDaniel("Hall B");
    // Each pair holds a button and the minute to pick, and both use hour 10.
    for (String[] time : new String[][] {{"btfrom", "9"}, {"btto", "30"}}) {
      app.tap(time[0]);
      ((TimePickerDialog) app.dialog()).updateTime(10, Integer.parseInt(time[1]));
      app.tap("OK");
    }
    app.tap("Request Appointment");
    // The row must show the start minute as 09, taken from the picker, and the end as 10:30.
    assertTrue(app.waitFor(() -> app.find("10:09 - 10:30  Daniel Reyes  (Requested)") != null));
  }

  @Test
  public void aChatSignInRefusedSaysTryAgain() {
    home("GHS 2026", "daniel.reyes@example.org");
    // the older sign-in kept the delegate id, whose chat account has another password
    app.current().getSharedPreferences(GlobalStuffs.PrefName, 0).edit().putString(GlobalStuffs.PrefDelegateID, "102").commit();
    // An account already exists for that chat email with a different password, so the app's
    // sign-in is refused. Signing out keeps the test from starting as that account.
    FirebaseAuth.getInstance().createUserWithEmailAndPassword("102@chat.example", "another password");
    FirebaseAuth.getInstance().signOut();
    app.answerPermissions(true); // the camera, which the home asks for when it starts
    tapTile("Chat");
    app.answerPermissions(true);
    // The refusal shows Try Again, and the screen stays on HomeScreenActivity.
    assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
    assertEquals(HomeScreenActivity.class, app.current().getClass());
  }

  @Test
  public void aGuestAfterASignedInVisitCanTapTheSponsorPanelsWebsite() {
    home("GHS 2026", "amara.okafor@example.org");
    // The guest session follows a full signed-in visit within the same test.
    app.launch(EventSwitchingActivity.class, new Intent());
    app.tap("GHS 2026");
    app.tap("Continue as guest");
    app.waitFor(() -> app.current() instanceof HomeActivity);
    app.launch(HomeScreenActivity.class, new Intent());
    app.tap("tvwebsite"); // the guest is refused the sponsors, so the panel has none to open
    // The tap leaves HomeScreenActivity current.
    assertEquals(HomeScreenActivity.class, app.current().getClass());
  }
}
