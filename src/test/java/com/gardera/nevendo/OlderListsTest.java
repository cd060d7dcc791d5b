/*
 * Covers older list screens: the saved-notes list, the scanned-contacts tab, the camera permission
 * screen and the sponsor list. A shared helper opens a list, deletes its first person, checks the
 * toast, then opens the list again to prove the deletion reached the server. The notes and
 * contacts tests differ only in the intent they hand it. One intent names a screen class, and the
 * other carries a fragment name for `FragmentHost` to show. The remaining tests drive a single
 * screen each and check toasts, permission requests or intents sent outside the app.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import apps.corbelbiz.ifcon.CameraPermissionCheck;
import apps.corbelbiz.ifcon.DelegateNotesActivity;
import apps.corbelbiz.ifcon.SavedNotesList;
import apps.corbelbiz.ifcon.fragments.ContactsScannedFragment;
import apps.corbelbiz.ifcon.sponsorlist.SponsorListActivity;

import driver.FragmentHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The older version's saved-notes list, scanned-contacts tab, camera permission screen and sponsor list. */
public class OlderListsTest extends AppTest {
  /** Deletes the first person shown, then opens the list again: the server no longer has them. */
  private void deleteFirstAndReopen(Intent screen, String done) {
    // An intent with no component is the fragment case: for example, the scanned-contacts intent
    // carries only the FRAGMENT extra, so `FragmentHost` is launched to show that fragment.
    app.launch(screen.getComponent() == null ? FragmentHost.class : SavedNotesList.class, screen);
    // Both people must be listed before deleting, so the delete below acts on a loaded list whose
    // first row is Daniel Reyes.
    assertTrue(app.waitFor(() -> app.find("Daniel Reyes") != null && app.find("Priya Nair") != null));
    // Taps the first view shown whose id name or text is "delete", which is the button on the
    // first row.
    app.tap("delete");
    assertTrue(app.waitFor(() -> app.find("Daniel Reyes") == null));
    // Each list's own confirmation toast is passed in as done.
    assertEquals(done, ShadowToast.getTextOfLatestToast());
    // Leaving and relaunching makes the list load again from the server rather than keep what the
    // screen held.
    app.back();
    app.launch(screen.getComponent() == null ? FragmentHost.class : SavedNotesList.class, screen);
    assertTrue(app.waitFor(() -> app.find("Priya Nair") != null));
    assertNull(app.find("Daniel Reyes"));
  }

  @Test
  public void aNoteSavedOnTheDelegatePageIsListedAndADeleteThereRemovesIt() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // The notes screen is launched with an empty intent, so the delegate it saves for is set here
    // beforehand.
    GlobalStuffs.setDelegateID("102");
    app.launch(DelegateNotesActivity.class, new Intent());
    app.type("etNotes", "Ask about the trial");
    // The note is saved for delegate 102 and should then appear in the saved-notes list that the
    // helper opens.
    app.tap("btOk");
    // `setClassName` gives this intent a component, so the helper launches `SavedNotesList` rather
    // than `FragmentHost`.
    deleteFirstAndReopen(new Intent().setClassName("com.gardera.nevendo", SavedNotesList.class.getName()), "Note deleted");
    app.launch(DelegateNotesActivity.class, new Intent());
    // The reopened notes page shows an empty field, so the deleted note is gone there as well.
    assertEquals("", ((TextView) app.find("etNotes")).getText().toString());
  }

  @Test
  public void notesListTheServerRefusesLetsGoOfTheScreen() {
    app.launch(SavedNotesList.class, new Intent()); // not signed in: the server refuses the list
    // `dialog()` is null unless a dialog is showing and visible, so this checks that the refusal
    // leaves no dialog in front of the screen.
    assertNull(app.dialog());
  }

  @Test
  public void scannedContactsDeleteAContact() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    deleteFirstAndReopen(new Intent().putExtra(FragmentHost.FRAGMENT, ContactsScannedFragment.class.getName()),
        "Contact deleted");
  }

  @Test
  public void scannedContactsLeftBeforeAGuestsInvalidTokenReplyDoNotCrash() {
    app.tap("GHS 2026");
    app.tap("Continue as guest");
    // The result is not asserted here; the final assertion checks the screen once the reply has
    // arrived.
    app.waitFor(() -> app.current() instanceof HomeActivity);
    FragmentManager screens = ((FragmentActivity) app.current()).getSupportFragmentManager();
    ContactsScannedFragment tab = new ContactsScannedFragment();
    // Container id 0 adds the tab without placing it in any layout. It is removed at once, so its
    // network request is still pending when it leaves.
    screens.beginTransaction().add(0, tab).commit();
    screens.beginTransaction().remove(tab).commit();
    app.settle(); // the "Invalid Token" reply reaches the removed tab
    // Still on home means the late reply to the removed tab did not crash or replace the screen.
    assertTrue(app.current() instanceof HomeActivity);
  }

  @Test
  public void cameraPermissionCheckAsksForTheCameraAndSaysWhenDenied() {
    app.launch(CameraPermissionCheck.class, new Intent());
    CameraPermissionCheck screen = (CameraPermissionCheck) app.current();
    // The permission request is made on launch, so it is already recorded by the time the screen
    // is current.
    assertNotNull(shadowOf(screen).getLastRequestedPermission());
    assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    // Calls the screen's result callback directly, as the system would after the person denies the
    // camera.
    screen.onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void sponsorListShowsTheClassesAndATapOpensTheSponsorsSite() {
    app.launch(SponsorListActivity.class, new Intent());
    assertNotNull(app.find("PLATINUM"));
    assertNotNull(app.find("GOLD"));
    // Taps the first shown view whose id name is img, the first sponsor's logo.
    app.tap("img");
    // Intents without a component are recorded as "action data". Exactly one entry means the tap
    // sent one intent outside, and it is a VIEW of an http address.
    assertEquals(1, app.outside().size());
    assertTrue(app.outside().get(0).startsWith("android.intent.action.VIEW http"));
  }
}
