// Stand-in for AndroidX AutoTransition: the default fade-and-move transition (not animated here).
package androidx.transition;

public class AutoTransition extends Transition {
  public AutoTransition() {
  }
}
