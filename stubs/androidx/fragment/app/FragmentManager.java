// Stand-in for AndroidX FragmentManager: keeps the fragments of one activity and drives their
// lifecycle (onCreate, onCreateView, onViewCreated, then onResume while the activity is resumed),
// putting each fragment's view into its container view.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves fragments through onCreate, onCreateView, onViewCreated and onResume at once, on the
 * calling thread, and adds their views to containers directly. Unlike FragmentManager, it keeps
 * and restores no saved state and makes no teardown callbacks.
 */
public class FragmentManager {
  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  private final FragmentActivity host;
  /** Fragments whose views are shown, in the order they were added. */
  private final List<Fragment> added = new ArrayList<>();
  /** Added fragments plus detached ones (a FragmentPagerAdapter's pages out of range). */
  private final List<Fragment> active = new ArrayList<>();
  private boolean hostResumed;

  FragmentManager(FragmentActivity host) {
    this.host = host;
  }

  public FragmentTransaction beginTransaction() {
    return new FragmentTransaction(this);
  }

  /** The added fragments, in the order they were added. */
  public List<Fragment> getFragments() {
    return Collections.unmodifiableList(new ArrayList<>(added));
  }

  /** The fragment inflated from a <fragment> tag with that id, or added to a container with it. */
  public Fragment findFragmentById(int id) {
    for (int i = added.size() - 1; i >= 0; i--) {
      if (added.get(i).fragmentId == id) {
        return added.get(i);
      }
    }
    for (int i = active.size() - 1; i >= 0; i--) {
      if (active.get(i).fragmentId == id) {
        return active.get(i);
      }
    }
    return null;
  }

  Fragment findFragmentByTag(String tag) {
    for (int i = active.size() - 1; i >= 0; i--) {
      if (tag.equals(active.get(i).tag)) {
        return active.get(i);
      }
    }
    return null;
  }

  ViewGroup findContainer(int containerViewId) {
    if (containerViewId == 0) {
      return null;
    }
    View view = host.findViewById(containerViewId);
    if (!(view instanceof ViewGroup)) {
      throw new IllegalArgumentException("No view found for id 0x"
          + Integer.toHexString(containerViewId) + " for fragment container");
    }
    return (ViewGroup) view;
  }

  void addFragment(Fragment fragment, ViewGroup container, int id, String tag) {
    if (added.contains(fragment)) {
      throw new IllegalStateException("Fragment already added: " + fragment);
    }
    if (fragment.host != null && fragment.host != host) {
      throw new IllegalStateException("Fragment " + fragment + " is attached to another activity");
    }
    fragment.host = host;
    fragment.fragmentId = id;
    if (tag != null) {
      fragment.tag = tag;
    }
    if (!active.contains(fragment)) {
      active.add(fragment);
    }
    added.add(fragment);
    create(fragment);
    createView(fragment, container, true);
    resumeIfHostResumed(fragment);
  }

  /** Shows a detached fragment again with a new view. */
  void attachFragment(Fragment fragment, ViewGroup container) {
    if (added.contains(fragment)) {
      return;
    }
    added.add(fragment);
    createView(fragment, container, true);
    resumeIfHostResumed(fragment);
  }

  /** Takes the fragment's view away but keeps the fragment, to be attached again later. */
  void detachFragment(Fragment fragment) {
    added.remove(fragment);
    destroyView(fragment);
  }

  void removeFragment(Fragment fragment) {
    added.remove(fragment);
    active.remove(fragment);
    destroyView(fragment);
    fragment.state = Fragment.INITIALIZING;
    fragment.host = null;
  }

  void removeFragmentsIn(int containerViewId) {
    for (Fragment fragment : new ArrayList<>(added)) {
      if (fragment.fragmentId == containerViewId) {
        removeFragment(fragment);
      }
    }
  }

  void dispatchResume() {
    hostResumed = true;
    for (Fragment fragment : new ArrayList<>(added)) {
      resumeIfHostResumed(fragment);
    }
  }

  void dispatchPause() {
    // Only resets the state; fragments get no onPause call, which FragmentManager would make.
    hostResumed = false;
    for (Fragment fragment : added) {
      if (fragment.state == Fragment.RESUMED) {
        fragment.state = Fragment.VIEW_CREATED;
      }
    }
  }

  /** Makes the fragment of a <fragment android:name="..."> tag and returns its view. */
  View inflateFragmentTag(View parent, Context context, AttributeSet attrs) {
    String className = attrs.getAttributeValue(null, "class");
    if (className == null) {
      className = attrs.getAttributeValue(ANDROID_NS, "name");
    }
    int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
    String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
    if (className == null) {
      throw new IllegalArgumentException("A <fragment> tag needs android:name or class");
    }
    if (id == View.NO_ID && tag == null && (parent == null || parent.getId() == View.NO_ID)) {
      throw new IllegalArgumentException(
          "Must specify unique android:id, android:tag, or have a parent with an id for " + className);
    }
    Fragment fragment;
    // A new instance is made for each tag, with no lookup of an existing fragment by id or tag as
    // FragmentManager makes.
    try {
      fragment = (Fragment) Class.forName(className, false, context.getClassLoader())
          .getConstructor().newInstance();
    } catch (ReflectiveOperationException | ClassCastException e) {
      throw new IllegalStateException("Unable to instantiate fragment " + className, e);
    }
    fragment.host = host;
    fragment.fragmentId = id != View.NO_ID ? id : (parent == null ? 0 : parent.getId());
    fragment.tag = tag;
    active.add(fragment);
    added.add(fragment);
    create(fragment);
    createView(fragment, parent instanceof ViewGroup ? (ViewGroup) parent : null, false);
    if (fragment.view == null) {
      throw new IllegalStateException("Fragment " + className + " did not create a view.");
    }
    if (id != View.NO_ID) {
      fragment.view.setId(id);
    }
    if (fragment.view.getTag() == null) {
      fragment.view.setTag(tag);
    }
    resumeIfHostResumed(fragment);
    return fragment.view;
  }

  private void create(Fragment fragment) {
    if (fragment.state < Fragment.CREATED) {
      fragment.state = Fragment.CREATED;
      fragment.onCreate(null);
    }
  }

  private void createView(Fragment fragment, ViewGroup container, boolean attach) {
    if (fragment.state >= Fragment.VIEW_CREATED) {
      return;
    }
    View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
    fragment.view = view;
    fragment.container = container;
    fragment.state = Fragment.VIEW_CREATED;
    if (view != null) {
      if (attach && container != null) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
          ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
      }
      fragment.onViewCreated(view, null);
    }
  }

  private void resumeIfHostResumed(Fragment fragment) {
    if (hostResumed && fragment.state == Fragment.VIEW_CREATED && added.contains(fragment)) {
      fragment.state = Fragment.RESUMED;
      fragment.onResume();
    }
  }

  /**
   * Drops the view without calling onDestroyView, and removal calls no onDestroy or onDetach
   * either, unlike FragmentManager.
   */
  private void destroyView(Fragment fragment) {
    View view = fragment.view;
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    fragment.view = null;
    fragment.container = null;
    if (fragment.state > Fragment.CREATED) {
      fragment.state = Fragment.CREATED;
    }
  }
}
