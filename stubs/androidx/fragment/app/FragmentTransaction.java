// Stand-in for AndroidX FragmentTransaction: a list of add/replace/remove operations that commit()
// carries out at once, creating the fragments' views inside their container views.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
  private final FragmentManager manager;
  private final List<Runnable> operations = new ArrayList<>();
  private boolean committed;

  FragmentTransaction(FragmentManager manager) {
    this.manager = manager;
  }

  /** Adds the fragment, putting its view into the host's view with that id (0 for none). */
  public FragmentTransaction add(int containerViewId, Fragment fragment) {
    operations.add(() -> manager.addFragment(fragment, manager.findContainer(containerViewId),
        containerViewId, null));
    return this;
  }

  /** Removes the fragments shown in that container, then adds this one there. */
  public FragmentTransaction replace(int containerViewId, Fragment fragment) {
    operations.add(() -> {
      manager.removeFragmentsIn(containerViewId);
      manager.addFragment(fragment, manager.findContainer(containerViewId), containerViewId, null);
    });
    return this;
  }

  public FragmentTransaction remove(Fragment fragment) {
    operations.add(() -> manager.removeFragment(fragment));
    return this;
  }

  /** Runs the operations now; returns -1, as nothing is put on a back stack. */
  public int commit() {
    if (committed) {
      throw new IllegalStateException("commit already called");
    }
    committed = true;
    // The operations run at once; the real commit() schedules them to run later on the main
    // thread.
    for (Runnable operation : operations) {
      operation.run();
    }
    return -1;
  }
}
