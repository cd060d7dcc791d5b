/*
 * Binds the activity_savednotes layout, whose root is a RelativeLayout, into typed fields. These
 * are an image view, a list, and three nested bindings for the scan button, loader and toolbar.
 * inflate builds the tree, and bind resolves each child by id. It returns a populated object or
 * throws a NullPointerException for the first missing id.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class ActivitySavednotesBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is RelativeLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding over the scan button subtree, not the view itself.
   */
  @NonNull
  public final ScanButtonBinding btScan;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final RecyclerView lvList;

  @NonNull
  public final AppBarBinding toolbar1;

  private ActivitySavednotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ScanButtonBinding btScan, @NonNull AppCompatImageView ivAd,
      @NonNull LoaderBinding loader, @NonNull RecyclerView lvList,
      @NonNull AppBarBinding toolbar1) {
    this.rootView = rootView;
    this.btScan = btScan;
    this.ivAd = ivAd;
    this.loader = loader;
    this.lvList = lvList;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavednotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavednotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it when asked.
    View root = inflater.inflate(R.layout.activity_savednotes, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavednotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three of the five lookups feed a nested bind call. Because id is set first each time, a
    // missing btScan is reported before anything else is checked.
    missingId: {
      id = R.id.btScan;
      View btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }
      ScanButtonBinding binding_btScan = ScanButtonBinding.bind(btScan);

      id = R.id.ivAd;
      AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.lvList;
      RecyclerView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      // Reached only with all five children found; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new ActivitySavednotesBinding((RelativeLayout) rootView, binding_btScan, ivAd,
          binding_loader, lvList, binding_toolbar1);
    }
    // Resource name of the first missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
