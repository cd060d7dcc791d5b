// Stand-in for AndroidX AlertDialog: a framework android.app.AlertDialog (title, message, custom
// view, positive/negative buttons, getButton, show listeners, window...) under the AndroidX name,
// with a Builder that collects the settings and applies them to the dialog it creates.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds a framework android.app.AlertDialog, unlike AndroidX, whose AlertDialog extends
 * AppCompatDialog, so framework dialog calls and casts work on it directly.
 */
public class AlertDialog extends android.app.AlertDialog {
  protected AlertDialog(Context context) {
    super(context);
  }

  protected AlertDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static class Builder {
    private final Context context;
    private final int themeResId;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private boolean cancelable = true;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public Builder(Context context) {
      this(context, 0);
    }

    /** A theme id of 0 means the context theme's default alert dialog theme. */
    public Builder(Context context, int themeResId) {
      this.context = context;
      this.themeResId = themeResId;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setTitle(int titleId) {
      return setTitle(context.getText(titleId));
    }

    public Builder setMessage(CharSequence message) {
      this.message = message;
      return this;
    }

    public Builder setView(View view) {
      this.view = view;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      positiveText = text;
      positiveListener = listener;
      return this;
    }

    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      negativeText = text;
      negativeListener = listener;
      return this;
    }

    public AlertDialog create() {
      AlertDialog dialog = new AlertDialog(context, themeResId);
      if (title != null) {
        dialog.setTitle(title);
      }
      if (message != null) {
        dialog.setMessage(message);
      }
      if (view != null) {
        dialog.setView(view);
      }
      if (positiveText != null) {
        dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
      }
      if (negativeText != null) {
        dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
      }
      dialog.setCancelable(cancelable);
      dialog.setCanceledOnTouchOutside(cancelable);
      return dialog;
    }

    public AlertDialog show() {
      AlertDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
