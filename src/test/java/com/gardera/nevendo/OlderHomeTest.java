package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import apps.corbelbiz.ifcon.DelegateDetailsActivity;
import apps.corbelbiz.ifcon.DelegateNotesActivity;
import apps.corbelbiz.ifcon.HomeScreenActivity;
import apps.corbelbiz.ifcon.SpeakersListActivity;
import apps.corbelbiz.ifcon.Updates.AdvertisersActivity;
import apps.corbelbiz.ifcon.Updates.Community_wall_activity;
import apps.corbelbiz.ifcon.Updates.SupporterActivity;
import apps.corbelbiz.ifcon.sponsorlist.SponserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The older version's home screen, started as the host's am start does, and the screens it reaches. */
public class OlderHomeTest extends AppTest {
  private void home(String event, String key) {
    signIn(event, key);
    waitForHome();
    app.launch(HomeScreenActivity.class, new Intent());
  }

  /** Taps a tile, closing the sponsor adverts first when they cover the tiles. */
  private void tapTile(String tile) {
    if (app.find("tvclose") != null) {
      app.tap("tvclose");
    }
    app.tap(tile);
  }

  /** Opens a tile and waits for the word its screen shows, then comes back to the tiles. */
  private void opens(String tile, Class<?> screen, String word) {
    tapTile(tile);
    assertEquals(screen, app.current().getClass());
    assertTrue(word, app.waitFor(() -> app.find(word) != null));
    app.back();
  }

  @Test
  public void eachTileOpensItsScreenWithTheServersData() {
    home("GHS 2026", "amara.okafor@example.org");
    for (String tile : new String[] {"Event Details", "Program Schedule", "Speakers", "Delegates", "Sponsors",
        "Exhibitors", "Appointments", "Chat", "Abstract", "Logistics", "Support", "Awards", "Event Feedback",
        "Advertisement"}) {
      assertNotNull(tile, app.find(tile));
    }
    opens("Speakers", SpeakersListActivity.class, "Daniel Reyes");
    opens("Sponsors", SponserActivity.class, "Lakeside Labs");
    opens("Support", SupporterActivity.class, "Front desk");
    opens("Logistics", Community_wall_activity.class, "Flight itinerary");
    opens("Advertisement", AdvertisersActivity.class, "Northgate Medical College");
    opens("Event Feedback", ActivityWeb.class, "Event Feedback");
  }

  @Test
  public void aDelegateFoundBySearchIsMadeAFavouriteAndKeepsANote() {
    home("GHS 2026", "amara.okafor@example.org");
    tapTile("Delegates");
    assertTrue(app.waitFor(() -> app.find("Priya Nair") != null));
    app.type("etKeyword", "northgate");
    app.tap("btOk");
    assertTrue(app.waitFor(() -> app.find("Priya Nair") == null));
    app.tap("Daniel Reyes");
    assertEquals(DelegateDetailsActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("https://northgate.example.org/") != null));
    app.tap("llfvorite");
    assertTrue(app.waitFor(() -> "Added to favourites".equals(ShadowToast.getTextOfLatestToast())));
    app.tap("llnotes");
    app.type("etNotes", "Meet about the training courses");
    app.tap("btOk");
    assertTrue(app.waitFor(() -> "Note saved".equals(ShadowToast.getTextOfLatestToast())));
    app.tap("llnotes");
    assertEquals(DelegateNotesActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Meet about the training courses") != null));
  }

  @Test
  public void anAppTheServerSaysIsOutOfDateShowsTheUpdateDialog() {
    home("APREF 26", "kenji.watanabe@example.com");
    assertTrue(app.waitFor(() -> app.dialog() != null));
    assertNotNull(app.find("Update your app"));
    app.tap("Cancel");
    assertNull(app.dialog());
  }
}
