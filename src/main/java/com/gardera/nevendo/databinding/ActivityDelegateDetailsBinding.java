/*
 * Holds typed references to the views of the activity_delegate_details layout, under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * eighteen views by id in a fixed order and stops with a NullPointerException at the first one
 * missing. The views with ids appBar, loader and menus are passed to AppBarBinding.bind,
 * LoaderBinding.bind and LayoutProfileMenuBinding.bind. The fields hold those results, while the
 * other fields hold the views directly. All references are final and set once by the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDelegateDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds AppBarBinding's result for the view with id appBar, not the view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout layoutItems;

  /**
   * Holds LoaderBinding's result for the view with id loader.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final LinearLayout mail;

  /**
   * Holds LayoutProfileMenuBinding's result for the view with id menus, not that view.
   */
  @NonNull
  public final LayoutProfileMenuBinding menus;

  @NonNull
  public final MaterialCardView optionsCard;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final NestedScrollView scrollViewSpeakerDetails;

  @NonNull
  public final AppCompatTextView speakerDetailsName;

  @NonNull
  public final LinearLayout speakerIcon;

  @NonNull
  public final AppCompatImageView speakerImage;

  @NonNull
  public final AppCompatTextView tvCompanyName;

  @NonNull
  public final AppCompatTextView tvDesignation;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvPhoneNo;

  @NonNull
  public final MaterialCardView whiteCard;

  /**
   * Only bind calls this, after each of the eighteen lookups has returned non-null.
   */
  private ActivityDelegateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull LinearLayout layoutItems,
      @NonNull LoaderBinding loader, @NonNull LinearLayout location, @NonNull LinearLayout mail,
      @NonNull LayoutProfileMenuBinding menus, @NonNull MaterialCardView optionsCard,
      @NonNull LinearLayout phone, @NonNull NestedScrollView scrollViewSpeakerDetails,
      @NonNull AppCompatTextView speakerDetailsName, @NonNull LinearLayout speakerIcon,
      @NonNull AppCompatImageView speakerImage, @NonNull AppCompatTextView tvCompanyName,
      @NonNull AppCompatTextView tvDesignation, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvPhoneNo,
      @NonNull MaterialCardView whiteCard) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layoutItems = layoutItems;
    this.loader = loader;
    this.location = location;
    this.mail = mail;
    this.menus = menus;
    this.optionsCard = optionsCard;
    this.phone = phone;
    this.scrollViewSpeakerDetails = scrollViewSpeakerDetails;
    this.speakerDetailsName = speakerDetailsName;
    this.speakerIcon = speakerIcon;
    this.speakerImage = speakerImage;
    this.tvCompanyName = tvCompanyName;
    this.tvDesignation = tvDesignation;
    this.tvEmail = tvEmail;
    this.tvLocation = tvLocation;
    this.tvPhoneNo = tvPhoneNo;
    this.whiteCard = whiteCard;
  }

  /**
   * Returns the view passed to bind, the same object on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelegateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent applies the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelegateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value; the root
    // is attached by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delegate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelegateDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Checks run in field order, starting with appBar and ending with whiteCard. Whichever missing
    // view comes first is reported, so if both tvEmail and whiteCard are absent, only tvEmail is
    // named.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only after the appBar view is found; an exception thrown here leaves bind directly,
      // without a missing-id message.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // The id is layout_items, while the field is layoutItems; an error message would show the id
      // form.
      id = R.id.layout_items;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.location;
      LinearLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mail;
      LinearLayout mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.menus;
      View menus = ViewBindings.findChildViewById(rootView, id);
      if (menus == null) {
        break missingId;
      }
      // Same pattern as appBar and loader: the view is found first, then the field takes the
      // LayoutProfileMenuBinding built from it.
      LayoutProfileMenuBinding binding_menus = LayoutProfileMenuBinding.bind(menus);

      id = R.id.optionsCard;
      MaterialCardView optionsCard = ViewBindings.findChildViewById(rootView, id);
      if (optionsCard == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scrollViewSpeakerDetails;
      NestedScrollView scrollViewSpeakerDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSpeakerDetails == null) {
        break missingId;
      }

      id = R.id.speakerDetailsName;
      AppCompatTextView speakerDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (speakerDetailsName == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      LinearLayout speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.speakerImage;
      AppCompatImageView speakerImage = ViewBindings.findChildViewById(rootView, id);
      if (speakerImage == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      AppCompatTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvDesignation;
      AppCompatTextView tvDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignation == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPhoneNo;
      AppCompatTextView tvPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNo == null) {
        break missingId;
      }

      id = R.id.whiteCard;
      MaterialCardView whiteCard = ViewBindings.findChildViewById(rootView, id);
      if (whiteCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It runs only
      // after all eighteen lookups pass.
      return new ActivityDelegateDetailsBinding((ConstraintLayout) rootView, binding_appBar,
          layoutItems, binding_loader, location, mail, binding_menus, optionsCard, phone,
          scrollViewSpeakerDetails, speakerDetailsName, speakerIcon, speakerImage, tvCompanyName,
          tvDesignation, tvEmail, tvLocation, tvPhoneNo, whiteCard);
    }
    // Reached only by a break, so id is the lookup that failed. It is reported as a name of the
    // form package:id/tvEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
