/*
 * Wraps the root of the layout_legends layout, which must be a ConstraintLayout, so callers reach
 * it through getRoot; both inflate overloads end in bind, which performs the cast.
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

public final class LayoutLegendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutLegendsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLegendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLegendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here and adding to it happens separately, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_legends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegendsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would slip into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLegendsBinding((ConstraintLayout) rootView);
  }
}
