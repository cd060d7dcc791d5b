// Stand-in for AndroidX ActionBar: a view of the activity's framework android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {
  private final android.app.ActionBar frameworkBar;

  ActionBar(android.app.ActionBar frameworkBar) {
    this.frameworkBar = frameworkBar;
  }

  public void setHomeButtonEnabled(boolean enabled) {
    frameworkBar.setHomeButtonEnabled(enabled);
  }
}
