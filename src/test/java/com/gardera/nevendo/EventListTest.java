/*
 * Checks the event picker shown at launch: one tile per server event, a tapped tile leading to
 * that event's sign-in, and when the adapter adds its loading row.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.adapter.EventSwitchingAdapter;

import java.util.ArrayList;

import org.junit.Test;

public class EventListTest extends AppTest {
  @Test
  public void showsTheServersEventsAsTiles() {
    RecyclerView grid = app.current().findViewById(R.id.rvEvents);
    // Four children are the four events, with no loading row after them.
    assertTrue(app.waitFor(() -> grid.getChildCount() == 4));
    assertNotNull(app.find("GHS 2026"));
    assertNotNull(app.find("APREF 26"));
    assertNotNull(app.find("NFW 2026"));
    // The event without a short name shows its logo alone, and the single page has no loading row.
    assertEquals(3, app.screen().split("tvName").length - 1);
  }

  @Test
  public void showsTheLoadingRowOnlyWhileMorePagesRemain() {
    // With no events and not yet the last page, the only item is the loading row, of view type 0.
    // Marking the last page removes it.
    EventSwitchingAdapter adapter = new EventSwitchingAdapter(new ArrayList<>(), app.current(), event -> null);
    assertEquals(1, adapter.getItemCount());
    assertEquals(0, adapter.getItemViewType(0));
    adapter.setIsLastPage(true);
    assertEquals(0, adapter.getItemCount());
  }

  @Test
  public void tappingAnEventOpensItsSignIn() {
    RecyclerView grid = app.current().findViewById(R.id.rvEvents);
    assertTrue(app.waitFor(() -> grid.getChildCount() == 4));
    app.tap("APREF 26");
    assertEquals(LoginActivity.class, app.current().getClass());
    assertNotNull(app.find("Asia-Pacific Renewable Energy Forum 2026"));
  }
}
