// Stand-in for AndroidX PopupMenu: the framework android.widget.PopupMenu under the AndroidX name
// (its menu and inflater), whose show() lists the visible items in a dialog, where a tap on one
// goes to the item click listener.
package androidx.appcompat.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu extends android.widget.PopupMenu {
  private final Context context;
  private OnMenuItemClickListener listener;

  public PopupMenu(Context context, View anchor) {
    super(context, anchor);
    this.context = context;
  }

  @Override
  public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
    super.setOnMenuItemClickListener(listener);
    this.listener = listener;
  }

  @Override
  public void show() {
    List<MenuItem> items = new ArrayList<>();
    for (int i = 0; i < getMenu().size(); i++) {
      if (getMenu().getItem(i).isVisible()) {
        items.add(getMenu().getItem(i));
      }
    }
    CharSequence[] titles = new CharSequence[items.size()];
    for (int i = 0; i < titles.length; i++) {
      titles[i] = items.get(i).getTitle();
    }
    // Only the popup listener runs; AndroidX first tries an item's own listener, and opens
    // submenus.
    new AlertDialog.Builder(context).setItems(titles, (dialog, which) -> {
      if (listener != null) {
        listener.onMenuItemClick(items.get(which));
      }
    }).show();
  }
}
