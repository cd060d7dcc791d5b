// Stand-in for AndroidX LinearLayoutManager: items one after another, vertically or horizontally.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  public LinearLayoutManager(Context context) {
    this(context, VERTICAL, false);
  }

  public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    // reverseLayout is ignored here, unlike the real manager.
    this.orientation = orientation;
  }

  /** The position of the last item of which some part is inside the list's shown area, or -1. */
  public int findLastVisibleItemPosition() {
    int last = -1;
    for (int i = 0; owner != null && i < owner.getChildCount(); i++) {
      View item = owner.getChildAt(i);
      boolean shown = orientation == VERTICAL
          ? item.getBottom() > owner.getScrollY() && item.getTop() < owner.getScrollY() + owner.getHeight()
          : item.getRight() > owner.getScrollX() && item.getLeft() < owner.getScrollX() + owner.getWidth();
      if (shown) {
        last = i;
      }
    }
    return last;
  }
}
