// Stand-in for AndroidX DrawerLayout: a FrameLayout showing its content child; children laid out
// with layout_gravity start/left/end/right are drawers and stay hidden (closed).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hides each child whose horizontal gravity resolves to left or right as GONE when it is added,
 * and has no openDrawer or closeDrawer, which DrawerLayout provides.
 */
public class DrawerLayout extends FrameLayout {
  public DrawerLayout(Context context) {
    super(context);
  }

  public DrawerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    if (params instanceof FrameLayout.LayoutParams
        && ((FrameLayout.LayoutParams) params).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
      int gravity = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) params).gravity,
          getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
      if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
        child.setVisibility(View.GONE);
      }
    }
  }
}
