// Stand-in for AndroidX Fragment: a piece of UI hosted by a FragmentActivity. Its FragmentManager
// drives onCreate, onCreateView, onViewCreated and onResume and puts its view into the container.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
  static final int INITIALIZING = 0;
  static final int CREATED = 1;
  static final int VIEW_CREATED = 2;
  static final int RESUMED = 3;

  FragmentActivity host;
  View view;
  ViewGroup container;
  int fragmentId;
  String tag;
  int state = INITIALIZING;

  public Fragment() {
  }

  /** The activity this fragment is attached to, or null before it is added. */
  public final FragmentActivity getActivity() {
    return host;
  }

  public final FragmentActivity requireActivity() {
    if (host == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    }
    return host;
  }

  public Context getContext() {
    return host;
  }

  /** The view made by onCreateView, or null while it has none. */
  public View getView() {
    return view;
  }

  public void startActivity(Intent intent) {
    if (host == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    host.startActivity(intent);
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
  }

  public void onResume() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
        + (fragmentId != 0 ? " id=0x" + Integer.toHexString(fragmentId) : "")
        + (tag != null ? " tag=" + tag : "") + "}";
  }
}
