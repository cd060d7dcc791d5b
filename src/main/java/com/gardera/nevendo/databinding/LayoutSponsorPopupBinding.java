/*
 * Binds the layout_sponsor_popup layout, a LinearLayout root holding an icon and two text views,
 * to typed fields. inflate creates the tree and bind finds sponsorIcon, sponsorName and tvCatName
 * by id in that order, throwing NullPointerException with the first missing name rather than
 * returning a partial binding.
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

public final class LayoutSponsorPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView sponsorIcon;

  @NonNull
  public final AppCompatTextView sponsorName;

  @NonNull
  public final AppCompatTextView tvCatName;

  private LayoutSponsorPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView sponsorIcon, @NonNull AppCompatTextView sponsorName,
      @NonNull AppCompatTextView tvCatName) {
    this.rootView = rootView;
    this.sponsorIcon = sponsorIcon;
    this.sponsorName = sponsorName;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSponsorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSponsorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; a true attachToParent then calls addView, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.layout_sponsor_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSponsorPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so whichever null result breaks out, the
    // message below names that exact view.
    missingId: {
      id = R.id.sponsorIcon;
      AppCompatImageView sponsorIcon = ViewBindings.findChildViewById(rootView, id);
      if (sponsorIcon == null) {
        break missingId;
      }

      id = R.id.sponsorName;
      AppCompatTextView sponsorName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorName == null) {
        break missingId;
      }

      id = R.id.tv_cat_name;
      AppCompatTextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      // Casting assumes the root element is a LinearLayout; another root type throws
      // ClassCastException.
      return new LayoutSponsorPopupBinding((LinearLayout) rootView, sponsorIcon, sponsorName,
          tvCatName);
    }
    // With tvCatName missing, for example, id is R.id.tv_cat_name and the message ends in
    // id/tv_cat_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
