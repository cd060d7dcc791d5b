// Stand-in for AndroidX SwipeRefreshLayout: a FrameLayout around one content view that shows a
// spinning progress indicator at the top while refreshing. Pulling the content down from its top
// starts a refresh and calls the OnRefreshListener; setRefreshing shows or hides the indicator.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A downward move past the touch slop starts a pull, but only while the content is at its top. A
 * release more than 64 dp below the press then shows the indicator and calls the listener. Unlike
 * AndroidX, the indicator does not follow the finger during the pull; it only appears through
 * setRefreshing.
 */
public class SwipeRefreshLayout extends FrameLayout {
  /** Told when the user pulls the content down to refresh it. */
  public interface OnRefreshListener {
    void onRefresh();
  }

  private final ProgressBar indicator;
  private final int touchSlop;
  private final float triggerDistance;
  private OnRefreshListener listener;
  private boolean refreshing;
  private float downY;
  private float downX;
  private boolean pulling;

  public SwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = getResources().getDisplayMetrics().density;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    triggerDistance = 64 * density;
    indicator = new ProgressBar(context);
    indicator.setIndeterminate(true);
    indicator.setVisibility(View.GONE);
    indicator.setElevation(6 * density);
    int size = Math.round(40 * density);
    LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    params.topMargin = Math.round(16 * density);
    super.addView(indicator, -1, params);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // Content goes below the indicator, which stays the last (topmost) child.
    int indicatorIndex = indexOfChild(indicator);
    if (indicatorIndex >= 0 && (index < 0 || index > indicatorIndex)) {
      index = indicatorIndex;
    }
    super.addView(child, index, params);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.listener = listener;
  }

  /** Shows or hides the refresh indicator; does not call the listener. */
  public void setRefreshing(boolean refreshing) {
    this.refreshing = refreshing;
    indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
  }

  public boolean isRefreshing() {
    return refreshing;
  }

  /** Colours of the indicator; the first one is used. */
  public void setColorSchemeResources(int... colorResIds) {
    if (colorResIds != null && colorResIds.length > 0) {
      // Only the first colour is applied, unlike AndroidX, whose spinner cycles through all the
      // given colours.
      indicator.setIndeterminateTintList(
          ColorStateList.valueOf(getContext().getColor(colorResIds[0])));
    }
  }

  private View content() {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child != indicator) {
        return child;
      }
    }
    return null;
  }

  private boolean canStartPull() {
    View content = content();
    return isEnabled() && !refreshing && (content == null || !content.canScrollVertically(-1));
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        downX = event.getX();
        pulling = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dy = event.getY() - downY;
        if (!pulling && canStartPull() && dy > touchSlop && dy > Math.abs(event.getX() - downX)) {
          pulling = true;
        }
        break;
      default:
        pulling = false;
        break;
    }
    return pulling;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        downX = event.getX();
        return canStartPull();
      case MotionEvent.ACTION_MOVE:
        if (!pulling && canStartPull() && event.getY() - downY > touchSlop) {
          pulling = true;
        }
        return pulling;
      case MotionEvent.ACTION_UP:
        if (pulling && event.getY() - downY > triggerDistance) {
          pulling = false;
          setRefreshing(true);
          if (listener != null) {
            listener.onRefresh();
          }
          return true;
        }
        pulling = false;
        return false;
      default:
        pulling = false;
        return false;
    }
  }
}
