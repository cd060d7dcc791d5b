/*
 * Wraps the view tree of the activity_qa_moderator layout in typed, non-null fields. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up each required child
 * by id and feeds the results to the private constructor. Callers get either a fully populated
 * object or a NullPointerException naming the first missing id.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityQaModeratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final AppCompatImageButton btSettings;

  @NonNull
  public final MaterialButton btShowNext;

  @NonNull
  public final MaterialButton btUnHide;

  @NonNull
  public final LinearLayout llSessionDetails;

  @NonNull
  public final RecyclerView rvQA;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvSessionName;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private ActivityQaModeratorBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull AppCompatImageButton btSettings, @NonNull MaterialButton btShowNext,
      @NonNull MaterialButton btUnHide, @NonNull LinearLayout llSessionDetails,
      @NonNull RecyclerView rvQA, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvSessionName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btSettings = btSettings;
    this.btShowNext = btShowNext;
    this.btUnHide = btUnHide;
    this.llSessionDetails = llSessionDetails;
    this.rvQA = rvQA;
    this.swipeRefresh = swipeRefresh;
    this.tvSessionName = tvSessionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaModeratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaModeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Here parent only supplies layout parameters for the
    // root, and attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_qa_moderator, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaModeratorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view in list order. If only btUnHide is absent, the three earlier lookups pass and the
    // exception names btUnHide. The label and the later String local share a name, which Java
    // permits because labels and variables are separate namespaces.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found view is bound as a nested AppBarBinding, and any exception from that call
      // propagates out of this method.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.btSettings;
      AppCompatImageButton btSettings = ViewBindings.findChildViewById(rootView, id);
      if (btSettings == null) {
        break missingId;
      }

      id = R.id.btShowNext;
      MaterialButton btShowNext = ViewBindings.findChildViewById(rootView, id);
      if (btShowNext == null) {
        break missingId;
      }

      id = R.id.btUnHide;
      MaterialButton btUnHide = ViewBindings.findChildViewById(rootView, id);
      if (btUnHide == null) {
        break missingId;
      }

      id = R.id.llSessionDetails;
      LinearLayout llSessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSessionDetails == null) {
        break missingId;
      }

      id = R.id.rvQA;
      RecyclerView rvQA = ViewBindings.findChildViewById(rootView, id);
      if (rvQA == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvSessionName;
      AppCompatTextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityQaModeratorBinding((ConstraintLayout) rootView, binding_appBar, btSettings,
          btShowNext, btUnHide, llSessionDetails, rvQA, swipeRefresh, tvSessionName);
    }
    // Resolves the numeric id to its resource name, of the form package:id/rvQA, so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
