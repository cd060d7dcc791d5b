// Stand-in for Material TabLayout: a horizontal row of clickable tab labels with a coloured line
// under the selected one. Set up with a ViewPager, it takes the titles from the pager's adapter,
// a tap on a tab shows that page and a page change selects its tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
  private final TabStrip strip;
  private int textColor;
  private int selectedTextColor;
  private int selectedPosition = -1;
  private ViewPager viewPager;
  private PagerAdapter pagerAdapter;

  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
    // onPageScrolled and onPageScrollStateChanged do nothing here, so the indicator jumps once a
    // page is selected; Material's TabLayout slides it along as the pager scrolls.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  };

  private final DataSetObserver adapterObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      populateFromPagerAdapter();
    }

    @Override
    public void onInvalidated() {
      populateFromPagerAdapter();
    }
  };

  public TabLayout(Context context) {
    this(context, null);
  }

  public TabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setFillViewport(true);
    setHorizontalScrollBarEnabled(false);
    // Colours come only from these theme attributes; this stub reads none of the layout's tab
    // attributes, such as app:tabTextColor or app:tabIndicatorColor, which Material's TabLayout
    // applies.
    TypedArray theme = context.obtainStyledAttributes(new int[] {
        android.R.attr.textColorSecondary, android.R.attr.textColorPrimary,
        android.R.attr.colorAccent});
    textColor = colorOf(theme, 0, Color.GRAY);
    selectedTextColor = colorOf(theme, 1, Color.BLACK);
    int indicatorColor = colorOf(theme, 2, Color.BLACK);
    theme.recycle();
    strip = new TabStrip(context, indicatorColor, dp(2));
    addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  private static int colorOf(TypedArray array, int index, int fallback) {
    try {
      return array.getColor(index, fallback);
    } catch (RuntimeException e) {
      return fallback;
    }
  }

  private int dp(int value) {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
        getResources().getDisplayMetrics()));
  }

  /**
   * Makes one tab per page of the pager's adapter, titled with getPageTitle, and keeps the selected
   * tab and the shown page together. Passing null unlinks the pager.
   */
  public void setupWithViewPager(ViewPager viewPager) {
    if (this.viewPager != null) {
      this.viewPager.removeOnPageChangeListener(pageListener);
    }
    if (pagerAdapter != null) {
      pagerAdapter.unregisterDataSetObserver(adapterObserver);
    }
    this.viewPager = viewPager;
    // The adapter is taken once, here: a later setAdapter on the pager leaves the tabs as they
    // are, whereas Material's TabLayout follows adapter changes on the pager it was set up with.
    pagerAdapter = viewPager == null ? null : viewPager.getAdapter();
    if (viewPager != null) {
      viewPager.addOnPageChangeListener(pageListener);
    }
    if (pagerAdapter != null) {
      pagerAdapter.registerDataSetObserver(adapterObserver);
    }
    populateFromPagerAdapter();
  }

  /** Colours of the labels of the unselected tabs and of the selected one. */
  public void setTabTextColors(int normalColor, int selectedColor) {
    textColor = normalColor;
    selectedTextColor = selectedColor;
    updateTabColors();
  }

  public void setSelectedTabIndicatorColor(int color) {
    strip.indicatorPaint.setColor(color);
    strip.invalidate();
  }

  private void populateFromPagerAdapter() {
    strip.removeAllViews();
    selectedPosition = -1;
    if (pagerAdapter == null) {
      return;
    }
    int count = pagerAdapter.getCount();
    for (int i = 0; i < count; i++) {
      strip.addView(newTabView(i, pagerAdapter.getPageTitle(i)),
          new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
    if (count > 0) {
      selectTab(viewPager == null ? 0 : viewPager.getCurrentItem());
    }
  }

  private TextView newTabView(int position, CharSequence title) {
    TextView tab = new TextView(getContext());
    tab.setText(title);
    tab.setGravity(Gravity.CENTER);
    tab.setAllCaps(true);
    tab.setMaxLines(2);
    tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    tab.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    tab.setPadding(dp(12), dp(12), dp(12), dp(12));
    tab.setMinHeight(dp(48));
    tab.setClickable(true);
    tab.setFocusable(true);
    tab.setOnClickListener(v -> {
      if (viewPager != null) {
        viewPager.setCurrentItem(position);
      }
      selectTab(position);
    });
    return tab;
  }

  private void selectTab(int position) {
    if (position < 0 || position >= strip.getChildCount()) {
      return;
    }
    selectedPosition = position;
    strip.selected = position;
    updateTabColors();
    View tab = strip.getChildAt(position);
    if (getWidth() > 0) {
      smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }
    strip.invalidate();
  }

  private void updateTabColors() {
    for (int i = 0; i < strip.getChildCount(); i++) {
      TextView tab = (TextView) strip.getChildAt(i);
      boolean selected = i == selectedPosition;
      tab.setSelected(selected);
      tab.setTextColor(selected ? selectedTextColor : textColor);
    }
  }

  /** The row of tab labels; draws the indicator under the selected one. */
  private static final class TabStrip extends LinearLayout {
    final Paint indicatorPaint = new Paint();
    final int indicatorHeight;
    int selected = -1;

    TabStrip(Context context, int indicatorColor, int indicatorHeight) {
      super(context);
      setOrientation(HORIZONTAL);
      setWillNotDraw(false);
      indicatorPaint.setColor(indicatorColor);
      this.indicatorHeight = indicatorHeight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      if (selected >= 0 && selected < getChildCount()) {
        View tab = getChildAt(selected);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(),
            indicatorPaint);
      }
    }
  }
}
