/*
 * Holds typed references to the views of the activity_business_session_ask_live layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up twelve child views by id in a fixed order and stops at the first id it cannot find. The
 * view found for toolbar1 is also handed to AppBarBinding.bind. Every reference is final and is
 * set once in the private constructor, which only bind calls.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.youtube.player.YouTubePlayerView;

public final class ActivityBusinessSessionAskLiveBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the very view passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btOk;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatEditText etQuery;

  @NonNull
  public final LinearLayout llQuery;

  @NonNull
  public final YouTubePlayerView player;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatSpinner spinnerSpeaker;

  @NonNull
  public final AppCompatSpinner spinnerSubSession;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Holds what AppBarBinding.bind returned for the view with id toolbar1, not that view itself.
   */
  @NonNull
  public final AppBarBinding toolbar1;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reachable only through bind, which has already null-checked every argument before calling it.
   */
  private ActivityBusinessSessionAskLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btOk, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatEditText etQuery, @NonNull LinearLayout llQuery,
      @NonNull YouTubePlayerView player, @NonNull NestedScrollView scroll,
      @NonNull AppCompatSpinner spinnerSpeaker, @NonNull AppCompatSpinner spinnerSubSession,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppBarBinding toolbar1,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.checkbox = checkbox;
    this.etQuery = etQuery;
    this.llQuery = llQuery;
    this.player = player;
    this.scroll = scroll;
    this.spinnerSpeaker = spinnerSpeaker;
    this.spinnerSubSession = spinnerSubSession;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar1 = toolbar1;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root on every call; for an inflated binding this is the top view of the
   * inflated layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the XML are not applied by any
   * parent.
   */
  @NonNull
  public static ActivityBusinessSessionAskLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSessionAskLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params. Attaching is done by hand
    // below because inflating with attachToRoot true would return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_business_session_ask_live, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSessionAskLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in this order, so when several views are missing only the first is named. For
    // example, if etQuery and tvTitle are both absent, the error names etQuery and tvTitle is
    // never searched for.
    missingId: {
      id = R.id.btOk;
      AppCompatButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etQuery;
      AppCompatEditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.llQuery;
      LinearLayout llQuery = ViewBindings.findChildViewById(rootView, id);
      if (llQuery == null) {
        break missingId;
      }

      id = R.id.player;
      YouTubePlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinnerSpeaker;
      AppCompatSpinner spinnerSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpeaker == null) {
        break missingId;
      }

      id = R.id.spinnerSubSession;
      AppCompatSpinner spinnerSubSession = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubSession == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Runs only after the toolbar1 view is found. Any exception from this call leaves bind
      // directly rather than through the missing-id report below.
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it happens
      // only here, after every lookup has succeeded.
      return new ActivityBusinessSessionAskLiveBinding((ConstraintLayout) rootView, btOk, checkbox,
          etQuery, llQuery, player, scroll, spinnerSpeaker, spinnerSubSession, swipeToRefresh,
          binding_toolbar1, tvError, tvTitle);
    }
    // Reached only through a break, so id still holds the id that was last tried. getResourceName
    // turns it into a string of the form package:id/btOk, which becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
