/*
 * Binds a rating row: a LinearLayout root and the AppCompatRatingBar inside it. inflate builds the
 * tree from the row_rating layout and calls bind. Only the rating bar needs a lookup. ratingll is
 * the root itself, so getRoot() and ratingll refer to the same view.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class RowRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar rBar;

  @NonNull
  public final LinearLayout ratingll;

  /**
   * rootView and ratingll arrive as the same object, so changes made through either field affect
   * one view.
   */
  private RowRatingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRatingBar rBar,
      @NonNull LinearLayout ratingll) {
    this.rootView = rootView;
    this.rBar = rBar;
    this.ratingll = ratingll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; attaching happens below when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.row_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rating bar is the only lookup, so whenever the exception path runs, it names this id.
      id = R.id.rBar;
      AppCompatRatingBar rBar = ViewBindings.findChildViewById(rootView, id);
      if (rBar == null) {
        break missingId;
      }

      // The root layout itself is the ratingll view
      LinearLayout ratingll = (LinearLayout) rootView;

      return new RowRatingBinding((LinearLayout) rootView, rBar, ratingll);
    }
    // Reached only when the rating bar is absent; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
