// Stand-in for AndroidX RecyclerView: creates a holder for each item of its adapter, binds it and
// lays the items out as a list or a grid (its LayoutManager, or app:layoutManager/app:spanCount in
// a layout), scrolling when dragged and telling its OnScrollListeners, also after each layout, as
// the real one does. Every item keeps its own view; none is recycled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Unlike RecyclerView, which creates and lays out only the items near the shown area, every item
 * here is created, bound and laid out up front. Scrolling moves this group's own scroll offset.
 */
public class RecyclerView extends ViewGroup {
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;

  private Adapter<?> adapter;
  private LayoutManager layoutManager;
  private final java.util.List<ViewHolder> holders = new java.util.ArrayList<>();
  private int contentExtent;
  private float lastTouch;
  private boolean dragging;
  private final java.util.List<OnScrollListener> scrollListeners = new java.util.ArrayList<>();
  private int pendingScroll = -1;

  public RecyclerView(Context context) {
    this(context, null);
  }

  public RecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (attrs == null) {
      return;
    }
    String manager = null;
    int spanCount = 1;
    int orientation = VERTICAL;
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String name = attrs.getAttributeName(i);
      if ("layoutManager".equals(name)) {
        manager = attrs.getAttributeValue(i);
      } else if ("spanCount".equals(name)) {
        spanCount = attrs.getAttributeIntValue(i, 1);
      } else if ("orientation".equals(name)) {
        orientation = attrs.getAttributeIntValue(i, VERTICAL);
      }
    }
    if (manager != null) {
      // Any name ending in GridLayoutManager gives a GridLayoutManager and any other name a
      // LinearLayoutManager, with no reflection. RecyclerView loads the named class instead, so a
      // custom manager named in a layout gets this stub's list layout.
      layoutManager = manager.endsWith("GridLayoutManager")
          ? new GridLayoutManager(context, spanCount)
          : new LinearLayoutManager(context, orientation, false);
      layoutManager.orientation = orientation;
      layoutManager.owner = this;
    }
  }

  public void setAdapter(Adapter<?> adapter) {
    if (this.adapter != null) {
      this.adapter.owner = null;
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.owner = this;
    }
    populate();
  }

  public Adapter<?> getAdapter() {
    return adapter;
  }

  public void setLayoutManager(LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    if (layoutManager != null) {
      layoutManager.owner = this;
    }
    populate();
  }

  public LayoutManager getLayoutManager() {
    return layoutManager;
  }

  /**
   * Ignored here; RecyclerView uses it to skip re-measuring itself when the adapter's contents
   * change.
   */
  public void setHasFixedSize(boolean hasFixedSize) {
  }

  /** Told after each scroll and each layout (with 0, 0), as RecyclerView does. */
  public void addOnScrollListener(OnScrollListener listener) {
    scrollListeners.add(listener);
  }

  private void dispatchScrolled(int dx, int dy) {
    for (OnScrollListener listener : new java.util.ArrayList<>(scrollListeners)) {
      listener.onScrolled(this, dx, dy);
    }
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    dispatchScrolled(l - oldl, t - oldt);
  }

  /** With the extent below, canScrollVertically(1) is false once the last item is in view. */
  @Override
  protected int computeVerticalScrollRange() {
    return vertical() ? Math.max(contentExtent, getHeight()) : super.computeVerticalScrollRange();
  }

  @Override
  protected int computeVerticalScrollExtent() {
    return getHeight();
  }

  void populate() {
    populate(true);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void populate(boolean toTop) {
    int scrollX = getScrollX();
    int scrollY = getScrollY();
    // Each populate discards every holder and calls onCreateViewHolder again for each item, where
    // RecyclerView rebinds holders it already has.
    removeAllViews();
    holders.clear();
    scrollTo(0, 0);
    if (adapter == null) {
      return;
    }
    Adapter raw = adapter;
    for (int position = 0; position < raw.getItemCount(); position++) {
      int viewType = raw.getItemViewType(position);
      ViewHolder holder = raw.onCreateViewHolder(this, viewType);
      holder.position = position;
      holder.viewType = viewType;
      raw.onBindViewHolder(holder, position);
      addView(holder.itemView);
      holders.add(holder);
    }
    if (!toTop) {
      // Keeps the list where it was; onLayout clamps this once the new items are measured.
      super.scrollTo(scrollX, scrollY);
    }
    requestLayout();
  }

  /** Binds the item at that position again, in its existing view when its view type is unchanged. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  void rebind(int position) {
    Adapter raw = adapter;
    if (raw == null || holders.size() != raw.getItemCount()
        || position < 0 || position >= holders.size()
        || holders.get(position).viewType != raw.getItemViewType(position)) {
      populate(false);
      return;
    }
    ViewHolder holder = holders.get(position);
    holder.position = position;
    raw.onBindViewHolder(holder, position);
    requestLayout();
  }

  private boolean vertical() {
    return layoutManager == null || layoutManager.orientation == VERTICAL;
  }

  private int spanCount() {
    return layoutManager == null ? 1 : layoutManager.spanCount;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
    int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    // A horizontal grid is laid out as a single row with spanCount ignored, where
    // GridLayoutManager stacks spanCount rows.
    int span = vertical() ? spanCount() : 1;
    int cell = MeasureSpec.makeMeasureSpec(Math.max(0, width / span), MeasureSpec.EXACTLY);
    int across = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.getMode(heightMeasureSpec));
    contentExtent = 0;
    int rowExtent = 0;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (vertical()) {
        measureChildWithMargins(child, cell, 0, unspecified, 0);
      } else {
        measureChildWithMargins(child, unspecified, 0, across, 0);
      }
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int along = vertical()
          ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
          : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      widest = Math.max(widest, vertical()
          ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
          : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
      rowExtent = Math.max(rowExtent, along);
      if (i % span == span - 1 || i == getChildCount() - 1) {
        contentExtent += rowExtent;
        rowExtent = 0;
      }
    }
    int padH = getPaddingLeft() + getPaddingRight();
    int padV = getPaddingTop() + getPaddingBottom();
    if (vertical()) {
      setMeasuredDimension(resolveSize(widest * span + padH, widthMeasureSpec),
          resolveSize(contentExtent + padV, heightMeasureSpec));
    } else {
      setMeasuredDimension(resolveSize(contentExtent + padH, widthMeasureSpec),
          resolveSize(widest + padV, heightMeasureSpec));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int span = vertical() ? spanCount() : 1;
    int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
    int offset = vertical() ? getPaddingTop() : getPaddingLeft();
    int rowExtent = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int left;
      int top;
      if (vertical()) {
        left = getPaddingLeft() + (i % span) * cellWidth + lp.leftMargin;
        top = offset + lp.topMargin;
        rowExtent = Math.max(rowExtent, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
      } else {
        left = offset + lp.leftMargin;
        top = getPaddingTop() + lp.topMargin;
        rowExtent = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      }
      child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
      if (i % span == span - 1 || i == getChildCount() - 1) {
        offset += rowExtent;
        rowExtent = 0;
      }
    }
    if (pendingScroll >= 0 && pendingScroll < getChildCount()) {
      View item = getChildAt(pendingScroll);
      scrollTo(item.getLeft() - getPaddingLeft(), item.getTop() - getPaddingTop());
    } else {
      scrollTo(getScrollX(), getScrollY());
    }
    pendingScroll = -1;
    dispatchScrolled(0, 0);
  }

  /** Scrolls, at the next layout, so that the item at that position shows as far up as it can. */
  public void scrollToPosition(int position) {
    pendingScroll = position;
    requestLayout();
  }

  /**
   * Scrolls here, clamped to the content, where RecyclerView ignores scrollTo with a logged
   * warning and scrolls only through scrollBy or scrollToPosition.
   */
  @Override
  public void scrollTo(int x, int y) {
    int room = Math.max(0, contentExtent - (vertical() ? getHeight() : getWidth()));
    if (vertical()) {
      super.scrollTo(0, Math.max(0, Math.min(room, y)));
    } else {
      super.scrollTo(Math.max(0, Math.min(room, x)), 0);
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    float position = vertical() ? event.getY() : event.getX();
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      lastTouch = position;
      dragging = false;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE
        && Math.abs(position - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
      dragging = true;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float position = vertical() ? event.getY() : event.getX();
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      int delta = (int) (lastTouch - position);
      // Scrolls by the finger's movement only, with no fling after release, which RecyclerView
      // has.
      scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
    }
    lastTouch = position;
    return true;
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
  }

  public static class LayoutParams extends MarginLayoutParams {
    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }
  }

  public abstract static class OnScrollListener {
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
  }

  public abstract static class LayoutManager {
    int orientation = VERTICAL;
    int spanCount = 1;
    RecyclerView owner;
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = -1;
    int viewType;
    private boolean recyclable = true;

    public ViewHolder(View itemView) {
      if (itemView == null) {
        throw new IllegalArgumentException("itemView may not be null");
      }
      this.itemView = itemView;
    }

    /** The position of this holder's item in the adapter when it was last bound, or -1. */
    public final int getAbsoluteAdapterPosition() {
      return position;
    }

    /** Kept for callers; this RecyclerView never recycles a view. */
    public final void setIsRecyclable(boolean recyclable) {
      this.recyclable = recyclable;
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    RecyclerView owner;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    public final void notifyDataSetChanged() {
      if (owner != null) {
        owner.populate(false);
      }
    }

    /** Binds the item at that position again. */
    public final void notifyItemChanged(int position) {
      if (owner != null) {
        owner.rebind(position);
      }
    }

    /** Drops the item's view; the remaining items are bound again at their new positions. */
    public final void notifyItemRemoved(int position) {
      if (owner != null) {
        owner.populate(false);
      }
    }
  }
}
