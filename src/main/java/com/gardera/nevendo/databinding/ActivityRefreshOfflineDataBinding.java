/*
 * Binds the activity_refresh_offline_data layout into typed fields: a back button, a progress bar,
 * two text views, and the toolbar as a nested AppBarBinding. inflate creates the tree and passes
 * the root to bind, which resolves every child before calling the private constructor. A missing
 * child stops binding with a NullPointerException carrying its resource name.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityRefreshOfflineDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain TextView while textView1 is an AppCompatTextView. Each field's type must
   * match the view class in the layout, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppBarBinding toolbar1;

  private ActivityRefreshOfflineDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull AppCompatTextView textView1,
      @NonNull AppBarBinding toolbar1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.textView = textView;
    this.textView1 = textView1;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshOfflineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshOfflineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; attaching is handled below.
    View root = inflater.inflate(R.layout.activity_refresh_offline_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshOfflineDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order btn_back, progress_Bar, text_view, textView1, toolbar1, and id
    // is overwritten before each check. A break therefore leaves the first absent one in id:
    // progress_Bar if both the progress bar and the toolbar are missing.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progress_Bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The toolbar is handed to AppBarBinding.bind instead of being stored as a plain View.
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      // Every lookup has succeeded here; the cast requires a ConstraintLayout root.
      return new ActivityRefreshOfflineDataBinding((ConstraintLayout) rootView, btnBack,
          progressBar, textView, textView1, binding_toolbar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
