/*
 * Checks how home menus gate access. A guest tapping a blocked menu is alerted and sent to the
 * event list, and a user without the menu's category is denied. A permitted menu opens its screen
 * and is counted by the server, a missing network leads to the offline screen, and a URL menu
 * loads a web view carrying a token. The badge screen and logout are checked as well.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Shadows;

public class MenuGatesTest extends AppTest {
  @Test
  public void aGuestIsSentToSignInFromAGuestBlockedMenu() {
    app.tap("GHS 2026");
    // The event tile followed by btGuest enters the event as a guest, without signing in.
    app.tap("btGuest");
    waitForHome();
    app.tap("Delegates");
    assertNotNull(app.find("You should Login to Access this Feature"));
    app.tap("OK");
    // OK on the alert leaves home for the event list.
    assertEquals(EventSwitchingActivity.class, app.current().getClass());
  }

  @Test
  public void aUserWithoutTheMenusCategoryIsDenied() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Abstracts");
    assertNotNull(app.find("Permission Denied"));
    assertEquals(HomeActivity.class, app.current().getClass());
  }

  @Test
  public void aMenuOpensItsScreenWithItsTitle() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // The server's click count for this menu in event 1 is read first, so the wait expects exactly
    // one more.
    int counted = server.clicks(1, "Speakers");
    app.tap("Speakers");
    assertEquals(DelegatesListActivity.class, app.current().getClass());
    assertNotNull(app.find("Speakers"));
    assertTrue(app.waitFor(() -> server.clicks(1, "Speakers") == counted + 1));
  }

  @Test
  public void withoutANetworkTheHomeOpensTheOfflineScreen() {
    app.tap("GHS 2026");
    ConnectivityManager network = (ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Clearing the active network info makes the app see no connection before entering home.
    Shadows.shadowOf(network).setActiveNetworkInfo(null);
    app.tap("btGuest");
    assertEquals(ErrorActivity.class, app.current().getClass());
    app.tap("Retry");
    // Retry stays on the offline screen while the network is still absent.
    assertEquals(ErrorActivity.class, app.current().getClass());
  }

  @Test
  public void aUrlMenuOpensTheWebPageWithTheToken() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Agenda (web)");
    assertEquals(ActivityWeb.class, app.current().getClass());
    String url = Shadows.shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl();
    // The URL is the server base plus the menu's path for event 1, then ?&token=. Passing url as
    // the message shows the actual value on failure.
    assertTrue(url, url.startsWith(server.baseUrl() + "web/agenda/1?&token="));
  }

  @Test
  public void theBadgeShowsTheUserAndLogoutReturnsToTheEvents() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // imageView7 opens the badge screen, which must show the signed-in user's name.
    app.tap("imageView7");
    assertTrue(app.waitFor(() -> app.find("Amara Okafor") != null));
    app.back();
    app.tap("ivleftIcon");
    app.tap("Logout");
    assertTrue(app.waitFor(() -> app.current() instanceof EventSwitchingActivity));
  }
}
