// Stand-in for AndroidX Transition: the kind of change animation TransitionManager is given.
package androidx.transition;

public abstract class Transition {
  protected Transition() {
  }
}
