/*
 * Binds the activity_rating layout into typed fields for a submit button, a comment field, a
 * rating bar, a linear layout and two nested bindings. inflate creates the tree, bind finds each
 * child by id in a fixed order, and the private constructor stores them. Any absent child ends
 * binding with a NullPointerException naming its id.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final AppCompatEditText edComments;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final AppCompatRatingBar rBar;

  @NonNull
  public final LinearLayout ratingll;

  /**
   * The app bar here uses the id toolbar1. It is still bound as an AppBarBinding, as the appBar id
   * is in the Q&A bindings.
   */
  @NonNull
  public final AppBarBinding toolbar1;

  private ActivityRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btSubmit, @NonNull AppCompatEditText edComments,
      @NonNull LoaderBinding loader, @NonNull AppCompatRatingBar rBar,
      @NonNull LinearLayout ratingll, @NonNull AppBarBinding toolbar1) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.edComments = edComments;
    this.loader = loader;
    this.rBar = rBar;
    this.ratingll = ratingll;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. parent only supplies layout parameters, and
    // the explicit addView below does the attach.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btSubmit, edComments, loader, rBar, ratingll, toolbar1. id is updated first
    // each time, so if both rBar and toolbar1 are missing the exception names rBar.
    missingId: {
      id = R.id.btSubmit;
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.edComments;
      AppCompatEditText edComments = ViewBindings.findChildViewById(rootView, id);
      if (edComments == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // LoaderBinding.bind runs before rBar is looked up, so any exception it throws takes
      // precedence over later missing ids.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.rBar;
      AppCompatRatingBar rBar = ViewBindings.findChildViewById(rootView, id);
      if (rBar == null) {
        break missingId;
      }

      id = R.id.ratingll;
      LinearLayout ratingll = ViewBindings.findChildViewById(rootView, id);
      if (ratingll == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityRatingBinding((ConstraintLayout) rootView, btSubmit, edComments,
          binding_loader, rBar, ratingll, binding_toolbar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
