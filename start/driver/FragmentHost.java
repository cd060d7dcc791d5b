// The start command's host for a fragment that no screen of the app shows (`start <Fragment>`):
// a plain activity whose whole content is the fragment named by its "fragment" extra.
package driver;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentHost extends FragmentActivity {
  public static final String FRAGMENT = "fragment";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout frame = new FrameLayout(this);
    // The transaction below places the fragment by container id, so the frame needs one.
    frame.setId(View.generateViewId());
    setContentView(frame);
    try {
      // The named class needs a no-argument constructor; a missing class or constructor ends in
      // IllegalArgumentException.
      Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra(FRAGMENT))
          .getDeclaredConstructor().newInstance();
      getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commit();
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
