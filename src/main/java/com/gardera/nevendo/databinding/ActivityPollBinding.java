/*
 * Collects typed references to the views of the activity_poll layout, so a screen can reach them
 * without doing its own lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind, and bind can also be called alone on a tree inflated
 * elsewhere. bind checks each id in a fixed order. It either returns an instance whose fields all
 * hold found views, or it throws, so a caller never sees a partly filled object.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.lib.EventButton;

public final class ActivityPollBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a tree with
   * another root type fails with ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding object for the included app bar rather than a View; bind builds it from the
   * view found under R.id.appBar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EventButton btSubmit;

  @NonNull
  public final LinearLayout llForQuestions;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTimer;

  private ActivityPollBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull EventButton btSubmit, @NonNull LinearLayout llForQuestions,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btSubmit = btSubmit;
    this.llForQuestions = llForQuestions;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvCount = tvCount;
    this.tvError = tvError;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can derive layout params for the root.
    // Attaching is left to addView below, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPollBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.appBar;
      // The lookup searches the views below rootView, so each id must sit on a descendant rather
      // than on rootView itself.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.btSubmit;
      EventButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.llForQuestions;
      LinearLayout llForQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llForQuestions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the app bar is passed as its binding, not
      // as a View.
      return new ActivityPollBinding((ConstraintLayout) rootView, binding_appBar, btSubmit,
          llForQuestions, scrollView, swipeRefresh, tvCount, tvError, tvTimer);
    }
    // Turns the id of the first failing step into its resource name. If tvCount and tvTimer are
    // both absent, the tvCount check runs first, so the message ends with tvCount in the
    // package:id/tvCount form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
