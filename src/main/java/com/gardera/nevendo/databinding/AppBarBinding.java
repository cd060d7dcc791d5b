/*
 * Wraps an already inflated app_bar view tree. inflate creates the views and can add them to a
 * parent. bind then looks up the left icon, the title text and imageView7 by id and stores them in
 * final fields next to the LinearLayout root that getRoot returns. Other bindings in this package
 * pass the view of their app bar include to bind, so a lookup failure here surfaces while the
 * outer binding is being built.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for the app_bar layout every screen includes: back, title and the badge button.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivleftIcon;

  @NonNull
  public final AppCompatTextView tvToolbarTitle;

  @NonNull
  public final AppCompatImageView imageView7;

  private AppBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivleftIcon, @NonNull AppCompatTextView tvToolbarTitle, @NonNull AppCompatImageView imageView7) {
    this.rootView = rootView;
    this.ivleftIcon = ivleftIcon;
    this.tvToolbarTitle = tvToolbarTitle;
    this.imageView7 = imageView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which is what bind needs. A non-null parent still lets LayoutInflater build layout params
    // for that root.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException; the one-argument inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    // The ids are looked up in order. The first one missing breaks out of the block with id still
    // holding it, so only that id is reported.
    missingId: {
      id = R.id.ivleftIcon;
      AppCompatImageView ivleftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivleftIcon == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AppBarBinding((LinearLayout) rootView, ivleftIcon, tvToolbarTitle, imageView7);
    }
    // Example: a tree without tvToolbarTitle gets past ivleftIcon, breaks on the second lookup,
    // and produces a message ending in id/tvToolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
