/*
 * Builds the drawer in code as a white RecyclerView whose AdapterDrawer menus depend on saved
 * preferences: the comma-separated category settings, the delegate's category ids and the event
 * id. setUp only records the view found by id in the DrawerLayout. openDrawer then flips that view
 * between visible and gone instead of sliding a drawer, so setUp must run before openDrawer.
 */
package apps.corbelbiz.ifcon.drawer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardera.nevendo.GlobalStuffs;
import com.gardera.nevendo.ST;
import com.gardera.nevendo.drawer.AdapterDrawer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older home screen's drawer: the event's drawer menus (nevendo's AdapterDrawer), opened and
 * closed by the toolbar's menu icon.
 */
public class NavigationDrawerFragment extends Fragment {
    private View drawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences pref = requireActivity().getSharedPreferences(GlobalStuffs.PrefName, 0);
        // An unset setting splits into a list holding one empty string, not an empty list.
        List<String> permissions = Arrays.asList(pref.getString(GlobalStuffs.PREF_CATEGORY_SETTINGS, "").split(","));
        List<Integer> categories = new ArrayList<>();
        for (String c : pref.getString(GlobalStuffs.PREF_DELEGATE_CATEGORY_IDS, "").split(",")) {
            try {
                // Pieces that are not integers after trimming are skipped, such as the empty piece
                // from an unset preference, so "3, x,5" yields 3 and 5.
                categories.add(Integer.parseInt(c.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        RecyclerView list = new RecyclerView(requireActivity());
        list.setBackgroundColor(0xFFFFFFFF);
        // The permissions and category ids built above go into the menu list, together with 0 and
        // the saved event id (0 if none).
        list.setAdapter(new AdapterDrawer(requireActivity(), ST.INSTANCE.getMenusHome(requireActivity(), permissions, 0,
                pref.getInt(GlobalStuffs.PREF_EVENT_ID, 0), categories)));
        return list;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawer = drawerLayout.findViewById(fragmentId);
    }

    public void openDrawer() {
        drawer.setVisibility(drawer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
