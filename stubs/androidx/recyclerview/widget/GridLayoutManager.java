// Stand-in for AndroidX GridLayoutManager: items in rows of spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
  public GridLayoutManager(Context context, int spanCount) {
    super(context);
    // A count below 1 becomes 1 here; the real GridLayoutManager throws IllegalArgumentException.
    this.spanCount = Math.max(1, spanCount);
  }
}
