// Stand-in for AndroidX PopupMenu: the framework android.widget.PopupMenu under the AndroidX name
// (menu inflation, item clicks and showing the menu anchored to a view all come from it).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {
  public PopupMenu(Context context, View anchor) {
    super(context, anchor);
  }
}
