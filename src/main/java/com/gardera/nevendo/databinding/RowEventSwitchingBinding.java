/*
 * Binds the row_event_switching layout, whose LinearLayout root holds an ImageView and a TextView,
 * and hands out the two as typed fields. inflate produces the view tree and bind checks both ids
 * before building the object.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for the row_event_switching layout: one event tile with its logo and short name.
 */
public final class RowEventSwitchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEvents;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, once both views have been found.
   */
  private RowEventSwitchingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEvents,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEvents = ivEvents;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventSwitchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventSwitchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so the parent only sizes the root's LayoutParams;
    // addView does the attaching.
    View root = inflater.inflate(R.layout.row_event_switching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventSwitchingBinding bind(@NonNull View rootView) {
    // id keeps the last id tried; a break leaves it at the failing one for the error message
    // below.
    int id;
    missingId: {
      id = R.id.ivEvents;
      ImageView ivEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivEvents == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast makes a non-LinearLayout root fail with ClassCastException rather than the
      // missing-view error.
      return new RowEventSwitchingBinding((LinearLayout) rootView, ivEvents, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
