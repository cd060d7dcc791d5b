// Stand-in for AndroidX PagerAdapter: supplies a ViewPager's pages (instantiateItem puts a page
// into the pager and returns its key, destroyItem takes it out) and their titles.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
  /** From getItemPosition: the page keeps its position. */
  public static final int POSITION_UNCHANGED = -1;
  /** From getItemPosition: the page is gone and is destroyed. */
  public static final int POSITION_NONE = -2;

  private final DataSetObservable observable = new DataSetObservable();

  public abstract int getCount();

  public Object instantiateItem(ViewGroup container, int position) {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public abstract boolean isViewFromObject(View view, Object object);

  /** Where a page's key now is after notifyDataSetChanged: a position, POSITION_UNCHANGED or NONE. */
  public int getItemPosition(Object object) {
    return POSITION_UNCHANGED;
  }

  public CharSequence getPageTitle(int position) {
    return null;
  }

  /** Tells the pager (and a TabLayout set up with it) that the pages changed. */
  public void notifyDataSetChanged() {
    observable.notifyChanged();
  }

  public void registerDataSetObserver(DataSetObserver observer) {
    observable.registerObserver(observer);
  }

  public void unregisterDataSetObserver(DataSetObserver observer) {
    observable.unregisterObserver(observer);
  }
}
