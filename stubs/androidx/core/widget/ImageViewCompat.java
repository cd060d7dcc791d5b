// Stand-in for AndroidX ImageViewCompat: tints an ImageView's image through the framework call.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class ImageViewCompat {
  private ImageViewCompat() {
  }

  public static void setImageTintList(ImageView view, ColorStateList tintList) {
    view.setImageTintList(tintList);
  }
}
