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
 * Binding for row_notification: the notification title and its date and time.
 */
public final class RowNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView notitime;

  @NonNull
  public final AppCompatTextView notititle;

  private RowNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView notitime, @NonNull AppCompatTextView notititle) {
    this.rootView = rootView;
    this.notitime = notitime;
    this.notititle = notititle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are dropped; pass the parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws it stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // notitime is checked before notititle, so if both are absent only notitime is named.
    missingId: {
      id = R.id.notitime;
      // The result is cast to the declared type on assignment. A view of another type with this id
      // throws ClassCastException here, not a missing-view error.
      AppCompatTextView notitime = ViewBindings.findChildViewById(rootView, id);
      if (notitime == null) {
        break missingId;
      }

      id = R.id.notititle;
      AppCompatTextView notititle = ViewBindings.findChildViewById(rootView, id);
      if (notititle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowNotificationBinding((LinearLayout) rootView, notitime, notititle);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout view surfaces as NullPointerException, not as an inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
