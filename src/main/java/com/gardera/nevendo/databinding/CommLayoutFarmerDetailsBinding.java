package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for comm_layout_farmer_details, the community user dialog: photo, name and a line with
 * post count and address.
 */
public final class CommLayoutFarmerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so the three views always come from a bind that has checked them.
   */
  private CommLayoutFarmerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgUser, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommLayoutFarmerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_ attributes are dropped here. Pass the dialog's container to the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommLayoutFarmerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.comm_layout_farmer_details, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static CommLayoutFarmerDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imgUser;
      // The generic lookup casts on assignment. A view of another class at this id throws
      // ClassCastException rather than the missing-view error.
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Lookups run in alphabetical id order. Only the first missing view in that order is
      // reported.
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new CommLayoutFarmerDetailsBinding((LinearLayout) rootView, imgUser, tvAddress, tvName);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, including the package and type, as returned by
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
