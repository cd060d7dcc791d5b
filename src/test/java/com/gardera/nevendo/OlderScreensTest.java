/*
 * Drives older screens reached from the home grid and drawer: event details with its days and
 * categories, session questions and ratings, abstracts with search and an image zoom, the chat
 * setting and awards. Most tests sign in, wait for home, then tap by visible text. Network results
 * are awaited with `waitFor` before anything is read. `openDay1` gathers the shared path to the
 * first day's programme. Some views, such as the zoom image and the chat switch, are fetched by
 * resource id, so they can be read while hidden or across screen changes.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import apps.corbelbiz.ifcon.ProgramDetailsListActivity;
import apps.corbelbiz.ifcon.ProgramScheduleActivity;
import apps.corbelbiz.ifcon.ProgramSessionAskActivity;
import apps.corbelbiz.ifcon.ProgramSessionRateActivity;
import apps.corbelbiz.ifcon.Updates.AbstractViewActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The older version's screens that the menus start: event details, abstracts, settings, awards. */
public class OlderScreensTest extends AppTest {
  /**
   * Leaves the first day's programme open, with its sessions loaded, for the session tests.
   */
  private void openDay1() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Event Details");
    assertTrue(app.waitFor(() -> app.find("Day 1, 10 Mar") != null));
    app.tap("Day 1, 10 Mar");
    assertEquals(ProgramDetailsListActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Opening plenary") != null));
  }

  @Test
  public void eventDetailsShowTheEventAndADayOpensItsProgrammeByCategory() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Event Details");
    assertTrue(app.waitFor(() -> app.find("Global Health Summit 2026") != null));
    assertNotNull(app.find("Three days on health systems, prevention and digital care."));
    // The event runs three days, so no fourth day is listed.
    assertNull(app.find("Day 4, 13 Mar"));
    app.tap("ivMap");
    // `screen()` prints each intent sent outside as a "sent outside:" line and clears the record,
    // so the map tap must show a VIEW of a geo URI.
    assertTrue(app.screen().contains("sent outside: android.intent.action.VIEW geo:6.4281,3.4219?q=Lagos Continental Centre"));
    app.tap("Day 1, 10 Mar");
    assertTrue(app.waitFor(() -> app.find("Data for prevention workshop") != null));
    // Tapping the spinner opens its list, and tapping Workshops picks that category; the pick
    // reaches the listener on the next layout.
    app.tap("spinner");
    app.tap("Workshops");
    // Filtering to Workshops drops the plenary but keeps the workshop session.
    assertTrue(app.waitFor(() -> app.find("Opening plenary") == null));
    assertNotNull(app.find("Data for prevention workshop"));
  }

  @Test
  public void aSessionTakesAQuestionAndARating() {
    openDay1();
    app.tap("Opening plenary");
    assertEquals(ProgramScheduleActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Daniel Reyes") != null));
    assertNotNull(app.find("Welcome address"));
    app.tap("llAsk");
    // Waits for both the ask screen and its speaker, as the speaker arrives from the network after
    // the screen opens.
    assertTrue(app.waitFor(() -> app.current() instanceof ProgramSessionAskActivity && app.find("Daniel Reyes") != null));
    app.tap("btOk");
    // An empty query is refused with a toast, and the screen stays open.
    assertEquals("Pls enter a query", ShadowToast.getTextOfLatestToast());
    app.type("etQuery", "How do cities fund resilience?");
    app.tap("btOk");
    // A posted query finishes the ask screen, returning to the schedule.
    assertTrue(app.waitFor(() -> app.current() instanceof ProgramScheduleActivity));
    assertEquals("Query posted  successfully", ShadowToast.getTextOfLatestToast());
    app.tap("llRate");
    assertTrue(app.waitFor(() -> app.current() instanceof ProgramSessionRateActivity));
    // On a `RatingBar`, `type` sets the rating by parsing the text, here 4.0 stars.
    app.type("ratingBarSession", "4");
    app.tap("btOk");
    assertTrue(app.waitFor(() -> app.current() instanceof ProgramScheduleActivity));
  }

  @Test
  public void abstractsAreSearchedAndOneOpensWithItsImage() {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    app.tap("Abstracts");
    assertTrue(app.waitFor(() -> app.find("Text reminders and clinic attendance") != null));
    View search = app.find("btn_search");
    search.performClick();
    search.performClick(); // two searches at once: each answer replaces the list, so it ends with two rows
    app.settle();
    // The unfiltered search returns two abstracts, so two rows mean both replies replaced the list
    // rather than adding to it.
    assertEquals(2, ((RecyclerView) app.find("recycler")).getAdapter().getItemCount());
    app.type("edt_search", "malaria");
    app.tap("btn_search");
    // The malaria search leaves out the text reminders abstract, and the malaria one stays listed.
    assertTrue(app.waitFor(() -> app.find("Text reminders and clinic attendance") == null));
    assertNotNull(app.find("Malaria trends in coastal cities"));
    app.type("edt_search", "no such abstract");
    app.tap("btn_search");
    // A search with no match empties the list; an empty search then brings back the full list.
    assertTrue(app.waitFor(() -> app.find("Malaria trends in coastal cities") == null));
    app.type("edt_search", "");
    app.tap("btn_search");
    assertTrue(app.waitFor(() -> app.find("Malaria trends in coastal cities") != null));
    app.tap("Malaria trends in coastal cities");
    assertEquals(AbstractViewActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Retrospective cohort.") != null));
    // The image loads after the text, so the test waits for a drawable before tapping it.
    assertTrue(app.waitFor(() -> ((ImageView) app.find("ivAd")).getDrawable() != null));
    app.tap("ivAd");
    // Looked up by resource id, not with `find`, because `find` only returns shown views and this
    // one stays hidden until the image is tapped.
    ImageView zoom = app.current().findViewById(R.id.zoomimageview);
    assertTrue(app.waitFor(() -> zoom.isShown() && zoom.getDrawable() != null));
    app.back();
    // Back hides the zoom instead of leaving the screen; the reference kept from before shows it
    // is now GONE.
    assertEquals(View.GONE, zoom.getVisibility());
  }

  @Test
  public void anAbstractTheServerNoLongerHasIgnoresATapOnItsImage() {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    // The test server has no abstract 999, which brings the "Abstract not found" toast.
    GlobalStuffs.setabstractID("999");
    app.launch(AbstractViewActivity.class, new Intent());
    assertTrue(app.waitFor(() -> "Abstract not found".equals(ShadowToast.getTextOfLatestToast())));
    app.tap("ivAd");
    // With no abstract loaded, tapping the image leaves the zoom hidden.
    assertEquals(View.GONE, app.current().findViewById(R.id.zoomimageview).getVisibility());
  }

  @Test
  public void aSettingChangedStaysChanged() {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    app.tap("ivleftIcon");
    app.tap("My Settings");
    Switch chat = app.current().findViewById(R.id.switch2chat);
    // Waits for the switch to be enabled before reading its state, so the value checked is the one
    // loaded for this person.
    assertTrue(app.waitFor(chat::isEnabled));
    assertFalse(chat.isChecked());
    // Taps the switch by its text, which toggles it and saves the setting.
    app.tap("Block chat");
    assertTrue(app.waitFor(() -> "Settings updated".equals(ShadowToast.getTextOfLatestToast())));
    app.back();
    app.tap("My Settings");
    // Reopening makes a new screen, so the switch is looked up again; checked now means the change
    // was kept.
    Switch again = app.current().findViewById(R.id.switch2chat);
    assertTrue(app.waitFor(again::isEnabled));
    assertTrue(again.isChecked());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void awardsShowTheirCategoriesAndWinners() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Awards");
    assertTrue(app.waitFor(() -> app.find("Best abstract") != null));
    app.settle(); // each winner's picture is saved, then the rows are drawn again from the saved copy
    assertNotNull(app.find("Research excellence"));
    assertNotNull(app.find("Priya Nair"));
  }
}
