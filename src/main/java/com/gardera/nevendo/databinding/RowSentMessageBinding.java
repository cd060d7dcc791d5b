/*
 * Wraps an inflated sent-message row so callers reach its five views as typed fields instead of
 * looking each up by id. Both inflate overloads hand the inflated layout to bind. bind finds each
 * view under the root in a fixed order and builds the holder only when all five are found;
 * otherwise it throws, naming the first id that was missing. getRoot returns the row's top-level
 * view for an adapter or parent to display.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Typed view holder for R.layout.row_sent_message, the user's own chat message. It binds a card,
 * its container and three text views, all required.
 */
public final class RowSentMessageBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the five public fields are all views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardGchatMessageMe;

  @NonNull
  public final LinearLayout layoutGchatContainerMe;

  @NonNull
  public final AppCompatTextView textGchatDateMe;

  @NonNull
  public final AppCompatTextView textGchatMessageMe;

  @NonNull
  public final AppCompatTextView textGchatTimestampMe;

  private RowSentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardGchatMessageMe, @NonNull LinearLayout layoutGchatContainerMe,
      @NonNull AppCompatTextView textGchatDateMe,
      @NonNull AppCompatTextView textGchatMessageMe,
      @NonNull AppCompatTextView textGchatTimestampMe) {
    this.rootView = rootView;
    this.cardGchatMessageMe = cardGchatMessageMe;
    this.layoutGchatContainerMe = layoutGchatContainerMe;
    this.textGchatDateMe = textGchatDateMe;
    this.textGchatMessageMe = textGchatMessageMe;
    this.textGchatTimestampMe = textGchatTimestampMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // the parent without adding it yet.
    View root = inflater.inflate(R.layout.row_sent_message, parent, false);
    // A true flag needs a non-null parent; the one-argument overload only ever sends false with a
    // null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.card_gchat_message_me;
      CardView cardGchatMessageMe = ViewBindings.findChildViewById(rootView, id);
      if (cardGchatMessageMe == null) {
        break missingId;
      }

      id = R.id.layout_gchat_container_me;
      LinearLayout layoutGchatContainerMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutGchatContainerMe == null) {
        break missingId;
      }

      id = R.id.text_gchat_date_me;
      AppCompatTextView textGchatDateMe = ViewBindings.findChildViewById(rootView, id);
      if (textGchatDateMe == null) {
        break missingId;
      }

      id = R.id.text_gchat_message_me;
      AppCompatTextView textGchatMessageMe = ViewBindings.findChildViewById(rootView, id);
      if (textGchatMessageMe == null) {
        break missingId;
      }

      id = R.id.text_gchat_timestamp_me;
      AppCompatTextView textGchatTimestampMe = ViewBindings.findChildViewById(rootView, id);
      if (textGchatTimestampMe == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root view is not a
      // ConstraintLayout.
      return new RowSentMessageBinding((ConstraintLayout) rootView, cardGchatMessageMe,
          layoutGchatContainerMe, textGchatDateMe, textGchatMessageMe,
          textGchatTimestampMe);
    }
    // The numeric id is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
