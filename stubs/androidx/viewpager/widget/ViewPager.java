// Stand-in for AndroidX ViewPager: shows one page of its PagerAdapter at a time, side by side
// pages kept alive within the offscreen page limit, and changes page by setCurrentItem or by a
// horizontal swipe, telling its OnPageChangeListeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Pages sit side by side, one page width apart, and the pager's horizontal scroll shows the
 * current one. Page changes jump straight there, unlike AndroidX, which animates them.
 * onPageScrolled and onPageScrollStateChanged are never called here, while AndroidX calls them as
 * pages move.
 */
public class ViewPager extends ViewGroup {
  /** Told when the shown page changes. */
  public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
  }

  /** An OnPageChangeListener whose methods do nothing, to override only the ones needed. */
  public static class SimpleOnPageChangeListener implements OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

  private static final class ItemInfo {
    final Object object;
    int position;

    ItemInfo(Object object, int position) {
      this.object = object;
      this.position = position;
    }
  }

  private final List<ItemInfo> items = new ArrayList<>();
  private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      dataSetChanged();
    }

    @Override
    public void onInvalidated() {
      dataSetChanged();
    }
  };
  private final int touchSlop;
  private PagerAdapter adapter;
  private int curItem;
  private int offscreenPageLimit = 1;
  private float downX;
  private float downY;
  private float lastX;
  private boolean dragging;

  public ViewPager(Context context) {
    this(context, null);
  }

  public ViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /** Drops the old adapter's pages and shows the first page of the new one. */
  public void setAdapter(PagerAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
      for (ItemInfo item : items) {
        this.adapter.destroyItem(this, item.position, item.object);
      }
      items.clear();
      removeAllViews();
      curItem = 0;
      scrollTo(0, 0);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(observer);
      populate();
    }
    requestLayout();
  }

  public PagerAdapter getAdapter() {
    return adapter;
  }

  /** Shows that page (clamped to the adapter's pages); ignored while there is no adapter. */
  public void setCurrentItem(int item) {
    if (adapter == null || adapter.getCount() <= 0) {
      return;
    }
    item = Math.max(0, Math.min(item, adapter.getCount() - 1));
    boolean changed = item != curItem;
    curItem = item;
    populate();
    snapToCurrent();
    if (changed) {
      for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
        listener.onPageSelected(item);
      }
    }
  }

  public int getCurrentItem() {
    return curItem;
  }

  /** How many pages on each side of the current one are kept; at least 1. */
  public void setOffscreenPageLimit(int limit) {
    limit = Math.max(1, limit);
    if (limit != offscreenPageLimit) {
      offscreenPageLimit = limit;
      populate();
    }
  }

  public void addOnPageChangeListener(OnPageChangeListener listener) {
    pageChangeListeners.add(listener);
  }

  public void removeOnPageChangeListener(OnPageChangeListener listener) {
    pageChangeListeners.remove(listener);
  }

  /**
   * Unlike AndroidX, the adapter's startUpdate, setPrimaryItem and finishUpdate are never called
   * around creating and destroying pages.
   */
  private void populate() {
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    if (count <= 0) {
      destroyItemsOutside(0, -1);
      return;
    }
    curItem = Math.max(0, Math.min(curItem, count - 1));
    int start = Math.max(0, curItem - offscreenPageLimit);
    int end = Math.min(count - 1, curItem + offscreenPageLimit);
    destroyItemsOutside(start, end);
    for (int position = start; position <= end; position++) {
      if (itemAt(position) == null) {
        ItemInfo info = new ItemInfo(adapter.instantiateItem(this, position), position);
        int index = 0;
        while (index < items.size() && items.get(index).position < position) {
          index++;
        }
        items.add(index, info);
      }
    }
    requestLayout();
    invalidate();
  }

  private void destroyItemsOutside(int start, int end) {
    for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
      ItemInfo item = it.next();
      if (item.position < start || item.position > end) {
        it.remove();
        adapter.destroyItem(this, item.position, item.object);
      }
    }
  }

  private ItemInfo itemAt(int position) {
    for (ItemInfo item : items) {
      if (item.position == position) {
        return item;
      }
    }
    return null;
  }

  private ItemInfo infoForChild(View child) {
    for (ItemInfo item : items) {
      if (adapter.isViewFromObject(child, item.object)) {
        return item;
      }
    }
    return null;
  }

  private void dataSetChanged() {
    int count = adapter.getCount();
    int newCurItem = curItem;
    for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
      ItemInfo item = it.next();
      int newPosition = adapter.getItemPosition(item.object);
      if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
        continue;
      }
      if (newPosition == PagerAdapter.POSITION_NONE) {
        it.remove();
        adapter.destroyItem(this, item.position, item.object);
        if (curItem == item.position) {
          newCurItem = Math.max(0, Math.min(curItem, count - 1));
        }
        continue;
      }
      if (item.position == curItem) {
        newCurItem = newPosition;
      }
      item.position = newPosition;
    }
    items.sort((a, b) -> Integer.compare(a.position, b.position));
    boolean changed = newCurItem != curItem;
    curItem = newCurItem;
    populate();
    snapToCurrent();
    if (changed) {
      for (OnPageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
        listener.onPageSelected(curItem);
      }
    }
  }

  private int pageWidth() {
    return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
  }

  private int maxScroll() {
    int count = adapter == null ? 0 : adapter.getCount();
    return Math.max(0, (count - 1) * pageWidth());
  }

  private void snapToCurrent() {
    scrollTo(curItem * pageWidth(), 0);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(0, widthMeasureSpec);
    int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
    int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
    int height;
    // Under an unspecified height the pager takes its tallest page's height, whereas AndroidX
    // measures itself at zero height there.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      // In a scrolling parent the pager is as tall as its tallest page.
      int tallest = 0;
      int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child.getVisibility() != GONE) {
          child.measure(childWidthSpec, unspecified);
          tallest = Math.max(tallest, child.getMeasuredHeight());
        }
      }
      height = tallest + getPaddingTop() + getPaddingBottom();
    } else {
      height = getDefaultSize(0, heightMeasureSpec);
    }
    setMeasuredDimension(width, height);
    int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
    int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        child.measure(childWidthSpec, childHeightSpec);
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int pageWidth = (r - l) - getPaddingLeft() - getPaddingRight();
    // Every child is placed as a page, unlike AndroidX, which lays out decor views such as a
    // PagerTabStrip separately.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      ItemInfo item = adapter == null ? null : infoForChild(child);
      int position = item == null ? 0 : item.position;
      int left = getPaddingLeft() + position * pageWidth;
      child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
          getPaddingTop() + child.getMeasuredHeight());
    }
    if (!dragging) {
      scrollTo(curItem * Math.max(0, pageWidth), 0);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = event.getX();
        downY = event.getY();
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = Math.abs(event.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
          startDrag(event.getX());
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        break;
      default:
        break;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (adapter == null || adapter.getCount() == 0) {
      return false;
    }
    float x = event.getX();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = lastX = x;
        downY = event.getY();
        dragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!dragging && Math.abs(x - downX) > touchSlop) {
          startDrag(x);
        }
        if (dragging) {
          int target = (int) (getScrollX() + lastX - x);
          scrollTo(Math.max(0, Math.min(maxScroll(), target)), 0);
          lastX = x;
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          float moved = downX - x;
          int target = curItem;
          // The page turns only when the finger moved more than a third of a page. AndroidX also
          // weighs fling speed, so a quick short swipe turns the page there but not here.
          if (event.getActionMasked() == MotionEvent.ACTION_UP
              && Math.abs(moved) > pageWidth() / 3f) {
            target = moved > 0 ? curItem + 1 : curItem - 1;
          }
          setCurrentItem(target);
          snapToCurrent();
        }
        return true;
      default:
        return true;
    }
  }

  private void startDrag(float x) {
    dragging = true;
    lastX = x;
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(true);
    }
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
  }
}
