// Stand-in for Material MaterialAlertDialogBuilder: the AndroidX AlertDialog.Builder stand-in, so
// the dialog it builds is a framework alert dialog.
package com.google.android.material.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
  public MaterialAlertDialogBuilder(Context context) {
    super(context);
  }

  /** The theme overlay is laid over the context's theme; the dialog keeps its default theme. */
  public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
    super(overrideThemeResId == 0 ? context : new ContextThemeWrapper(context, overrideThemeResId));
  }
}
