/*
 * Binds a question-and-answer row: a ConstraintLayout root holding three Material buttons, an
 * image button, a CircleImageView, a MaterialCardView and six text views. The inflate overloads
 * build the tree from the row_qa_list layout and hand the root to bind. bind checks twelve child
 * ids one after another and stops at the first missing one. Callers then read the views straight
 * from the public final fields. Nothing is held besides the root and the child references, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowQaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btHide;

  @NonNull
  public final MaterialButton btPin;

  @NonNull
  public final MaterialButton btShow;

  @NonNull
  public final AppCompatImageButton icPublic;

  @NonNull
  public final CircleImageView ivPic;

  /**
   * Found by a child search, so this card is a descendant of the root, not the root; getRoot()
   * returns the ConstraintLayout, not this card.
   */
  @NonNull
  public final MaterialCardView parentCard;

  @NonNull
  public final AppCompatTextView tvDelCompany;

  @NonNull
  public final AppCompatTextView tvDelDesignation;

  @NonNull
  public final AppCompatTextView tvDelName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvSubName;

  /**
   * Called from bind alone, once all twelve lookups have succeeded; the arguments map one to one
   * onto the fields in declaration order.
   */
  private RowQaListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btHide,
      @NonNull MaterialButton btPin, @NonNull MaterialButton btShow,
      @NonNull AppCompatImageButton icPublic, @NonNull CircleImageView ivPic,
      @NonNull MaterialCardView parentCard, @NonNull AppCompatTextView tvDelCompany,
      @NonNull AppCompatTextView tvDelDesignation, @NonNull AppCompatTextView tvDelName,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvSubName) {
    this.rootView = rootView;
    this.btHide = btHide;
    this.btPin = btPin;
    this.btShow = btShow;
    this.icPublic = icPublic;
    this.ivPic = ivPic;
    this.parentCard = parentCard;
    this.tvDelCompany = tvDelCompany;
    this.tvDelDesignation = tvDelDesignation;
    this.tvDelName = tvDelName;
    this.tvName = tvName;
    this.tvQuestion = tvQuestion;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row must be added to a container by
    // the caller before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root layout params that match parent but
    // leaves it unattached, so inflate returns the row root that bind expects. When attachToParent
    // is true, addView below runs on parent, which then must not be null.
    View root = inflater.inflate(R.layout.row_qa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQaListBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups sit inside this labeled block; any null result breaks out, skips the
    // constructor, and falls through to the exception, leaving the later ids unchecked.
    missingId: {
      // Each step first stores the id it is about to search, so a break leaves id pointing at the
      // missing view; with btPin missing, btShow through tvSubName are not searched and btPin is
      // named.
      id = R.id.btHide;
      MaterialButton btHide = ViewBindings.findChildViewById(rootView, id);
      if (btHide == null) {
        break missingId;
      }

      id = R.id.btPin;
      MaterialButton btPin = ViewBindings.findChildViewById(rootView, id);
      if (btPin == null) {
        break missingId;
      }

      id = R.id.btShow;
      MaterialButton btShow = ViewBindings.findChildViewById(rootView, id);
      if (btShow == null) {
        break missingId;
      }

      id = R.id.icPublic;
      AppCompatImageButton icPublic = ViewBindings.findChildViewById(rootView, id);
      if (icPublic == null) {
        break missingId;
      }

      id = R.id.ivPic;
      // The generic lookup result is cast to CircleImageView when assigned; a view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      CircleImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.parentCard;
      MaterialCardView parentCard = ViewBindings.findChildViewById(rootView, id);
      if (parentCard == null) {
        break missingId;
      }

      id = R.id.tvDelCompany;
      AppCompatTextView tvDelCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvDelCompany == null) {
        break missingId;
      }

      id = R.id.tvDelDesignation;
      AppCompatTextView tvDelDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvDelDesignation == null) {
        break missingId;
      }

      id = R.id.tvDelName;
      AppCompatTextView tvDelName = ViewBindings.findChildViewById(rootView, id);
      if (tvDelName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      AppCompatTextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type fails here after all
      // children were found.
      return new RowQaListBinding((ConstraintLayout) rootView, btHide, btPin, btShow, icPublic,
          ivPic, parentCard, tvDelCompany, tvDelDesignation, tvDelName, tvName, tvQuestion,
          tvSubName);
    }
    // Reached only after a break, so getResourceName receives the id that failed and the message
    // reports it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
