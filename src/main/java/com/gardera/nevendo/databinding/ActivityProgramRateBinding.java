/*
 * Binds the views of the activity_program_rate layout to typed fields: a button, a text input, a
 * rating bar, a spinner and an included app bar. inflate builds the tree and calls bind, which
 * looks up the five ids in order and throws, naming the first absent one.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class ActivityProgramRateBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btOk;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final RatingBar ratingBarSession;

  @NonNull
  public final Spinner spinnerSubSession;

  /**
   * Holds the AppBarBinding made from the view with id toolbar1, not the View.
   */
  @NonNull
  public final AppBarBinding toolbar1;

  private ActivityProgramRateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btOk, @NonNull EditText etNote, @NonNull RatingBar ratingBarSession,
      @NonNull Spinner spinnerSubSession, @NonNull AppBarBinding toolbar1) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.etNote = etNote;
    this.ratingBarSession = ratingBarSession;
    this.spinnerSubSession = spinnerSubSession;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The parent, if any, only supplies layout params, and addView
    // below attaches when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_program_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.btOk;
      AppCompatButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ratingBarSession;
      RatingBar ratingBarSession = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSession == null) {
        break missingId;
      }

      id = R.id.spinnerSubSession;
      Spinner spinnerSubSession = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubSession == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // toolbar1 is looked up last, so its nested binding is built only after the four plain views
      // have been found.
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      return new ActivityProgramRateBinding((RelativeLayout) rootView, btOk, etNote,
          ratingBarSession, spinnerSubSession, binding_toolbar1);
    }
    // If only spinnerSubSession is absent, the three earlier checks pass and the message names
    // spinnerSubSession.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
