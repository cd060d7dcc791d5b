// Stand-in for AndroidX AppCompatActivity: a FragmentActivity (framework Activity hosting AndroidX
// fragments) whose support action bar is the framework action bar, e.g. a Toolbar set with
// setSupportActionBar.
package androidx.appcompat.app;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
  private final OnBackPressedDispatcher onBackPressedDispatcher =
      new OnBackPressedDispatcher(this::defaultBackPressed);

  public AppCompatActivity() {
  }

  /** Makes the toolbar this activity's action bar; the theme must have no action bar of its own. */
  public void setSupportActionBar(Toolbar toolbar) {
    setActionBar(toolbar);
  }

  /** The action bar set with setSupportActionBar (or the theme's), or null when there is none. */
  public ActionBar getSupportActionBar() {
    // A new wrapper on each call, where AppCompat returns the same object.
    android.app.ActionBar frameworkBar = getActionBar();
    return frameworkBar == null ? null : new ActionBar(frameworkBar);
  }

  public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
    return onBackPressedDispatcher;
  }

  @SuppressWarnings("deprecation")
  private void defaultBackPressed() {
    // Activity's own back handling, not an override the app may have written, as in AndroidX.
    AppCompatActivity.super.onBackPressed();
  }
}
