// Stand-in for AndroidX TransitionManager: beginDelayedTransition lets the coming changes to the
// scene root's views apply at once, without animating them.
package androidx.transition;

import android.view.ViewGroup;

public class TransitionManager {
  private TransitionManager() {
  }

  public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
    if (sceneRoot == null) {
      throw new NullPointerException("sceneRoot");
    }
    // Ignores the transition and never animates, unlike AndroidX.
    sceneRoot.requestLayout();
  }
}
