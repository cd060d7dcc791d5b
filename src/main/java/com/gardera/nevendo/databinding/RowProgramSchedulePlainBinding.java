/*
 * Binds the plain schedule row: a ConstraintLayout root with an EventButton, a MaterialCardView
 * and two text views. The inflate overloads create the tree from the row_program_schedule_plain
 * layout. They then call bind, which finds each child by id, checks it, and passes all four to the
 * private constructor. A missing child stops binding with an exception that names its id.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.lib.EventButton;
import com.google.android.material.card.MaterialCardView;

public final class RowProgramSchedulePlainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EventButton btSession;

  @NonNull
  public final MaterialCardView ll;

  @NonNull
  public final AppCompatTextView tvProgram;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Receives only views bind has already checked, so none of the public fields can be null.
   */
  private RowProgramSchedulePlainBinding(@NonNull ConstraintLayout rootView,
      @NonNull EventButton btSession, @NonNull MaterialCardView ll,
      @NonNull AppCompatTextView tvProgram, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btSession = btSession;
    this.ll = ll;
    this.tvProgram = tvProgram;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProgramSchedulePlainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller owns placing getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProgramSchedulePlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only shapes the root's layout params; adding it is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_program_schedule_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProgramSchedulePlainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break fires, id names the view that
    // was not found. btSession is checked first, tvTime last.
    missingId: {
      id = R.id.btSession;
      // The result is cast to EventButton on assignment; a view with this id of an unrelated class
      // throws ClassCastException here rather than returning null.
      EventButton btSession = ViewBindings.findChildViewById(rootView, id);
      if (btSession == null) {
        break missingId;
      }

      id = R.id.ll;
      MaterialCardView ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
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

      // Requires a ConstraintLayout root; the cast fails for any other root type.
      return new RowProgramSchedulePlainBinding((ConstraintLayout) rootView, btSession, ll,
          tvProgram, tvTime);
    }
    // Only a missing child leads here; the message carries the resource name of the id held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
