/*
 * Binds the layout_legends_checkboxes layout to typed fields for its three AppCompatCheckBox
 * children under a ConstraintLayout root. inflate creates the view tree and passes it to bind,
 * which looks up each child by id and fails fast if any is absent, so a returned binding always
 * holds non-null views.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class LayoutLegendsCheckboxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbConfirmed;

  @NonNull
  public final AppCompatCheckBox cbPending;

  @NonNull
  public final AppCompatCheckBox cbRejected;

  private LayoutLegendsCheckboxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbConfirmed, @NonNull AppCompatCheckBox cbPending,
      @NonNull AppCompatCheckBox cbRejected) {
    this.rootView = rootView;
    this.cbConfirmed = cbConfirmed;
    this.cbPending = cbPending;
    this.cbRejected = cbRejected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLegendsCheckboxesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout parameters for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLegendsCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_legends_checkboxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegendsCheckboxesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child that
    // was not found; lookups run in field order, so if cbPending and cbRejected were both missing
    // only cbPending is reported.
    missingId: {
      id = R.id.cbConfirmed;
      AppCompatCheckBox cbConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmed == null) {
        break missingId;
      }

      id = R.id.cbPending;
      AppCompatCheckBox cbPending = ViewBindings.findChildViewById(rootView, id);
      if (cbPending == null) {
        break missingId;
      }

      id = R.id.cbRejected;
      AppCompatCheckBox cbRejected = ViewBindings.findChildViewById(rootView, id);
      if (cbRejected == null) {
        break missingId;
      }

      return new LayoutLegendsCheckboxesBinding((ConstraintLayout) rootView, cbConfirmed, cbPending,
          cbRejected);
    }
    // getResourceName turns the int id into its full name, ending in id/cbConfirmed for example,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
