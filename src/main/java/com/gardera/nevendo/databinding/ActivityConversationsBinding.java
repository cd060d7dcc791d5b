/*
 * Holds typed references to the three child views of the activity_conversations layout, under a
 * ConstraintLayout root. inflate passes the new root to bind. bind checks appBar, then fab, then
 * recycler, and reports the first id it cannot find. The appBar view is wrapped with
 * AppBarBinding.bind.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds AppBarBinding's result for the view with id appBar, not the view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  private ActivityConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. The root is attached by hand so that bind
    // gets the root rather than the parent, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Checks run appBar, fab, recycler in that order; if fab and recycler are both missing, only
    // fab is named.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityConversationsBinding((ConstraintLayout) rootView, binding_appBar, fab,
          recycler);
    }
    // id holds the last id tried, reported as a name of the form package:id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
