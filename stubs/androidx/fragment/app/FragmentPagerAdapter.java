// Stand-in for AndroidX FragmentPagerAdapter: a PagerAdapter whose pages are fragments. A page's
// fragment is added to the activity's FragmentManager with its view inside the ViewPager; a page
// that leaves the pager's range is detached (its view dropped) and attached again when it returns.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
  private final FragmentManager fragmentManager;

  public FragmentPagerAdapter(FragmentManager fm) {
    this.fragmentManager = fm;
  }

  /** The fragment for a page; called only the first time that page is shown in this pager. */
  public abstract Fragment getItem(int position);

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if (container.getId() == View.NO_ID) {
      throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
    // The tag uses the position, where the real adapter uses getItemId(position), which defaults
    // to the position.
    String name = "android:switcher:" + container.getId() + ":" + position;
    Fragment fragment = fragmentManager.findFragmentByTag(name);
    if (fragment != null) {
      fragmentManager.attachFragment(fragment, container);
    } else {
      fragment = getItem(position);
      fragmentManager.addFragment(fragment, container, container.getId(), name);
    }
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    fragmentManager.detachFragment((Fragment) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }
}
