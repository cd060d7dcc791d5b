/*
 * Covers the exhibitor list, which pages, filters by typed search text and opens a detail screen.
 * It also covers the detail screen opened directly with a scanned row as its model.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.model.NoteList;
import com.google.gson.Gson;

import org.junit.Test;

public class ExhibitorsTest extends AppTest {
  @Test
  public void theListPagesSearchesAndOpensAnExhibitor() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.tap("Exhibitors");
    assertTrue(app.waitFor(() -> app.find("Acme Diagnostics") != null));
    // Six exhibitors a page: find swipes down the list until the next page comes.
    assertTrue(app.waitFor(() -> app.find("Granite Imaging") != null));
    // More than six items means a second page was appended.
    assertTrue(((RecyclerView) app.find("recyclerView")).getAdapter().getItemCount() > 6);
    app.type("etSearch", "fjord");
    // Lower-case search text still finds Fjord Biotech while the other exhibitors drop out.
    assertTrue(app.waitFor(() -> app.find("Acme Diagnostics") == null && app.find("Fjord Biotech") != null));
    app.tap("Fjord Biotech");
    assertEquals(ExhibitorDetailsActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("Ola Berg") != null));
  }

  @Test
  public void aScannedExhibitorRowOpensItsDetails() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    // Builds a scanned row the way Gson parses one from the server. The company name sits in the
    // nested exhibitor object.
    NoteList row = new Gson().fromJson(
        "{\"id\":9,\"user_type\":20,\"exhibitor\":{\"exhibitor_id\":5,\"company_name\":\"Evergreen Labs\"}}", NoteList.class);
    // The _id of 5 matches the nested exhibitor_id. The contact shown next proves that exhibitor's
    // details were loaded.
    app.launch(ExhibitorDetailsActivity.class, new Intent().putExtra("_model", row).putExtra("_id", 5));
    assertTrue(app.waitFor(() -> app.find("Rita Sousa") != null));
    assertTrue(app.find("Evergreen Labs") != null);
  }
}
