/*
 * Holds the two text views of a drawer list row. inflate builds the item_drawer layout and
 * optionally adds it to a parent. bind looks up the name and value texts by id before wrapping
 * them together with the LinearLayout root. Each inflate or bind call yields a new binding over
 * its own views.
 */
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
 * Binding for one item_drawer row: the menu name and its counter.
 */
public final class ItemDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView drawerListText;

  @NonNull
  public final AppCompatTextView drawerListValue;

  private ItemDrawerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView drawerListText, @NonNull AppCompatTextView drawerListValue) {
    this.rootView = rootView;
    this.drawerListText = drawerListText;
    this.drawerListValue = drawerListValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the row pick up layout params from that
    // parent without being added to it yet.
    View root = inflater.inflate(R.layout.item_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in order. A missing id breaks out with id set to it, and the code after the block
    // turns that id into an error.
    missingId: {
      id = R.id.drawerListText;
      AppCompatTextView drawerListText = ViewBindings.findChildViewById(rootView, id);
      if (drawerListText == null) {
        break missingId;
      }

      id = R.id.drawerListValue;
      AppCompatTextView drawerListValue = ViewBindings.findChildViewById(rootView, id);
      if (drawerListValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new ItemDrawerBinding((LinearLayout) rootView, drawerListText, drawerListValue);
    }
    // Example: a row without drawerListValue passes the drawerListText check, breaks on the second
    // lookup, and reports a name ending in id/drawerListValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
