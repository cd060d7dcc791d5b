/*
 * Binds the views of activity_sponsor: the filter row llspinner and the spinner within it, a list,
 * a swipe-to-refresh container and the included app bar. inflate produces the root view and passes
 * it to bind, which checks the five ids in turn and wraps the app bar include in an AppBarBinding.
 * bind returns a binding only when all five views are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for activity_sponsor. The category filter row (llspinner with its spinner) starts hidden.
 */
public final class ActivitySponsorBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row and the spinner inside it are kept as separate fields, so each can be handled on its
   * own.
   */
  @NonNull
  public final LinearLayout llspinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppBarBinding toolbar1;

  private ActivitySponsorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llspinner,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSpinner spinner,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppBarBinding toolbar1) {
    this.rootView = rootView;
    this.llspinner = llspinner;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.activity_sponsor, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySponsorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Checks run llspinner, recyclerView, spinner, swipeToRefresh, then toolbar1; the first
    // missing one ends the block and is named in the error.
    missingId: {
      id = R.id.llspinner;
      LinearLayout llspinner = ViewBindings.findChildViewById(rootView, id);
      if (llspinner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Looked up as a plain View, the include's root, which is not stored itself.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Nested binding for the include; AppBarBinding.bind checks its own views.
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      // Requires the layout root to be a LinearLayout for this cast.
      return new ActivitySponsorBinding((LinearLayout) rootView, llspinner, recyclerView, spinner,
          swipeToRefresh, binding_toolbar1);
    }
    // getResourceName gives the full name of the id that failed, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
