package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for row_main_report, one key/value report line.
 */
public final class RowMainReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvkey;

  @NonNull
  public final AppCompatTextView tvValue;

  private RowMainReportBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvkey,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.tvkey = tvkey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped; pass the parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_main_report, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws it stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static RowMainReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // tvkey is checked before tvValue, so if both are absent only tvkey is named.
    missingId: {
      id = R.id.tvkey;
      // The result is cast to the declared type on assignment. A view of another type with this id
      // throws ClassCastException here, not a missing-view error.
      AppCompatTextView tvkey = ViewBindings.findChildViewById(rootView, id);
      if (tvkey == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowMainReportBinding((LinearLayout) rootView, tvkey, tvValue);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view surfaces as NullPointerException, not as an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
