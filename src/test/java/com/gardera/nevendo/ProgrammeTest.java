/*
 * Covers the programme screens: the day-by-day programme, the abstract schedule with favourites
 * and a category filter, the session screen with sub-sessions and slides, and the ask, rate and
 * live-ask screens it leads to. Most tests sign in and open the abstract schedule through
 * openAbstractSchedule. They then read adapters directly, as ProgramSession objects through
 * firstSession or as item counts through count, to check state the views do not show as text. The
 * ask and rate activities are launched with empty intents after a session screen has been opened.
 * Server lists are measured before an action and compared after it.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.gardera.nevendo.model.ProgramSession;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ProgrammeTest extends AppTest {
  /**
   * Waits for a session title so that the list has loaded from the server before callers read its
   * adapter.
   */
  private void openAbstractSchedule() {
    app.tap("Abstract Schedule");
    assertTrue(app.waitFor(() -> app.find("Opening Plenary") != null));
  }

  /** The first session of the first day's abstract list. */
  private ProgramSession firstSession() {
    ListView list = app.current().findViewById(R.id.lvList);
    // Position 0 is whichever session the list currently holds first.
    return (ProgramSession) list.getAdapter().getItem(0);
  }

  /**
   * Works for ListView and Spinner alike, since both are AdapterViews. Every item is counted,
   * including an All entry.
   */
  private int count(String id) {
    return ((AdapterView<?>) app.find(id)).getAdapter().getCount();
  }

  @Test
  public void theProgrammeHasAPagePerDayAndARowOpensItsDetails() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Programme");
    // Tea Break shows that the first day's page has loaded; the other day tabs are checked only as
    // labels.
    assertTrue(app.waitFor(() -> app.find("Tea Break") != null));
    assertNotNull(app.find("10 Mar 2027"));
    assertNotNull(app.find("11 Mar 2027"));
    app.tap("12 Mar 2027");
    // A day with no sessions shows the empty text.
    assertTrue(app.waitFor(() -> app.find("No programmes on this day.") != null));
    app.tap("10 Mar 2027");
    app.tap("Opening Plenary");
    assertEquals(SessionDetailsActivity.class, app.current().getClass());
    // The tapped row passes its session id, 11, as the _id extra.
    assertEquals(11, app.current().getIntent().getIntExtra("_id", 0));
  }

  @Test
  public void aFavouriteIsKeptByTheServerAndTogglesBack() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    openAbstractSchedule();
    // The favourite is a string code, 20 before the tap and 10 after, and a tap toggles between
    // the two.
    assertEquals("20", firstSession().getFavorite());
    app.tap("ivFavorite");
    // The new value is read back from the adapter item once the server answers, hence the wait.
    assertTrue(app.waitFor(() -> "10".equals(firstSession().getFavorite())));
    app.back();
    // Reopening reloads the list, so reading 10 shows the favourite was kept by the server and not
    // only in the list.
    openAbstractSchedule();
    assertEquals("10", firstSession().getFavorite());
    app.tap("ivFavorite");
    assertTrue(app.waitFor(() -> "20".equals(firstSession().getFavorite())));
    app.tap("Health Policy");
    // Choosing the Health Policy category removes Opening Plenary from the list.
    assertTrue(app.waitFor(() -> app.find("Opening Plenary") == null));
  }

  @Test
  public void theSessionScreenShowsSubSessionsAndTheAskScreenSendsAQuestion() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    openAbstractSchedule();
    app.tap("Opening Plenary");
    // A schedule row opens ProgramScheduleActivity, not the details screen that a programme row
    // opens.
    assertEquals(ProgramScheduleActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Closing Remarks") != null));
    app.tap("Keynote: Pandemic Preparedness");
    // Tapping a sub-session shows its description at once, without a wait.
    assertNotNull(app.find("Lessons for the next outbreak."));
    app.back();
    app.tap("PPT");
    // The slides tap both counts a view on the server for sub-session 12 and sends an intent
    // outside whose address ends with the slide path.
    assertTrue(app.waitFor(() -> server.programme.pptViews(12) == 1));
    assertTrue(app.outside().get(0).endsWith("web/slides-keynote"));

    // The count is taken first, so the new question is found at index before.
    int before = server.programme.questions().size();
    // Launched with an empty intent after the session screen, it lists that session's
    // sub-sessions.
    app.launch(ProgramSessionAskActivity.class, new Intent());
    assertEquals(2, count("spinnerSubSession")); // only the sub-sessions open to questions
    assertTrue(app.waitFor(() -> count("spinnerSpeaker") > 1));
    app.current().recreate(); // as on a rotation, the restored spinner reports its pick with no view
    assertTrue(app.waitFor(() -> count("spinnerSpeaker") > 1));
    assertEquals(2, count("spinnerSpeaker")); // "All" and the keynote's one speaker
    app.tap("Submit");
    // Submit checks the speaker first, then the query text.
    assertEquals("Please Choose a Speaker", ShadowToast.getTextOfLatestToast());
    app.tap("Helen Park");
    app.tap("Submit");
    assertEquals("Please enter a query", ShadowToast.getTextOfLatestToast());
    app.type("etQuery", "How do we fund surge capacity?");
    app.tap("Submit");
    // A successful submit returns to ProgramScheduleActivity, and the question posted names
    // sub-session 12 and speaker 110.
    assertTrue(app.waitFor(() -> app.current() instanceof ProgramScheduleActivity));
    List<JsonObject> asked = server.programme.questions();
    assertEquals(before + 1, asked.size());
    assertEquals(12, asked.get(before).get("id").getAsInt());
    assertEquals(110, asked.get(before).get("speaker").getAsInt());
  }

  @Test
  public void aRatingNeedsStarsAndAnInvalidTokenSignsOut() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    openAbstractSchedule();
    app.tap("Opening Plenary");
    assertTrue(app.waitFor(() -> app.find("Closing Remarks") != null));
    app.launch(ProgramSessionRateActivity.class, new Intent());
    app.type("etNote", "Clear and useful");
    app.tap("Submit");
    // A note alone is refused until stars are given.
    assertEquals("Pls rate the session", ShadowToast.getTextOfLatestToast());
    app.type("ratingBarSession", "4");
    app.tap("Submit");
    assertTrue(app.waitFor(() -> app.current() instanceof ProgramScheduleActivity));
    assertTrue(app.waitFor(() -> app.find("llAsk") != null)); // the session is live
    JsonObject rated = server.programme.ratings().get(0);
    // The rate is stored as a number and compared with zero tolerance.
    assertEquals(4.0, rated.get("rate").getAsDouble(), 0);
    assertEquals("Clear and useful", rated.get("note").getAsString());

    app.launch(ProgramSessionRateActivity.class, new Intent());
    // A bad token is written straight to preferences. The server refuses the next submit, the app
    // returns to EventSwitchingActivity, and no second rating is stored.
    app.current().getSharedPreferences(GlobalStuffs.PREFNAME, Context.MODE_PRIVATE).edit()
        .putString(GlobalStuffs.PrefToken, "not-a-token").commit();
    app.type("ratingBarSession", "3");
    app.tap("Submit");
    assertTrue(app.waitFor(() -> app.current() instanceof EventSwitchingActivity));
    assertEquals(1, server.programme.ratings().size());
  }

  @Test
  public void aSessionWithoutSubSessionsHasNothingToRate() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    openAbstractSchedule();
    app.tap("11 Mar 2027");
    ViewGroup pager = app.current().findViewById(R.id.viewpager);
    ((Spinner) pager.getChildAt(1).findViewById(R.id.spinner)).setSelection(1); // Health Policy
    assertTrue(app.waitFor(() -> app.find("Workshop: Financing Health Systems") != null));
    app.tap("Workshop: Financing Health Systems");
    assertEquals(ProgramScheduleActivity.class, app.current().getClass());
    app.launch(ProgramSessionRateActivity.class, new Intent());
    app.type("ratingBarSession", "4");
    app.tap("Submit");
    // This session has no sub-sessions, so the rate screen refuses the rating and stays open.
    assertEquals("Rating is not allowed for this session", ShadowToast.getTextOfLatestToast());
    assertEquals(ProgramSessionRateActivity.class, app.current().getClass());
  }

  @Test
  public void aYoutubeLiveButtonOpensTheStreamWhereASpeakerIsAsked() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    openAbstractSchedule();
    app.tap("Opening Plenary");
    assertTrue(app.waitFor(() -> app.find("Closing Remarks") != null));
    // Two getParent calls climb from the title text to the row that holds its live links.
    View panel = (View) app.find("Panel: Vaccine Equity").getParent().getParent();
    ViewGroup panelLinks = panel.findViewById(R.id.ll_live);
    // The first live link opens ProgramSessionAskLiveActivity with its stream.
    app.tap(panelLinks.getChildAt(0));
    assertEquals(ProgramSessionAskLiveActivity.class, app.current().getClass());
    assertNotNull(app.find("YouTube video gHs2026panel"));
    app.tap("Panel: Vaccine Equity");
    app.tap("Daniel Reyes");
    app.type("etQuery", "Which regions lag most?");
    // With the box ticked, the posted question carries id 13 and show_member 20.
    app.tap("checkbox");
    int before = server.programme.questions().size();
    app.tap("Submit");
    assertTrue(app.waitFor(() -> server.programme.questions().size() == before + 1));
    JsonObject asked = server.programme.questions().get(before);
    assertEquals(13, asked.get("id").getAsInt());
    assertEquals("20", asked.get("show_member").getAsString());
  }
}
