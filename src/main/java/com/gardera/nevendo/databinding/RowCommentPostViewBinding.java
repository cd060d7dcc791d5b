package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardera.nevendo.R;

/**
 * Binding for row_comment_post_view, the post header row of the comment list; it exposes only its
 * LinearLayout root.
 */
public final class RowCommentPostViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowCommentPostViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams. A later
   * addView without params falls back to the parent's defaults.
   */
  @NonNull
  public static RowCommentPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_comment_post_view, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws it stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentPostViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would give a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new RowCommentPostViewBinding((LinearLayout) rootView);
  }
}
