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
 * Binding for row_scan_report, one report title row.
 */
public final class RowScanReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null: bind throws rather than build a binding without it.
   */
  @NonNull
  public final AppCompatTextView tvreport;

  private RowScanReportBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvreport) {
    this.rootView = rootView;
    this.tvreport = tvreport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are ignored until it is added somewhere.
   */
  @NonNull
  public static RowScanReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScanReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_scan_report, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the row is already in the parent if bind throws below.
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static RowScanReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvreport;
      AppCompatTextView tvreport = ViewBindings.findChildViewById(rootView, id);
      if (tvreport == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowScanReportBinding((LinearLayout) rootView, tvreport);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Names the tvreport id, the only view looked up here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
