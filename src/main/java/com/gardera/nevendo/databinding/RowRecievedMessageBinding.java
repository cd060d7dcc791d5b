/*
 * Binds a received-message row: a ConstraintLayout root holding a CardView, a LinearLayout
 * container and three text views. The inflate overloads create the tree from the
 * row_recieved_message layout and hand it to bind. bind looks up the five children by their
 * snake_case layout ids, stores them in camelCase fields and returns the binding. A missing child
 * makes bind throw, naming its id.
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

public final class RowRecievedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardGchatMessageOther;

  @NonNull
  public final LinearLayout layoutGchatContainerOther;

  @NonNull
  public final AppCompatTextView textGchatDateOther;

  @NonNull
  public final AppCompatTextView textGchatMessageOther;

  @NonNull
  public final AppCompatTextView textGchatTimestampOther;

  /**
   * Only bind invokes this, passing views it has already confirmed non-null; the field assignments
   * follow the parameter order exactly.
   */
  private RowRecievedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardGchatMessageOther, @NonNull LinearLayout layoutGchatContainerOther,
      @NonNull AppCompatTextView textGchatDateOther,
      @NonNull AppCompatTextView textGchatMessageOther,
      @NonNull AppCompatTextView textGchatTimestampOther) {
    this.rootView = rootView;
    this.cardGchatMessageOther = cardGchatMessageOther;
    this.layoutGchatContainerOther = layoutGchatContainerOther;
    this.textGchatDateOther = textGchatDateOther;
    this.textGchatMessageOther = textGchatMessageOther;
    this.textGchatTimestampOther = textGchatTimestampOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecievedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecievedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while attach stays false, so
    // the row root, not the parent, reaches bind. A true attachToParent requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.row_recieved_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecievedMessageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id; a break therefore leaves id set to the absent view. If the
    // card is found but the container is not, the message names the container's id and the three
    // text views are not searched.
    missingId: {
      id = R.id.card_gchat_message_other;
      CardView cardGchatMessageOther = ViewBindings.findChildViewById(rootView, id);
      if (cardGchatMessageOther == null) {
        break missingId;
      }

      id = R.id.layout_gchat_container_other;
      // Only descendants of the root are searched, so this container must sit inside the root
      // rather than be the root itself.
      LinearLayout layoutGchatContainerOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutGchatContainerOther == null) {
        break missingId;
      }

      id = R.id.text_gchat_date_other;
      AppCompatTextView textGchatDateOther = ViewBindings.findChildViewById(rootView, id);
      if (textGchatDateOther == null) {
        break missingId;
      }

      id = R.id.text_gchat_message_other;
      AppCompatTextView textGchatMessageOther = ViewBindings.findChildViewById(rootView, id);
      if (textGchatMessageOther == null) {
        break missingId;
      }

      id = R.id.text_gchat_timestamp_other;
      AppCompatTextView textGchatTimestampOther = ViewBindings.findChildViewById(rootView, id);
      if (textGchatTimestampOther == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException once
      // every child lookup has passed.
      return new RowRecievedMessageBinding((ConstraintLayout) rootView, cardGchatMessageOther,
          layoutGchatContainerOther, textGchatDateOther, textGchatMessageOther,
          textGchatTimestampOther);
    }
    // Only a break reaches this line, so id holds the first failing id, and its resource name
    // forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
