// Stand-in for AndroidX OnBackPressedDispatcher: onBackPressed() runs the activity's default back
// handling (finishing it), as the real dispatcher does when no callback is registered.
package androidx.activity;

public final class OnBackPressedDispatcher {
  private final Runnable fallback;

  public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
    this.fallback = fallbackOnBackPressed;
  }

  /**
   * Always the fallback; AndroidX first runs the last enabled registered callback.
   */
  public void onBackPressed() {
    if (fallback != null) {
      fallback.run();
    }
  }
}
