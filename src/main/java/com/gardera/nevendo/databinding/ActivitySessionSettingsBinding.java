package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for activity_session_settings: the app bar and the container the toggle buttons are
 * added to.
 */
public final class ActivitySessionSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the include, not a View.
   */
  @NonNull
  public final AppBarBinding appBar;

  /**
   * Only the container is bound. Buttons added to it later are not reached through this binding.
   */
  @NonNull
  public final LinearLayout llButtons;

  /**
   * Private; instances come only from bind.
   */
  private ActivitySessionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull LinearLayout llButtons) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llButtons = llButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.activity_session_settings, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the root is already in the parent if this throws.
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static ActivitySessionSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Tried first, so when both views are missing only appBar is reported.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Nested binding for the include; AppBarBinding.bind checks its own views.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new ActivitySessionSettingsBinding((LinearLayout) rootView, binding_appBar, llButtons);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, such as "com.gardera.nevendo:id/llButtons".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
