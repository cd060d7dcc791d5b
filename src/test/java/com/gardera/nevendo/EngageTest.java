/*
 * Checks that answers given in the quiz, the opinion poll, event feedback and the profile are
 * stored and shown again when the screen reopens. It also checks that the quiz and feedback refuse
 * partial submissions. The last test opens the offline refresh and the about page from the side
 * menu. checked reads a choice's state by its label, and photoWidth reads the profile photo's
 * size.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EngageTest extends AppTest {
  private boolean checked(String option) {
    // The view found by the label must implement Checkable, such as a radio button.
    return ((Checkable) app.find(option)).isChecked();
  }

  @Test
  public void quizAndPollAnswersAreKeptOnlyOnceAllAreAnswered() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Quiz");
    app.waitFor(() -> app.find("Pancreas") != null);
    app.tap("Pancreas");
    // With only Pancreas chosen the quiz warns on Submit. Once Four is chosen as well, the answers
    // are kept.
    app.tap("Submit");
    assertNotNull(app.find("Please answer every question."));
    app.tap("Four");
    app.tap("Submit");
    app.back();
    app.tap("Quiz");
    // Both choices must come back checked after reopening, read from what Submit stored.
    assertTrue(app.waitFor(() -> app.find("Pancreas") != null && checked("Pancreas") && checked("Four")));
    app.back();
    app.tap("Opinion Poll");
    app.waitFor(() -> app.find("Vaccines") != null);
    app.tap("Vaccines");
    app.tap("Submit");
    app.back();
    app.tap("Opinion Poll");
    assertTrue(app.waitFor(() -> app.find("Vaccines") != null && checked("Vaccines")));
  }

  @Test
  public void feedbackIsRefusedUntilEveryRequiredFormIsAnswered() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Event Feedback");
    app.waitFor(() -> app.find("Good") != null);
    app.tap("Good");
    app.tap("Submit");
    assertNotNull(app.find("Please fill in every required field."));
    // The required text field is found by its prompt. Once it is filled, Submit returns to home.
    app.type("What should we improve?", "Longer breaks");
    app.tap("Submit");
    assertEquals(HomeActivity.class, app.current().getClass());
    app.tap("Event Feedback");
    assertTrue(app.waitFor(() -> app.find("Longer breaks") != null && checked("Good")));
  }

  @Test
  public void aProfileChangeAndANewPhotoAreShownAfterReopening() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("My Profile");
    app.waitFor(() -> app.find("Epidemiologist") != null);
    assertNotNull(app.find("Amara Okafor"));
    app.type("etdesignation", "Chief Epidemiologist");
    app.tap("btupdate");
    assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
    app.tap("ivPhoto");
    // The event image becomes the new photo. Its intrinsic width of 160 is how the reopened
    // profile proves that photo is shown.
    app.pick("stubs/server/files/event1.png");
    app.back();
    app.tap("My Profile");
    assertTrue(app.waitFor(() -> app.find("Chief Epidemiologist") != null && photoWidth() == 160));
  }

  private int photoWidth() {
    android.graphics.drawable.Drawable photo = ((android.widget.ImageView) app.find("ivPhoto")).getDrawable();
    // Returns 0 while no drawable is set, so the wait keeps polling instead of throwing during
    // loading.
    return photo == null ? 0 : photo.getIntrinsicWidth();
  }

  @Test
  public void offlineDataIsRefreshedAndTheDeveloperPageOpens() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("ivleftIcon");
    app.tap("Refresh Offline Data");
    assertTrue(app.waitFor(() -> app.find("Offline data refreshed") != null));
    app.tap("Back");
    app.tap("About the App");
    assertEquals(AppDeveloperActivity.class, app.current().getClass());
  }
}
