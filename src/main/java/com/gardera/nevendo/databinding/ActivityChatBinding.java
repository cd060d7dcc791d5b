/*
 * Holds typed references to the views of the activity_chat layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes the root to bind. bind finds eight views
 * by id in a fixed order and throws a NullPointerException naming the first one that is absent.
 * The views with ids appBar and loader are passed to AppBarBinding.bind and LoaderBinding.bind,
 * and the fields keep those results instead of the raw views.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.lib.EventButton;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds AppBarBinding's result for the view with id appBar, not that view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EventButton buttonGchatSend;

  @NonNull
  public final AppCompatEditText editGchatMessage;

  @NonNull
  public final RelativeLayout layoutGchatChatbox;

  /**
   * Holds LoaderBinding's result for the view with id loader, not that view itself.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView recyclerGchat;

  @NonNull
  public final AppCompatTextView textGchatIndicator;

  /**
   * Typed only as View, because bind looks it up without a narrower type; a caller needing more
   * must cast it.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull EventButton buttonGchatSend, @NonNull AppCompatEditText editGchatMessage,
      @NonNull RelativeLayout layoutGchatChatbox, @NonNull LoaderBinding loader,
      @NonNull RecyclerView recyclerGchat, @NonNull AppCompatTextView textGchatIndicator,
      @NonNull View view) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonGchatSend = buttonGchatSend;
    this.editGchatMessage = editGchatMessage;
    this.layoutGchatChatbox = layoutGchatChatbox;
    this.loader = loader;
    this.recyclerGchat = recyclerGchat;
    this.textGchatIndicator = textGchatIndicator;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root is added by hand so that bind
    // receives the root and not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The order of checks decides which id is reported: if both edit_gchat_message and view are
    // absent, only edit_gchat_message is named.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only once the appBar view is found; an exception thrown here leaves bind without a
      // missing-id message.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.button_gchat_send;
      EventButton buttonGchatSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonGchatSend == null) {
        break missingId;
      }

      id = R.id.edit_gchat_message;
      AppCompatEditText editGchatMessage = ViewBindings.findChildViewById(rootView, id);
      if (editGchatMessage == null) {
        break missingId;
      }

      id = R.id.layout_gchat_chatbox;
      RelativeLayout layoutGchatChatbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutGchatChatbox == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Same pattern as appBar: the raw view is looked up first, and the field receives the
      // LoaderBinding instead.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.recycler_gchat;
      RecyclerView recyclerGchat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGchat == null) {
        break missingId;
      }

      id = R.id.text_gchat_indicator;
      AppCompatTextView textGchatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textGchatIndicator == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, which is checked only
      // after all eight lookups.
      return new ActivityChatBinding((ConstraintLayout) rootView, binding_appBar, buttonGchatSend,
          editGchatMessage, layoutGchatChatbox, binding_loader, recyclerGchat, textGchatIndicator,
          view);
    }
    // The message uses the resource entry name, in the form package:id/edit_gchat_message, and not
    // the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
