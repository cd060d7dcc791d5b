/*
 * Binds the schedule-list row: a LinearLayout root holding three image views and five text views,
 * each resolved once and exposed as a public final field. inflate builds the tree from the
 * row_program_schedule_list layout and delegates to bind. bind resolves the children in field
 * order and either returns a complete binding or throws naming the first absent id. No state is
 * shared between instances; each binding refers only to the tree it was bound to.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class RowProgramScheduleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSessionName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVenue;

  /**
   * Private, so bind's null checks are the only way in; a binding never exists with some of its
   * views missing.
   */
  private RowProgramScheduleListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSessionName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvVenue) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivIcon = ivIcon;
    this.ivShare = ivShare;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvSessionName = tvSessionName;
    this.tvTime = tvTime;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProgramScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the row detached and without parent layout params; use the
    // three-argument form to size it for a RecyclerView or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProgramScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is fixed to false so inflate returns the row itself; passing true would
    // return the parent and break the bind call below. attachToParent then decides whether the row
    // is added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.row_program_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProgramScheduleListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, ivFavorite first and tvVenue last. With several views absent,
    // for example ivShare and tvTime, only ivShare is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSessionName;
      AppCompatTextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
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

      // The root must be a LinearLayout for this cast to succeed; a row whose root is another
      // layout type fails here with ClassCastException even if every child is present.
      return new RowProgramScheduleListBinding((LinearLayout) rootView, ivFavorite, ivIcon, ivShare,
          tvCategory, tvDescription, tvSessionName, tvTime, tvVenue);
    }
    // The id left in id after the break is turned into its resource name so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
