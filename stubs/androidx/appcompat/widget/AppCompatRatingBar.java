// Stand-in for AndroidX AppCompatRatingBar: a framework RatingBar under the AndroidX name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class AppCompatRatingBar extends RatingBar {
  public AppCompatRatingBar(Context context) {
    super(context);
  }

  public AppCompatRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCompatRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
