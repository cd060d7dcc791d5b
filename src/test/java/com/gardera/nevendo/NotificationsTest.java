/*
 * Exercises notification handling through the shared `app` driver: the in-app notifications list,
 * its detail screen, and messages pushed to the messaging service. The list shows read state only
 * as a text colour, so the read test compares a row's colour before and after opening it, and
 * checks it against a row left untouched. The zone test changes the JVM-wide default time zone and
 * puts it back in a finally block. The push test reads the notification shade as text and also
 * checks the posted notification's channel through the system `NotificationManager`.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotificationsTest extends AppTest {
  /**
   * Read and unread rows differ only in their title colour, so tests compare these values with
   * each other, never with fixed colours.
   */
  private int colour(String title) {
    return ((TextView) app.find(title)).getCurrentTextColor();
  }

  @Test
  public void aNotificationOpensAndIsMarkedRead() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Notifications");
    // The list loads over the network, so the test waits for the row before sampling its colour as
    // the unread one.
    assertTrue(app.waitFor(() -> app.find("Keynote moved to Hall A") != null));
    int unread = colour("Keynote moved to Hall A");
    app.tap("Keynote moved to Hall A");
    assertEquals(apps.corbelbiz.ifcon.NotificationDetailsActivity.class, app.current().getClass());
    assertTrue(app.find("The opening keynote starts at 09:30 in Hall A.") != null);
    // Two backs close the detail screen and then the list, so tapping Notifications again builds
    // the list afresh with the new read state.
    app.back();
    app.back();
    app.tap("Notifications");
    // Ends only when the row is shown with a changed colour, because the read state can arrive
    // after the row is first drawn.
    assertTrue(app.waitFor(() -> app.find("Keynote moved to Hall A") != null
        && colour("Keynote moved to Hall A") != unread));
    // The notification that was not opened keeps the unread colour, so only the opened one
    // changed.
    assertEquals(unread, colour("Welcome to GHS 2026"));
  }

  @Test
  public void aNotificationsTimeIsShownInThePhonesZone() {
    TimeZone zone = TimeZone.getDefault();
    // Kolkata is UTC+05:30, so a notification sent at 07:15 UTC must read 12:45 on this phone.
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    try {
      signIn("GHS 2026", "amara.okafor@example.org");
      waitForHome();
      app.tap("Notifications");
      assertTrue(app.waitFor(() -> app.find("Keynote moved to Hall A") != null));
      assertNotNull(app.find("12:45, 09 Mar 2027")); // sent at 07:15 UTC
    } finally {
      // The default zone is JVM-wide, so it is restored even when an assertion fails, or later
      // tests would run in Kolkata time.
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void aPushedMessageAppearsInTheShade() throws Exception {
    app.push(new Intent().putExtra("title", "Doors open").putExtra("message", "Hall B opens at 10:00"));
    // The first push has no image, so its shade line ends straight after the quoted text, with no
    // [picture] mark.
    assertEquals("notification \"Doors open\" \"Hall B opens at 10:00\"\n", app.shade());
    NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    // The channel id named by the first posted notification must resolve to a channel registered
    // with the manager.
    assertNotNull(manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId()));
    app.push(new Intent().putExtra("title", "Posters").putExtra("message", "In the foyer")
        .putExtra("image", server.baseUrl() + "files/banner.png"));
    // Uses contains because the first notification is still in the shade; the whole shade is the
    // failure message.
    assertTrue(app.shade(), app.shade().contains("notification \"Posters\" \"In the foyer\" [picture]"));
  }
}
