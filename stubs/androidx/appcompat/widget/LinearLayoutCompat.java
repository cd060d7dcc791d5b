// Stand-in for AndroidX LinearLayoutCompat: a framework LinearLayout under the AndroidX name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutCompat extends LinearLayout {
  public LinearLayoutCompat(Context context) {
    super(context);
  }

  public LinearLayoutCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
