/*
 * Tests sign-in by key and OTP, refusals, incomplete registration and guest entry. The home grid
 * and drawer are read with `label`, which takes either cell kind. The main test checks menu order
 * in the grid and drawer, the theme and banner adverts loaded with home, and the token kept in
 * shared preferences. The OTP test looks up the server's OTP for the key only to type a different
 * one.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
  @Test
  public void signsInWithKeyAndOtpAndShowsTheEventsMenusInOrder() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    GridView grid = app.current().findViewById(R.id.gvHome);
    // The grid lists the event's menus in order, Event Details before Programme.
    assertEquals("Event Details", label(grid.getChildAt(0)));
    assertEquals("Programme", label(grid.getChildAt(1)));
    // The theme and the banner adverts come with the home screen.
    assertEquals("Grid Rectangle", ST.AppTheme.optString("app_layout_code"));
    // Banner adverts arrive after home shows, so the test waits for the my_contacts entry.
    assertTrue(app.waitFor(() -> GlobalStuffs.banner_ads.containsKey("my_contacts")));
    // The drawer keeps its own order, and only it lists the side-only menus.
    app.tap("ivleftIcon");
    RecyclerView drawer = app.current().findViewById(R.id.rvDrawer);
    // In the drawer, Event Website comes first and Event Details is last, an order unlike the
    // grid's.
    assertEquals("Event Website", label(drawer.getChildAt(0)));
    assertEquals("Event Details", label(drawer.getChildAt(drawer.getChildCount() - 1)));
    assertNotNull(app.find("Logout"));
    // The current activity is used as the `Context` for reading the preferences.
    Context prefs = app.current();
    // A stored token that is not empty shows that the sign-in was saved.
    assertFalse(prefs.getSharedPreferences(GlobalStuffs.PREFNAME, 0).getString(GlobalStuffs.PrefToken, "").isEmpty());
  }

  @Test
  public void refusesAnEmptyKeyAndAWrongOtp() {
    app.tap("GHS 2026");
    app.tap("Send OTP");
    // With no key typed, Send OTP shows a toast and leaves the OTP row hidden.
    assertEquals("Enter your email or mobile number", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, app.current().findViewById(R.id.llOtp).getVisibility());

    app.type("etKey", "daniel.reyes@example.org");
    app.tap("Send OTP");
    // Types an OTP that cannot match: if the server's OTP is "0000" it types "1111", otherwise
    // "0000".
    app.type("etOtp", "0000".equals(server.otpFor("daniel.reyes@example.org")) ? "1111" : "0000");
    app.tap("Verify");
    assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
    // A wrong OTP keeps the person on the sign-in screen.
    assertEquals(LoginActivity.class, app.current().getClass());
  }

  @Test
  public void anIncompleteRegistrationIsAskedToComplete() {
    signIn("GHS 2026", "priya.nair@example.org");
    // The sign-in stops on `LoginActivity` with the completion message instead of going home.
    assertEquals(LoginActivity.class, app.current().getClass());
    assertNotNull(app.find("Please complete your registration to continue."));
  }

  @Test
  public void aGuestEntersOnlyWhereTheEventAllows() {
    app.tap("NFW 2026");
    // NFW 2026 shows no guest button, so that event takes signed-in people only.
    assertTrue(app.find("btGuest") == null);
    app.back();
    app.tap("GHS 2026");
    app.tap("btGuest");
    waitForHome();
    assertNotNull(app.find("Speakers"));
  }

  /**
   * Grid cells hold `grid_text` and drawer rows hold `drawerListText`, so the id is chosen by
   * which one the cell contains.
   */
  private static String label(View cell) {
    return ((TextView) cell.findViewById(cell.findViewById(R.id.grid_text) != null ? R.id.grid_text : R.id.drawerListText)).getText().toString();
  }
}
