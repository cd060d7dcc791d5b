/*
 * Gives typed access to a speaker row's card, icon, name, designation and company views, either
 * after inflating the layout or from an existing row view. bind checks the five ids in the order
 * card, company, designation, icon, name, and stops at the first absent one. So a layout missing
 * both company and icon reports company. Only when every lookup succeeds does it wrap the
 * LinearLayout root, which getRoot then returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for row_speakers, a delegate card; designation and company start hidden and are shown
 * by the adapters when present.
 */
public final class RowSpeakersBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView speakerCompany;

  @NonNull
  public final AppCompatTextView speakerDesignation;

  @NonNull
  public final AppCompatImageView speakerIcon;

  @NonNull
  public final AppCompatTextView speakerName;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private RowSpeakersBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView speakerCompany, @NonNull AppCompatTextView speakerDesignation,
      @NonNull AppCompatImageView speakerIcon, @NonNull AppCompatTextView speakerName) {
    this.rootView = rootView;
    this.card = card;
    this.speakerCompany = speakerCompany;
    this.speakerDesignation = speakerDesignation;
    this.speakerIcon = speakerIcon;
    this.speakerName = speakerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it starts unattached and with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_speakers, parent, false);
    // When true, parent must be non-null; the one-argument overload passes false with a null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpeakersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each lookup assigns id before it runs, so the code after the block always sees the id of the
    // view that was not found.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.speakerCompany;
      AppCompatTextView speakerCompany = ViewBindings.findChildViewById(rootView, id);
      if (speakerCompany == null) {
        break missingId;
      }

      id = R.id.speakerDesignation;
      AppCompatTextView speakerDesignation = ViewBindings.findChildViewById(rootView, id);
      if (speakerDesignation == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      AppCompatImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.speakerName;
      AppCompatTextView speakerName = ViewBindings.findChildViewById(rootView, id);
      if (speakerName == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowSpeakersBinding((LinearLayout) rootView, card, speakerCompany,
          speakerDesignation, speakerIcon, speakerName);
    }
    // Reached only through a break, since the success path returns from inside the block; the
    // failure surfaces as a NullPointerException carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
