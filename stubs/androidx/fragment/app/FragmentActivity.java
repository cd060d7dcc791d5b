// Stand-in for AndroidX FragmentActivity: a framework Activity that hosts AndroidX fragments. It
// hands out their FragmentManager, passes its resume/pause on to them and inflates <fragment>
// tags in its layouts.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FragmentActivity extends Activity {
  private final FragmentManager fragmentManager = new FragmentManager(this);

  public FragmentActivity() {
  }

  public FragmentManager getSupportFragmentManager() {
    return fragmentManager;
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    fragmentManager.dispatchResume();
  }

  @Override
  protected void onPause() {
    fragmentManager.dispatchPause();
    super.onPause();
  }

  @Override
  public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    if (!"fragment".equals(name)) {
      return super.onCreateView(parent, name, context, attrs);
    }
    return fragmentManager.inflateFragmentTag(parent, context, attrs);
  }
}
