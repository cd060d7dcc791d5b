/*
 * Binds the layout_new_appointment layout, a LinearLayout root with two LinearLayout children lla
 * and llb, to typed fields. inflate creates the tree and bind resolves both children by id,
 * throwing instead of returning a binding with a missing child.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class LayoutNewAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lla;

  @NonNull
  public final LinearLayout llb;

  private LayoutNewAppointmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lla,
      @NonNull LinearLayout llb) {
    this.rootView = rootView;
    this.lla = lla;
    this.llb = llb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters; attaching is a separate addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewAppointmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If lla is missing the block is left with id still R.id.lla, so llb is never searched and the
    // exception names lla.
    missingId: {
      id = R.id.lla;
      LinearLayout lla = ViewBindings.findChildViewById(rootView, id);
      if (lla == null) {
        break missingId;
      }

      id = R.id.llb;
      LinearLayout llb = ViewBindings.findChildViewById(rootView, id);
      if (llb == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new LayoutNewAppointmentBinding((LinearLayout) rootView, lla, llb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
