// Drives the app inside Robolectric as a person would: it keeps the stack of open screens, starts
// the screens the app asks for, waits for network answers, finds views by id or text, taps, types,
// goes back, prints the screen and takes screenshots. Used by the start command and the tests.
package driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppDriver {
  /**
   * Open screens, bottom first; the last one is in front.
   */
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  /**
   * Intents sent to other apps, as "action data", kept until screen() prints and clears them.
   */
  private final List<String> outside = new ArrayList<>();
  private Intent lastOutside;
  /**
   * The toast that screen() last printed, so each toast is reported once.
   */
  private android.widget.Toast lastToast;

  static {
    // A spinner tells its listener of a pick on its next layout, with the item's view, as on a phone.
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
  }

  /** Retrofit hands answers to the main thread only on a phone (Dalvik); make it do so here. */
  public static void deliverOnMainThread() {
    String vm = System.getProperty("java.vm.name");
    // Retrofit's Platform reads this name when the class is initialized, which happens once per
    // class loader. Loading it here fixes the choice, and this has effect only if nothing loaded
    // Platform earlier.
    System.setProperty("java.vm.name", "Dalvik");
    try {
      Class.forName("retrofit2.Platform", true, AppDriver.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    } finally {
      // The real name is restored so that nothing else sees a Dalvik VM.
      System.setProperty("java.vm.name", vm);
    }
  }

  public AppDriver launch(Class<? extends Activity> screen, Intent intent) {
    push(screen, intent);
    settle();
    return this;
  }

  public Activity current() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  /** Intents the app sent to other apps (browser, dialer, mail). */
  public List<String> outside() {
    return outside;
  }

  /** Runs the main looper until the app has been quiet for a while, starting what it asked for. */
  public void settle() {
    long quietSince = System.currentTimeMillis();
    // Quiet means 400 ms with no work. After 10 s it returns even if the app is still busy,
    // without failing.
    long deadline = quietSince + 10_000;
    while (System.currentTimeMillis() < deadline) {
      if (step()) {
        quietSince = System.currentTimeMillis();
      } else if (System.currentTimeMillis() - quietSince > 400) {
        return;
      }
      sleep(20);
    }
  }

  /** Settles until the condition holds, for at most ten seconds. */
  public boolean waitFor(java.util.function.BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < deadline) {
      // Pending work runs before each check, so a condition that needs one more message is still
      // caught.
      step();
      if (condition.getAsBoolean()) {
        return true;
      }
      sleep(20);
    }
    return false;
  }

  /** Runs what the main looper holds and opens or closes the screens asked for; true if any. */
  private boolean step() {
    // Busy is read before idle() drains the queue. The work it ran may have asked for screens, and
    // those are started next.
    boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
    shadowOf(Looper.getMainLooper()).idle();
    busy |= startRequested();
    busy |= popFinished();
    return busy;
  }

  private boolean startRequested() {
    // Takes one started intent per step; later intents wait for the next step.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (intent == null) {
      return false;
    }
    ComponentName component = intent.getComponent();
    // With no component the intent is meant for another app. It is only recorded, and kept for
    // pick and answerPermissions.
    if (component == null) {
      outside.add(intent.getAction() + " " + intent.getDataString());
      lastOutside = intent;
      return true;
    }
    try {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> screen =
          (Class<? extends Activity>) Class.forName(component.getClassName());
      // CLEAR_TASK empties the whole stack before the new screen is pushed.
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
        while (!stack.isEmpty()) {
          stack.remove(stack.size() - 1).pause().stop().destroy();
        }
      }
      // CLEAR_TOP closes the first screen of this class and every screen above it; a new instance
      // is then pushed.
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
        for (int i = 0; i < stack.size(); i++) {
          if (stack.get(i).get().getClass() == screen) {
            while (stack.size() > i) {
              stack.remove(stack.size() - 1).pause().stop().destroy();
            }
          }
        }
      }
      push(screen, intent);
    } catch (ClassNotFoundException e) {
      // A screen class the app lacks is recorded instead of failing the run.
      outside.add("no screen " + component.getClassName());
    }
    return true;
  }

  private void push(Class<? extends Activity> screen, Intent intent) {
    if (!stack.isEmpty()) {
      // The screen in front is paused and stopped before the new one is created.
      stack.get(stack.size() - 1).pause().stop();
    }
    intent.setClass(RuntimeEnvironment.getApplication(), screen);
    // setup() brings the new screen through create, start and resume, so it ends in front and
    // visible.
    stack.add(Robolectric.buildActivity(screen, intent).setup());
  }

  /** Hands a finished screen's result to the screen below it, when that one asked for it. */
  private static void deliverResult(Activity done, Activity caller) {
    try {
      shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    } catch (RuntimeException notAsked) {
      // the screen below did not start this one for a result
    }
  }

  /** Answers the chooser that the current screen opened last with this file, as picking it would. */
  public void pick(String file) {
    shadowOf(current()).receiveResult(lastOutside, Activity.RESULT_OK,
        new Intent().setData(android.net.Uri.fromFile(new java.io.File(file).getAbsoluteFile())));
    settle();
  }

  /** Answers the screen's last permission request, as the phone's permission dialog does. */
  public void answerPermissions(boolean allow) {
    // A permission request shows up as a started intent carrying the names asked for, so
    // lastOutside must be that intent.
    String[] asked = lastOutside.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    int[] results = new int[asked.length];
    java.util.Arrays.fill(results, allow ? 0 : -1); // PackageManager.PERMISSION_GRANTED : PERMISSION_DENIED
    if (allow) {
      // Permissions are granted before the result is delivered, so checks made in the callback
      // already see them.
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    }
    shadowOf(current()).receiveResult(lastOutside, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    settle();
  }

  private boolean popFinished() {
    boolean popped = false;
    // Walks from the top down so that removing a screen does not shift the ones not yet checked.
    for (int i = stack.size() - 1; i >= 0; i--) {
      if (stack.get(i).get().isFinishing()) {
        ActivityController<? extends Activity> gone = stack.remove(i);
        if (i > 0) {
          // The result reaches the screen below before that screen resumes.
          deliverResult(gone.get(), stack.get(i - 1).get());
        }
        // After removal, i equal to the size means the screen was in front: it is paused and
        // stopped, and the one below comes back. A screen lower down was already stopped, so it is
        // only destroyed.
        if (i == stack.size() && !stack.isEmpty()) {
          gone.pause().stop().destroy();
          stack.get(stack.size() - 1).restart().resume();
        } else {
          gone.destroy();
        }
        popped = true;
      }
    }
    return popped;
  }

  /** The dialog in front, if one is showing. */
  public Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A hidden dialog (Dialog.hide) stays "showing" but is not in front.
    return dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE
        ? dialog : null;
  }

  private View root() {
    Dialog dialog = dialog();
    // Lookups search the dialog when one is in front, otherwise the screen.
    return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
  }

  /** A shown view whose id name, text or description is the given word, or null. */
  public View find(String word) {
    // Lists are scrolled only when nothing shown matches; the first match in tree order wins.
    View view = findShown(word);
    if (view == null && scrollTo(word)) {
      view = findShown(word);
    }
    return view;
  }

  private View findShown(String word) {
    List<View> found = new ArrayList<>();
    walk(root(), view -> {
      if (view.isShown() && shows(view, word)) {
        found.add(view);
      }
    });
    return found.isEmpty() ? null : found.get(0);
  }

  /** Scrolls a list to the item showing the word, as a person would before tapping it. */
  private boolean scrollTo(String word) {
    List<AdapterView<?>> lists = new ArrayList<>();
    walk(root(), view -> {
      if (view instanceof AdapterView && view.isShown()) {
        lists.add((AdapterView<?>) view);
      }
    });
    for (AdapterView<?> list : lists) {
      for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
        List<View> match = new ArrayList<>();
        // Each item's view is built off screen to test it, because items out of view have no view
        // in the list.
        walk(list.getAdapter().getView(i, null, list), v -> {
          if (shows(v, word)) {
            match.add(v);
          }
        });
        if (!match.isEmpty()) {
          list.setSelection(i);
          // Gives the list 100 ms of main-looper time to lay out the selected item.
          shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
          return true;
        }
      }
    }
    // A RecyclerView shows all it holds: scroll it down, which may load more, until the word shows.
    List<View> recyclers = new ArrayList<>();
    walk(root(), view -> {
      if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
        recyclers.add(view);
      }
    });
    for (View list : recyclers) {
      while (list.canScrollVertically(1)) {
        // Scrolls one page at a time. Settling lets the list load more, and the loop ends at the
        // bottom.
        list.scrollBy(0, list.getHeight());
        settle();
        if (findShown(word) != null) {
          return true;
        }
      }
    }
    return false;
  }

  public void tap(String word) {
    View view = find(word);
    if (view == null) {
      throw new IllegalArgumentException("nothing shown called " + word);
    }
    tap(view);
  }

  public void tap(View view) {
    // Climbs from the view toward the root until some ancestor handles the tap.
    for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.hasOnClickListeners()) {
        v.performClick();
        break;
      }
      // An item of an AdapterView has no click listener of its own, so the list's item click is
      // used with the item's position.
      if (v.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        break;
      }
      // Checkables and spinners act in their own performClick, even without a listener.
      if (v instanceof Checkable || v instanceof android.widget.Spinner) {
        v.performClick();
        break;
      }
      if (!(v.getParent() instanceof View)) {
        // no click handler: touch the view itself, for views that act on touches
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        break;
      }
    }
    // Settles so that screens and dialogs opened by the tap are in place before the next step.
    settle();
  }

  public void type(String id, String value) {
    View view = find(id);
    if (view instanceof RatingBar) {
      ((RatingBar) view).setRating(Float.parseFloat(value));
    } else if (view instanceof EditText) {
      ((EditText) view).setText(value);
    } else {
      throw new IllegalArgumentException("no field called " + id);
    }
    settle();
  }

  public void back() {
    Dialog dialog = dialog();
    if (dialog != null) {
      // Cancel, not dismiss, so the dialog's cancel listener runs as the back key would trigger
      // it.
      dialog.cancel();
    } else {
      current().onBackPressed();
    }
    settle();
  }

  /** Scrolls the view (a list) down by its height, as a swipe would. */
  public void scroll(String word) {
    View view = find(word);
    if (view == null) {
      throw new IllegalArgumentException("nothing shown called " + word);
    }
    // Lets the list lay out what it holds (layout waits for the next frame), then scrolls.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    view.scrollBy(0, view.getHeight());
    settle();
  }

  /** Delivers a push message (its data as the intent's extras) to the app's messaging service. */
  public void push(Intent message) throws ClassNotFoundException {
    android.app.Application app = RuntimeEnvironment.getApplication();
    // The service is found by the messaging action within the app's own package.
    message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
    String service = app.getPackageManager().resolveService(message, 0).serviceInfo.name;
    // Snapshot of the notifications, so the wait below ends on any change. After 10 s it returns
    // anyway.
    List<android.app.Notification> before = shadowOf(notifications()).getAllNotifications();
    Robolectric.buildService(Class.forName(service).asSubclass(android.app.Service.class), message)
        .create().startCommand(0, 1);
    waitFor(() -> !shadowOf(notifications()).getAllNotifications().equals(before));
  }

  private static android.app.NotificationManager notifications() {
    return RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
  }

  /** The notification shade: each posted notification's title and text, and whether it has a picture. */
  public String shade() {
    StringBuilder out = new StringBuilder();
    for (android.app.Notification n : shadowOf(notifications()).getAllNotifications()) {
      out.append("notification \"").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
          .append("\" \"").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('"')
          .append(n.extras.get(android.app.Notification.EXTRA_PICTURE) != null ? " [picture]" : "").append('\n');
    }
    return out.length() == 0 ? "no notifications\n" : out.toString();
  }

  /** The screen as text: its activity, then each shown view with an id or text. */
  public String screen() {
    StringBuilder out = new StringBuilder();
    out.append("screen ").append(current() == null ? "(none)" : current().getClass().getName()).append('\n');
    if (current() == null) {
      return out.toString();
    }
    print(current().getWindow().getDecorView(), out);
    Dialog dialog = dialog();
    if (dialog != null) {
      out.append("dialog\n");
      print(dialog.getWindow().getDecorView(), out);
    }
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    android.widget.Toast latest = ShadowToast.getLatestToast();
    if (toast != null && latest != lastToast) {
      lastToast = latest;
      out.append("toast \"").append(toast).append("\"\n");
    }
    for (String sent : outside) {
      out.append("sent outside: ").append(sent).append('\n');
    }
    // Cleared after printing, so each sent intent is listed once.
    outside.clear();
    return out.toString();
  }

  private void print(View top, StringBuilder out) {
    walk(top, view -> {
      if (!view.isShown()) {
        return;
      }
      String id = idName(view);
      String text = text(view);
      CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
      // Views with no id, text or hint are left out of the print.
      if (id == null && text == null && hint == null) {
        return;
      }
      out.append("  ").append(id == null ? "-" : id);
      if (text != null) {
        out.append(" \"").append(text).append('"');
      } else if (hint != null) {
        out.append(" hint \"").append(hint).append('"');
      }
      if (clickable(view)) {
        out.append(" [clickable]");
      }
      if (view instanceof Checkable && ((Checkable) view).isChecked()) {
        out.append(" [checked]");
      }
      if (view instanceof WebView) {
        out.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
      }
      out.append('\n');
    });
  }

  /** Whether a tap on the view does something: it or a parent below the screen takes clicks. */
  private static boolean clickable(View view) {
    // Stops at the content frame so the window decor above the layout does not count.
    for (View v = view; v != null && v.getId() != android.R.id.content;
        v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      if (v.isClickable() || v.getParent() instanceof AdapterView) {
        return true;
      }
    }
    return false;
  }

  public void shot(String file) throws IOException {
    View decor = current().getWindow().getDecorView();
    // A screen that has no size yet (0 by 0) makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    decor.draw(canvas);
    Dialog dialog = dialog();
    if (dialog != null) {
      View front = dialog.getWindow().getDecorView();
      // The dialog is drawn centred: on a 1080 by 1920 screen, an 800 by 600 dialog starts at 140,
      // 660.
      canvas.translate((decor.getWidth() - front.getWidth()) / 2f, (decor.getHeight() - front.getHeight()) / 2f);
      front.draw(canvas);
    }
    try (FileOutputStream png = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
  }

  private static void walk(View view, Consumer<View> visit) {
    visit.accept(view);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        walk(group.getChildAt(i), visit);
      }
    }
  }

  private static boolean shows(View view, String word) {
    return word.equals(idName(view)) || word.equals(text(view))
        || (view instanceof TextView && word.equals(String.valueOf(((TextView) view).getHint())));
  }

  private static String idName(View view) {
    // Only ids whose top byte is 0x7f, the app's own resources, are named; framework and generated
    // ids give null.
    if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
      return null;
    }
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static String text(View view) {
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      return ((TextView) view).getText().toString();
    }
    // Empty text falls back to the content description.
    return view.getContentDescription() == null ? null : view.getContentDescription().toString();
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so that a caller can still see it.
      Thread.currentThread().interrupt();
    }
  }
}
