/*
 * Gives typed access to the seven child views of row_delegate_login: card, preTitle, speakerIcon,
 * speakerName, speakerDesignation, speakerCompany and btCount. inflate always inflates with
 * attachToRoot false, adds the root to the parent itself only when asked, then defers to bind.
 * bind resolves the ids one at a time in the order the fields are declared. It constructs the
 * binding only after all seven lookups return a view; otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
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
 * Binding for row_delegate_login, a delegate card with the last login time and a login-count
 * badge (btCount).
 */
public final class RowDelegateLoginBinding implements ViewBinding {
  /**
   * Top LinearLayout of the row, exposed through getRoot; card is a separate view looked up
   * beneath it, not the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btCount;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView preTitle;

  @NonNull
  public final AppCompatTextView speakerCompany;

  @NonNull
  public final AppCompatTextView speakerDesignation;

  @NonNull
  public final AppCompatImageView speakerIcon;

  @NonNull
  public final AppCompatTextView speakerName;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private RowDelegateLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btCount, @NonNull CardView card,
      @NonNull AppCompatTextView preTitle, @NonNull AppCompatTextView speakerCompany,
      @NonNull AppCompatTextView speakerDesignation, @NonNull AppCompatImageView speakerIcon,
      @NonNull AppCompatTextView speakerName) {
    this.rootView = rootView;
    this.btCount = btCount;
    this.card = card;
    this.preTitle = preTitle;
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

  /**
   * Same as inflating with no parent and no attach; the root's XML layout_ attributes then have no
   * parent to build LayoutParams from.
   */
  @NonNull
  public static RowDelegateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDelegateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_delegate_login, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDelegateLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // btCount is checked first, so if it and speakerName are both absent the error names
      // btCount.
      id = R.id.btCount;
      AppCompatTextView btCount = ViewBindings.findChildViewById(rootView, id);
      if (btCount == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.preTitle;
      AppCompatTextView preTitle = ViewBindings.findChildViewById(rootView, id);
      if (preTitle == null) {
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
      return new RowDelegateLoginBinding((LinearLayout) rootView, btCount, card, preTitle,
          speakerCompany, speakerDesignation, speakerIcon, speakerName);
    }
    // Reached only through a break, with id holding the first id that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
