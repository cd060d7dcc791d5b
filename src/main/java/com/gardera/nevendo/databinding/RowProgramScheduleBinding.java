/*
 * Wraps one inflated program-schedule row: its root ConstraintLayout plus an image view and five
 * text views, so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree from the row_program_schedule layout and pass it to bind. bind looks up each child by
 * id and builds the instance. bind can also be called directly on a row view that was inflated
 * elsewhere. Every field is set once, by the private constructor.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class RowProgramScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvLocalTime;

  @NonNull
  public final AppCompatTextView tvProgram;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVenue;

  private RowProgramScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvLocalTime, @NonNull AppCompatTextView tvProgram,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvVenue) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvDescription = tvDescription;
    this.tvLocalTime = tvLocalTime;
    this.tvProgram = tvProgram;
    this.tvTime = tvTime;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProgramScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProgramScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it; attaching
    // is always false here and done by hand, so the returned view is the row root, not the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.row_program_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProgramScheduleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id that was just searched: if icon is found but tvDescription is not, the exception
    // names tvDescription, and tvLocalTime through tvVenue are never searched.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLocalTime;
      AppCompatTextView tvLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTime == null) {
        break missingId;
      }

      id = R.id.tvProgram;
      AppCompatTextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      AppCompatTextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; binding a view of any other type
      // throws ClassCastException.
      return new RowProgramScheduleBinding((ConstraintLayout) rootView, icon, tvDescription,
          tvLocalTime, tvProgram, tvTime, tvVenue);
    }
    // Reached only through a break, so id is the first id whose lookup came back null; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
