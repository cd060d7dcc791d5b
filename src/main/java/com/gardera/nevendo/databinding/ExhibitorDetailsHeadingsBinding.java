/*
 * Gives typed access to the views of one exhibitor details heading card. inflate creates
 * exhibitor_details_headings, bind resolves the five child views by id, and the private
 * constructor stores them alongside the LinearLayout root. The binding only holds references:
 * nothing here toggles the visibility of detailExpansion or registers click listeners on llhead or
 * expandmoreButton. Each instance is tied to the one view tree it was bound to.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for exhibitor_details_headings, a collapsible card with one text block
 * (detailExpansion, hidden until the heading is tapped).
 */
public final class ExhibitorDetailsHeadingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView detailExpansion;

  /**
   * Found by id among the root's descendants, so this card is an inner view; getRoot returns the
   * outer LinearLayout, not this card.
   */
  @NonNull
  public final MaterialCardView exhibitorDetailsCardView;

  @NonNull
  public final AppCompatImageView expandmoreButton;

  @NonNull
  public final LinearLayout llhead;

  @NonNull
  public final AppCompatTextView tvHeading;

  private ExhibitorDetailsHeadingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView detailExpansion,
      @NonNull MaterialCardView exhibitorDetailsCardView,
      @NonNull AppCompatImageView expandmoreButton, @NonNull LinearLayout llhead,
      @NonNull AppCompatTextView tvHeading) {
    this.rootView = rootView;
    this.detailExpansion = detailExpansion;
    this.exhibitorDetailsCardView = exhibitorDetailsCardView;
    this.expandmoreButton = expandmoreButton;
    this.llhead = llhead;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitorDetailsHeadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The result is detached and has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitorDetailsHeadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.exhibitor_details_headings, parent, false);
    if (attachToParent) {
      // Runs after a detached inflate so the caller gets the inflated root back. With
      // attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitorDetailsHeadingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // detailExpansion is looked up first. A layout lacking several of these ids therefore
      // reports this one before any of the others.
      id = R.id.detailExpansion;
      AppCompatTextView detailExpansion = ViewBindings.findChildViewById(rootView, id);
      if (detailExpansion == null) {
        break missingId;
      }

      id = R.id.exhibitorDetailsCardView;
      // The generic lookup is cast to the declared type on assignment. A view of another class
      // under this id throws ClassCastException here rather than yielding null.
      MaterialCardView exhibitorDetailsCardView = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorDetailsCardView == null) {
        break missingId;
      }

      id = R.id.expandmoreButton;
      AppCompatImageView expandmoreButton = ViewBindings.findChildViewById(rootView, id);
      if (expandmoreButton == null) {
        break missingId;
      }

      id = R.id.llhead;
      LinearLayout llhead = ViewBindings.findChildViewById(rootView, id);
      if (llhead == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new ExhibitorDetailsHeadingsBinding((LinearLayout) rootView, detailExpansion,
          exhibitorDetailsCardView, expandmoreButton, llhead, tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, not as a resource exception, so callers
    // guarding against it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
