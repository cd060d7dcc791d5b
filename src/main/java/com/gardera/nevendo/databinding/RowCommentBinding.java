/*
 * Binds one comment row. inflate creates row_comment, and bind resolves sixteen child views by id
 * in a fixed order. The constructor keeps each view, plus the LinearLayout root, in a final public
 * field. The sixteen are one edit text, three image views (one of them a CircleImageView), three
 * LinearLayouts and nine text views. No lookups are cached across rows: every bind walks the given
 * tree again, and a single missing or wrongly typed view aborts the whole binding.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for row_comment, one community comment with its reply previews (llLastReply) and the
 * reply box (llreply), both hidden until the adapter shows them.
 */
public final class RowCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in the row.
   */
  @NonNull
  public final AppCompatEditText edtReply;

  @NonNull
  public final AppCompatImageView imgComment;

  @NonNull
  public final AppCompatImageView imgMore;

  /**
   * The layout must use de.hdodenhof's CircleImageView under imgUser; any other class fails the
   * typed lookup in bind.
   */
  @NonNull
  public final CircleImageView imgUser;

  /**
   * llcomments, llLastReply and llreply are three distinct ids that differ only in case and
   * suffix, and bind checks each one separately.
   */
  @NonNull
  public final LinearLayout llcomments;

  @NonNull
  public final LinearLayout llLastReply;

  @NonNull
  public final LinearLayout llreply;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvLike;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvReply;

  @NonNull
  public final AppCompatTextView tvReply1;

  @NonNull
  public final AppCompatTextView tvReply2;

  @NonNull
  public final AppCompatTextView tvReplyCount;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Parameters follow the field names in alphabetical order, ignoring case. Nine of them share the
   * AppCompatTextView type, so swapping two would still compile; keep the call in bind in exactly
   * this order.
   */
  private RowCommentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText edtReply,
      @NonNull AppCompatImageView imgComment, @NonNull AppCompatImageView imgMore,
      @NonNull CircleImageView imgUser, @NonNull LinearLayout llcomments,
      @NonNull LinearLayout llLastReply, @NonNull LinearLayout llreply,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvLike,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvReply,
      @NonNull AppCompatTextView tvReply1, @NonNull AppCompatTextView tvReply2,
      @NonNull AppCompatTextView tvReplyCount, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.edtReply = edtReply;
    this.imgComment = imgComment;
    this.imgMore = imgMore;
    this.imgUser = imgUser;
    this.llcomments = llcomments;
    this.llLastReply = llLastReply;
    this.llreply = llreply;
    this.tvDescription = tvDescription;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvReply = tvReply;
    this.tvReply1 = tvReply1;
    this.tvReply2 = tvReply2;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), giving a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // This is the first of sixteen checks. When several ids are absent, the earliest in this
      // order, from edtReply through tvUserName, is the one reported.
      id = R.id.edtReply;
      AppCompatEditText edtReply = ViewBindings.findChildViewById(rootView, id);
      if (edtReply == null) {
        break missingId;
      }

      id = R.id.imgComment;
      AppCompatImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgMore;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgUser;
      // The lookup is cast to CircleImageView on assignment, so a plain ImageView under this id
      // throws ClassCastException.
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.llcomments;
      LinearLayout llcomments = ViewBindings.findChildViewById(rootView, id);
      if (llcomments == null) {
        break missingId;
      }

      id = R.id.llLastReply;
      LinearLayout llLastReply = ViewBindings.findChildViewById(rootView, id);
      if (llLastReply == null) {
        break missingId;
      }

      id = R.id.llreply;
      LinearLayout llreply = ViewBindings.findChildViewById(rootView, id);
      if (llreply == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLike;
      AppCompatTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvReply;
      AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReply1;
      // tvReply1 and tvReply2 are ids separate from tvReply. A layout that provides only tvReply
      // still fails at this check.
      AppCompatTextView tvReply1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply1 == null) {
        break missingId;
      }

      id = R.id.tvReply2;
      AppCompatTextView tvReply2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReply2 == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      AppCompatTextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // This is the last check. Reaching the return below means all sixteen lookups found views of
      // their declared types.
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowCommentBinding((LinearLayout) rootView, edtReply, imgComment, imgMore, imgUser,
          llcomments, llLastReply, llreply, tvDescription, tvLike, tvLikeCount, tvReply, tvReply1,
          tvReply2, tvReplyCount, tvTime, tvUserName);
    }
    // Example: if llLastReply is missing, the first five lookups succeed, the sixth breaks out
    // with id holding R.id.llLastReply, and the message ends in id/llLastReply.
    String missingId = rootView.getResources().getResourceName(id);
    // Any failure aborts the whole row binding; there is no partial binding with some fields left
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
