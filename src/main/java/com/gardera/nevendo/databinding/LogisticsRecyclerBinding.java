/*
 * Binds the logistics_recycler layout, a LinearLayout root with an image and a name text view, to
 * typed fields. bind resolves img_image then log_name by id and returns a binding only when both
 * exist.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class LogisticsRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgImage;

  @NonNull
  public final TextView logName;

  /**
   * Private; bind is the only place a binding is built, after both lookups succeed.
   */
  private LogisticsRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgImage, @NonNull TextView logName) {
    this.rootView = rootView;
    this.imgImage = imgImage;
    this.logName = logName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout parameters; attaching, when asked, is a separate addView, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.logistics_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticsRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_image;
      AppCompatImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.log_name;
      // logName is a plain TextView, not an AppCompat one, so the lookup's cast accepts any
      // TextView subclass.
      TextView logName = ViewBindings.findChildViewById(rootView, id);
      if (logName == null) {
        break missingId;
      }

      return new LogisticsRecyclerBinding((LinearLayout) rootView, imgImage, logName);
    }
    // If img_image is missing, id is still R.id.img_image, log_name is never searched, and the
    // message names img_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
