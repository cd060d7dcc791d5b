/*
 * Binds the loader layout, whose root is a ConstraintLayout, and exposes that same root a second
 * time as loader1.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardera.nevendo.R;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loader1;

  private LoaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout loader1) {
    this.rootView = rootView;
    this.loader1 = loader1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass both casts, since casting null never fails,
    // and yield a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loader1 is not looked up by id; it is the root view itself, so loader1 and getRoot() return
    // the same object.
    ConstraintLayout loader1 = (ConstraintLayout) rootView;

    return new LoaderBinding((ConstraintLayout) rootView, loader1);
  }
}
