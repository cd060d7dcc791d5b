package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for activity_main_report: the app bar include (appBar) above the report list.
 */
public final class ActivityMainReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included layout, not a View; its own views are reached through it.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView rvReport;

  /**
   * Private; instances come only from bind.
   */
  private ActivityMainReportBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull RecyclerView rvReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvReport = rvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.activity_main_report, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if a view is missing. With attachToParent true, the root has already been added
    // by then.
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static ActivityMainReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // When both views are missing, only appBar is reported, since it is tried first.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Nested binding for the include; AppBarBinding.bind checks its own views.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.rvReport;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new ActivityMainReportBinding((LinearLayout) rootView, binding_appBar, rvReport);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, such as "com.gardera.nevendo:id/rvReport".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
