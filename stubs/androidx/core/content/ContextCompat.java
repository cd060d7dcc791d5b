// Stand-in for AndroidX ContextCompat: colours, drawables and permission checks through the
// framework Context calls.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {
  protected ContextCompat() {
  }

  public static int getColor(Context context, int id) {
    return context.getColor(id);
  }

  public static Drawable getDrawable(Context context, int id) {
    return context.getDrawable(id);
  }

  /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
  public static int checkSelfPermission(Context context, String permission) {
    if (permission == null) {
      throw new NullPointerException("permission must be non-null");
    }
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
