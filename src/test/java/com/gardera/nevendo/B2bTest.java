/*
 * Each test signs in through the launcher, books meetings between users 101 and 102 with book,
 * then switches user with signInAs. It checks the meetings list on B2bSummaryActivity, where each
 * row reads as date, slot and status.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Meetings between Amara (101) and Daniel (102) of the first event; each test books its own day. */
public class B2bTest extends AppTest {
  /**
   * Opens the booking screen for userId with type 30 and waits for the slot spinner and three
   * dates. It then picks the date, waits for a slot to be selected and taps btnBook.
   */
  private void book(int userId, String date) {
    app.launch(B2BMeetingScheduleActivity.class, new Intent().putExtra("_id", userId).putExtra("type", 30));
    assertTrue(app.waitFor(() -> app.find("spSlot") != null && ((Spinner) app.find("spDate")).getCount() == 3));
    app.tap("spDate");
    app.tap(date);
    app.waitFor(() -> ((Spinner) app.find("spSlot")).getSelectedItem() != null);
    Activity screen = app.current();
    // Remembering the latest toast keeps an old toast from an earlier step from counting as the
    // answer.
    Toast before = ShadowToast.getLatestToast();
    app.tap("btnBook");
    // Booked (the screen closes) or refused (a toast says why).
    app.waitFor(() -> app.current() != screen || ShadowToast.getLatestToast() != before);
  }

  private boolean toast(String text) {
    // True once the newest toast carries exactly this text.
    return app.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  private void signInAs(String key) {
    // Starts again from the event list, so that the next key signs in from scratch.
    app.launch(EventSwitchingActivity.class, new Intent());
    app.waitFor(() -> app.find("GHS 2026") != null);
    signIn("GHS 2026", key);
    waitForHome();
  }

  private void meetings(String who) {
    app.launch(B2bSummaryActivity.class, new Intent().putExtra("_title", "B2B Meetings"));
    app.waitFor(() -> app.find(who) != null);
  }

  @Test
  public void aBookedMeetingIsPendingUntilTheOtherPartyAcceptsIt() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // The new meeting takes the day's first slot, 10:00-10:30, as the list check below expects.
    book(102, "2027-03-10");
    assertTrue(toast("Meeting requested"));
    waitForHome();
    app.tap("B2B Meetings");
    assertTrue(app.waitFor(() -> app.find("2027-03-10 10:00-10:30 · Pending") != null));

    signInAs("daniel.reyes@example.org");
    meetings("Amara Okafor");
    app.tap("Amara Okafor");
    app.tap("Accept");
    assertTrue(app.waitFor(() -> app.find("2027-03-10 10:00-10:30 · Confirmed") != null));
  }

  @Test
  public void theOtherPartyRejectsWithANoteAndEitherSideCancels() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    book(102, "2027-03-11");
    // A second booking on the same day takes the next slot, 10:30-11:00, because a taken slot is
    // no longer offered.
    book(102, "2027-03-11");
    signInAs("daniel.reyes@example.org");
    meetings("Amara Okafor");
    app.tap("spDate");
    app.tap("2027-03-11");
    app.tap("2027-03-11 10:00-10:30 · Pending");
    app.tap("Reject");
    // The note field is found by its hint text.
    app.type("Add a note (optional)", "Fully booked that morning");
    app.tap("Reject");
    assertTrue(app.waitFor(() -> app.find("2027-03-11 10:00-10:30 · Rejected") != null));
    app.tap("2027-03-11 10:30-11:00 · Pending");
    // Tapped twice: first the button, then the confirmation, which has the same label.
    app.tap("Cancel meeting");
    app.tap("Cancel meeting");
    assertTrue(app.waitFor(() -> app.find("2027-03-11 10:30-11:00 · Cancelled") != null));

    signInAs("amara.okafor@example.org");
    meetings("Daniel Reyes");
    app.tap("spDate");
    app.tap("2027-03-11");
    app.tap("2027-03-11 10:00-10:30 · Rejected");
    assertTrue(app.screen().contains("Fully booked that morning"));
  }

  @Test
  public void statusFiltersTakenSlotsAndSelfBooking() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // Two screens on the same free slot: the second booking of it is refused.
    app.launch(B2BMeetingScheduleActivity.class, new Intent().putExtra("_id", 102).putExtra("type", 30));
    assertTrue(app.waitFor(() -> ((Spinner) app.find("spDate")).getCount() == 3));
    app.tap("spDate");
    app.tap("2027-03-12");
    // This screen keeps 10:00-10:30 selected while book, on a second screen, takes that slot.
    assertTrue(app.waitFor(() -> "10:00-10:30".equals(((Spinner) app.find("spSlot")).getSelectedItem())));
    book(102, "2027-03-12");
    // book's own screen has closed, which leaves this older screen in front with its stale slot.
    assertTrue(app.current() instanceof B2BMeetingScheduleActivity);
    app.tap("btnBook");
    assertTrue(toast("This slot is already booked"));
    // The taken slot is no longer offered.
    assertTrue(app.waitFor(() -> "10:30-11:00".equals(((Spinner) app.find("spSlot")).getSelectedItem())));
    app.back();

    // 101 is the signed-in user's own id, so the server refuses the booking.
    book(101, "2027-03-12");
    assertTrue(toast("Self appointment is not allowed"));
    app.back();

    meetings("Daniel Reyes");
    app.tap("spDate");
    app.tap("2027-03-12");
    assertTrue(app.waitFor(() -> app.find("2027-03-12 10:00-10:30 · Pending") != null));
    // Ticking cbPending hides pending meetings, the only ones on this day, so the list is empty;
    // unticking it brings them back.
    app.tap("cbPending");
    assertTrue(app.waitFor(() -> app.find("No meetings") != null));
    assertNull(app.find("Daniel Reyes"));
    app.tap("cbPending");
    assertTrue(app.waitFor(() -> app.find("Daniel Reyes") != null));
  }
}
