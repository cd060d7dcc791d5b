/*
 * Binds the offline_data_loading layout, a RelativeLayout root holding a ProgressBar and a wait
 * text view, to typed fields. bind reuses the root itself as activityErrorActivity, then finds
 * progress_Bar and tvWait by id, throwing with the first missing name instead of returning a
 * partial binding.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class OfflineDataLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout activityErrorActivity;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvWait;

  private OfflineDataLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityErrorActivity, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvWait) {
    this.rootView = rootView;
    this.activityErrorActivity = activityErrorActivity;
    this.progressBar = progressBar;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.offline_data_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDataLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by a cast before any lookup, so it can never cause the break; only the
      // two searched views can.
      RelativeLayout activityErrorActivity = (RelativeLayout) rootView;
      id = R.id.progress_Bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvWait;
      AppCompatTextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new OfflineDataLoadingBinding((RelativeLayout) rootView, activityErrorActivity,
          progressBar, tvWait);
    }
    // For example, with the ProgressBar present and tvWait missing, id was last set to
    // R.id.tvWait, so the message ends in id/tvWait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
