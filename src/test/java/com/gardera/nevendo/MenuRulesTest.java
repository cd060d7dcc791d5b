/*
 * Calls GlobalStuffs.onMenuClick and ST.getMenusHome directly on menus built here rather than
 * through the home screen. menu varies only the code, guest value, permission list, master value
 * and URL of a MenuModel. tapMenu clicks a menu with a fixed token and event 1, then settles the
 * app before assertions. The list test stores four menus for event 7 through DBHelper and reads
 * them back in two orders.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gardera.nevendo.model.MenuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The rules a menu tap and the menu lists follow, on menus made here. */
public class MenuRulesTest extends AppTest {
  private static MenuModel menu(String code, int guest, List<Integer> permission, int master, String url) {
    // A null code puts Link in the third argument. The code itself is passed again further on
    // unchanged, and every other argument is fixed.
    return new MenuModel(1, guest, code == null ? "Link" : code, 1, 1, 1, 1, null, null, master, null, url, null, code, null, 10,
        permission, null);
  }

  private void tapMenu(MenuModel model, boolean guest, List<Integer> categories) {
    new GlobalStuffs().onMenuClick(app.current(), model, guest, "tok", 1, categories);
    app.settle();
  }

  @Test
  public void aGuestNeedsTheGuestCategoryAsWellAsTheGuestFlag() {
    // The caller is a guest and the menu's guest value is 10. The user's only category, 0, is not
    // in the permission list [1, 2], so the guest alert shows instead of a screen.
    tapMenu(menu("quiz", 10, Arrays.asList(1, 2), 10, null), true, Collections.singletonList(0));
    assertNotNull(app.find("Guest Alert"));
  }

  @Test
  public void theBuildsOwnMenusSkipTheGates() {
    // The support code opens its screen even for a guest with no categories and an empty
    // permission list.
    tapMenu(menu("support", 20, Collections.emptyList(), 10, null), true, Collections.emptyList());
    assertEquals(SupportActivity.class, app.current().getClass());
  }

  @Test
  public void urlMenusOpenOutsideForMaster30ExternalLinksAndPdfs() {
    tapMenu(menu(null, 10, Collections.singletonList(1), 30, "https://example.org/a"), false, Collections.singletonList(1));
    tapMenu(menu(null, 10, Collections.singletonList(1), 20, "https://example.org/b.pdf?"), false, Collections.singletonList(1));
    // Neither menu opens a screen in the app. One has master 30, and the other has master 20 with
    // a URL containing .pdf. Both leave the event list current, and both URLs appear in the screen
    // dump.
    assertEquals(EventSwitchingActivity.class, app.current().getClass());
    String screen = app.screen();
    assertTrue(screen.contains("https://example.org/a"));
    assertTrue(screen.contains("https://example.org/b.pdf?"));
  }

  @Test
  public void menuListsKeepVisibleAllowedMenusInTheirOwnOrder() throws Exception {
    JSONArray menus = new JSONArray();
    menus.put(json("chat", 1, 1, 10, 2, 1, "[1]"));
    menus.put(json("speakers", 1, 1, 10, 1, 3, "[1]"));
    menus.put(json("abstract", 1, 1, 20, 3, 2, "[3]"));
    menus.put(json("awards", 1, 1, 20, 3, 0, "[1]"));
    // Stores the menus under event 7, which both lookups below then read.
    new DBHelper(app.current()).saveEventData(7, menus, null, null);
    List<Integer> mine = Collections.singletonList(1);
    // The third argument 1 orders by home order: speakers (1) before awards (3). Chat is dropped
    // without allow_chat, and abstract is dropped because its permission [3] lacks category 1.
    assertEquals(Arrays.asList("speakers", "awards"), codes(ST.INSTANCE.getMenusHome(app.current(), Collections.emptyList(), 1, 7, mine)));
    // The third argument 0 orders by side order instead: awards 0, chat 1, speakers 3. allow_chat
    // now lets chat in.
    assertEquals(Arrays.asList("awards", "chat", "speakers"), codes(ST.INSTANCE.getMenusHome(app.current(), Collections.singletonList("allow_chat"), 0, 7, mine)));
  }

  private static JSONObject json(String code, int home, int side, int show, int homeOrder, int sideOrder, String permission)
      throws Exception {
    return new JSONObject().put("event_functionality_code", code).put("event_functionality_name", code)
        .put("event_functionality_home", home).put("event_functionality_side", side)
        .put("event_functionality_show", show).put("event_functionality_home_order", homeOrder)
        .put("event_functionality_side_order", sideOrder).put("permission", new JSONArray(permission));
  }

  private static List<String> codes(ArrayList<MenuModel> menus) {
    // Reducing results to codes lets one assertion compare both membership and order.
    List<String> codes = new ArrayList<>();
    for (MenuModel menu : menus) {
      codes.add(menu.getEvent_functionality_code());
    }
    return codes;
  }
}
