/*
 * Tests saved notes and badge scanning for a delegate. A note written on a profile is listed in
 * Saved Notes and reloaded when that profile's note screen reopens. Scanned badges join the
 * scanned lists and contacts, split by user type. An image without a code and a code from another
 * event are refused, and a guest cannot open Saved Notes. Here qr returns a prepared camera frame
 * named after the code rather than drawing one.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardera.nevendo.barscan.CaptureActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesAndScansTest extends AppTest {
  @Test
  public void aNoteOnAProfileIsListedInSavedNotes() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // Fatima is listed among the event's delegates only, not among the users who sign in.
    Intent profile = new Intent().putExtra("_id", 105).putExtra("_type", 30);
    app.launch(NotesActivity.class, profile);
    app.type("etNotes", "Ask about the trial");
    app.tap("btOk");
    // Saving the note returns to home and shows the Note saved toast.
    assertTrue(app.waitFor(() -> app.current() instanceof HomeActivity));
    assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
    app.tap("Saved Notes");
    assertTrue(app.waitFor(() -> app.find("Fatima Al-Sayed") != null));
    app.launch(NotesActivity.class, profile);
    assertTrue(app.waitFor(() -> app.find("Ask about the trial") != null));
  }

  @Test
  public void aScannedBadgeJoinsTheScannedListsAndMyContacts() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Scanned Delegates");
    app.tap("btScan");
    assertEquals(CaptureActivity.class, app.current().getClass());
    // This image carries no code, so capture reports that and stays on the camera screen.
    app.type("frame", "stubs/server/files/banner.png");
    app.tap("Capture");
    assertNotNull(app.find("No code found in the picture"));
    app.type("frame", qr("NVD-1-102-30"));
    app.tap("Capture");
    // The capture screen closes once a badge code is read.
    assertTrue(app.waitFor(() -> !(app.current() instanceof CaptureActivity)));
    app.back();
    app.tap("Scanned Delegates");
    assertTrue(app.waitFor(() -> app.find("Daniel Reyes") != null));
    app.back();
    app.tap("My Favourites");
    assertTrue(app.waitFor(() -> app.find("Fatima Al-Sayed") != null));
    app.tap("Fatima Al-Sayed");
    assertEquals(DelegateDetailsActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Fatima Al-Sayed") != null));
    app.back();
    app.tap("Scanned");
    assertTrue(app.waitFor(() -> app.find("Daniel Reyes") != null));
  }

  @Test
  public void eachScannedListShowsItsUserTypeAndAnUnknownCodeIsRefused() {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    // Each code gets a fresh capture screen. The last code belongs to no badge of this event, so
    // that screen stays open and the refusal toast is shown.
    for (String code : new String[] {"EXH-1-501-20", "NVD-1-101-30", "NVD-2-201-30"}) {
      app.launch(CaptureActivity.class, new Intent());
      app.type("frame", qr(code));
      app.tap("Capture");
    }
    assertEquals(CaptureActivity.class, app.current().getClass());
    assertEquals("No badge of this event has the code NVD-2-201-30", ShadowToast.getTextOfLatestToast());
    app.back();
    app.tap("Scanned Exhibitors");
    assertTrue(app.waitFor(() -> app.find("Meridian Diagnostics") != null));
    // Scanned Exhibitors holds only the exhibitor. The scanned delegate appears under Scanned
    // Contacts, which lists both.
    assertNull(app.find("Amara Okafor"));
    app.tap("Meridian Diagnostics");
    assertEquals(ExhibitorDetailsActivity.class, app.current().getClass());
    app.back();
    app.back();
    app.tap("Scanned Contacts");
    assertTrue(app.waitFor(() -> app.find("Meridian Diagnostics") != null && app.find("Amara Okafor") != null));
  }

  @Test
  public void aGuestIsNotShownSavedNotes() {
    app.tap("GHS 2026");
    app.tap("btGuest");
    waitForHome();
    app.tap("Saved Notes");
    assertNotNull(app.find("You should Login to Access this Feature"));
  }

  /** A picture of the badge with this code, as the camera would see it. */
  private static String qr(String code) {
    // The path is built from the code, so every code used needs a matching frame file.
    return "stubs/camera/frames/" + code + ".png";
  }
}
