/*
 * Checks the sponsor, video bytes, help desk, logistics and venue navigation screens, each reached
 * from its home menu after signing in. Shown views are counted by walking the whole view tree of
 * the current window, because find returns one view and cannot tell how many rows with an id are
 * visible. Outgoing intents are checked through app.screen() text such as VIEW and DIAL lines.
 * Some tests launch screens by intent, or call GlobalStuffs.onMenuClick directly, to pass
 * parameters that a menu would otherwise supply. The no-app case turns on Robolectric's activity
 * checking so that starting an intent finds nothing.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardera.nevendo.model.MenuModel;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sponsors, video bytes, the support desk, logistics and venue navigation, from their menus. */
public class VenueTest extends AppTest {
  /**
   * Signs in, taps the menu by its label and waits for one expected text, which marks the screen's
   * data as loaded.
   */
  private void open(String menu, String shown) {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap(menu);
    assertTrue(app.waitFor(() -> app.find(shown) != null));
  }

  /** Opens the sponsors; waits on the headers, as find would pick a name in the category filter. */
  private void openSponsors() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Sponsors");
    // This event's sponsors come in three categories, so three visible headers mean the list has
    // loaded.
    assertTrue(app.waitFor(() -> shown(R.id.tv_cat_name) == 3));
  }

  /**
   * Counts adapter items, not visible rows.
   */
  private int items(String list) {
    return ((RecyclerView) app.find(list)).getAdapter().getItemCount();
  }

  private int shown(int id) {
    // A one-element array lets the lambda add to the count, since a local captured by a lambda
    // must be effectively final.
    int[] n = {0};
    // A view counts only if isShown is true, which needs it and every ancestor to be visible, so
    // rows inside collapsed categories are left out.
    walk(app.current().getWindow().getDecorView(), v -> n[0] += v.getId() == id && v.isShown() ? 1 : 0);
    return n[0];
  }

  /**
   * Visits v, then each child's subtree in order, depth first.
   */
  private static void walk(View v, java.util.function.Consumer<View> f) {
    f.accept(v);
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        walk(((android.view.ViewGroup) v).getChildAt(i), f);
      }
    }
  }

  @Test
  public void sponsorsOpenCollapsedShowTheirPopupAndWebsiteAndKeepTheirLogos() {
    openSponsors();
    assertNotNull(app.find("Silver"));
    // Categories start collapsed, so no logo shows until one is opened.
    assertEquals(0, shown(R.id.imageView));
    assertEquals(View.VISIBLE, app.find("ivAd").getVisibility());
    app.tap("Platinum");
    // Opening Platinum shows its single logo.
    assertEquals(1, shown(R.id.imageView));
    app.tap("imageView");
    assertNotNull(app.find("MediCore Labs"));
    app.tap("Website");
    // The website button sends a VIEW intent with the sponsor's address.
    assertTrue(app.screen().contains("VIEW https://example.org/medicore"));
    File logos = GlobalS.getImageDirectory(app.current());
    // The logo is also saved to the image directory as event4.png, which may happen after the
    // screen shows, hence the wait.
    assertTrue(app.waitFor(() -> new File(logos, "event4.png").exists()));
  }

  @Test
  public void theCategoryFilterNarrowsTheListAndOpenCategoriesShowEveryLogo() {
    openSponsors();
    app.tap("spinner");
    app.tap("Gold");
    // Picking one category leaves one header and one adapter item, and All brings back three.
    assertEquals(1, shown(R.id.tv_cat_name));
    assertEquals(1, items("recyclerView"));
    app.tap("spinner");
    app.tap("All");
    assertEquals(3, items("recyclerView"));

    // Grouping by sector through the _data extra shows other headers, with every category open
    // showing all four logos and no category spinner.
    Intent intent = new Intent().putExtra("_data", "{\"params\": {\"group\": \"sector\"}}");
    app.launch(SponsorActivity.class, intent);
    assertTrue(app.waitFor(() -> app.find("Devices") != null));
    assertNotNull(app.find("Pharma"));
    assertEquals(4, shown(R.id.imageView));
    assertNull(app.find("spinner"));
  }

  @Test
  public void videoBytesListPlayAndRefreshWithoutRepeating() {
    open("Video Bytes", "Vaccine equity panel");
    assertEquals(3, items("recycler"));
    app.tap("Vaccine equity panel");
    assertTrue(app.screen().contains("VIEW https://example.org/videos/panel.mp4"));
    View pull = app.find("swipeToRefresh");
    long t = SystemClock.uptimeMillis();
    // A drag from y 10 to y 600 within 100 ms pulls far enough to start the refresh.
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
    pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    SwipeRefreshLayout refresh = (SwipeRefreshLayout) pull;
    assertTrue(refresh.isRefreshing());
    assertTrue(app.waitFor(() -> !refresh.isRefreshing()));
    // Still three items after the refresh, so the new answer replaced the list rather than being
    // appended to it.
    assertEquals(3, items("recycler"));
  }

  @Test
  public void theCustomLinkOpensVideoBytesWithItsParams() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // The link's data names video_bytes and a params object, and the screen opens with those
    // params, listing one video.
    String url = "https://custom.nevendo.com/data={\"event_functionality_code\": \"video_bytes\","
        + " \"data\": {\"params\": {\"video_bites_type\": \"20\"}}}";
    MenuModel link = new MenuModel(1, 10, "Walkthrough", 1, 1, 1, 1, null, null, 20, null, url, null, null, 20, 10,
        Collections.singletonList(1), null);
    // Calls onMenuClick directly with a token and a list of ids, without going through the home
    // menu.
    new GlobalStuffs().onMenuClick(app.current(), link, false, "tok", 1, Collections.singletonList(1));
    assertTrue(app.waitFor(() -> app.find("Venue walkthrough") != null));
    assertEquals(VideoBytesActivity.class, app.current().getClass());
    assertEquals(1, items("recycler"));
  }

  @Test
  public void theSupportDeskDialsAndChatsWithContactsThatHaveChat() {
    open("Help Desk", "Travel and hotel");
    assertNotNull(app.find("Luis Ortega"));
    // Only one contact shows a chat button.
    assertEquals(1, shown(R.id.tvChat));
    app.tap("ivAd");
    assertTrue(app.screen().contains("VIEW https://example.org/sponsor"));
    app.tap("+15550103");
    // Tapping the number sends a DIAL intent for it.
    assertTrue(app.screen().contains("DIAL tel:+15550103"));
    app.tap("Chat");
    assertEquals(ChatActivity.class, app.current().getClass());
    // The chat opens with the contact's id in the toID extra.
    assertEquals("support-grace", app.current().getIntent().getStringExtra("toID"));
  }

  @Test
  public void logisticsCallsTheDriverAndShowsEachDocumentByItsType() {
    open("Logistics", "Shuttle timetable");
    assertNotNull(app.find("Ama Owusu"));
    app.tap("Call");
    assertTrue(app.screen().contains("DIAL tel:+15550201"));
    // Pairs each document title with the drawable that its type should show.
    String[][] docs = {{"Flight itinerary", "ic_plane"}, {"Rail passes", "ic_rail"}, {"Shuttle timetable", "ic_bus"},
        {"Venue map", "ic_location"}};
    for (String[] doc : docs) {
      ImageView icon = ((View) app.find(doc[0]).getParent()).findViewById(R.id.img_image);
      int res = app.current().getResources().getIdentifier(doc[1], "drawable", app.current().getPackageName());
      // The icons are compared by the fill colour of their GradientDrawable, because two loads of
      // one resource are separate objects.
      assertEquals(doc[0], ((GradientDrawable) app.current().getDrawable(res)).getColor().getDefaultColor(),
          ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor());
    }
    app.tap("Rail passes");
    app.tap("Venue map");
    String screen = app.screen();
    assertTrue(screen.contains("VIEW https://example.org/ghs2026/rail.pdf"));
    // The split yields two parts, so the marker occurs once and only one of the two taps sent an
    // intent outside.
    assertEquals(2, screen.split("sent outside").length);
  }

  @Test
  public void onADeviceWithNoAppForThemACallOrADocumentSaysSo() {
    open("Logistics", "Shuttle timetable");
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    app.tap("Call");
    assertEquals("No corresponding applications found to open this", ShadowToast.getTextOfLatestToast());
    // Clears the recorded toasts, so the next one is known to come from the document tap.
    ShadowToast.reset();
    app.tap("Rail passes");
    assertEquals("No corresponding applications found to open this", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutPickupsThePickupSectionIsHidden() {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    app.tap("Logistics");
    assertTrue(app.waitFor(() -> app.find("Venue map") != null));
    // This delegate has no pickups, so the heading is not shown at all.
    assertNull(app.find("Pickup Details"));
  }

  @Test
  public void venueNavigationShowsThePlacesOnAMap() {
    open("Venue Navigation", "Exhibition Pavilion");
    assertEquals(3, items("recycler"));
    app.tap("Main Hall");
    // A place opens a geo VIEW intent with its coordinates and its name as the query label.
    assertTrue(app.screen().contains("VIEW geo:5.6037,-0.1870?q=5.6037,-0.1870(Main Hall)"));
  }
}
