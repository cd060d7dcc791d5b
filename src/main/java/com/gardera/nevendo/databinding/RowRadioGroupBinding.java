/*
 * Binds a selectable row: a ConstraintLayout root with an image view, a RadioButton and three text
 * views. inflate creates the tree from the row_radio_group layout and passes it to bind. bind
 * resolves the five children in field order. When all are present it wraps them and the root in a
 * new instance. Otherwise it throws with the name of the first id it could not find.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class RowRadioGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * A plain android.widget.RadioButton, not an AppCompat subclass; the layout's view with this id
   * must be assignable to this type.
   */
  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvDesignation;

  @NonNull
  public final AppCompatTextView tvName;

  private RowRadioGroupBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull RadioButton radioBtn, @NonNull AppCompatTextView tvCompanyName,
      @NonNull AppCompatTextView tvDesignation, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.radioBtn = radioBtn;
    this.tvCompanyName = tvCompanyName;
    this.tvDesignation = tvDesignation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent; the result has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call so the returned view is this row; adding to
    // parent happens only on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. Because id is assigned before
    // each search, a missing tvDesignation leaves id equal to its id, tvName is never searched,
    // and the message names tvDesignation.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      // Assignment casts the found view to RadioButton; if the id belongs to a view of an
      // incompatible class, ClassCastException is thrown here.
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      AppCompatTextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; binding any other root type throws
      // ClassCastException.
      return new RowRadioGroupBinding((ConstraintLayout) rootView, image, radioBtn, tvCompanyName,
          tvDesignation, tvName);
    }
    // Runs only after a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
