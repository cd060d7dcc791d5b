// Stand-in for AndroidX ContextThemeWrapper: the framework android.view.ContextThemeWrapper under
// the AndroidX name, so views built from it take the given theme.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
  public ContextThemeWrapper(Context base, int themeResId) {
    super(base, themeResId);
  }
}
