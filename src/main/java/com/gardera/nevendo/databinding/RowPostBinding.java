/*
 * Binds row_post, giving a caller seventeen typed child views of one post row: imgMore, imgUser,
 * imgUserRank and likeImg; the llComment and llLike layouts; rrAttachments with its viewPager and
 * pagerIndicator; tvTitle, tvDesc, tvUserName and tvUserSub; and the like, comment, share and view
 * count texts. inflate always inflates detached, attaches only on request, then calls bind. bind
 * resolves all seventeen ids in alphabetical field order and builds the binding only when every
 * lookup returns a view. On the first null it throws a NullPointerException that names the missing
 * resource.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gardera.nevendo.R;
import com.gardera.nevendo.community.lib.PagerIndicator;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for row_post, one community post. tvDesc is a SocialTextView (hashtag, mention and link
 * taps); rrAttachments holds the attachment pager and its indicator.
 */
public final class RowPostBinding implements ViewBinding {
  /**
   * The row's top LinearLayout, returned by getRoot; llComment and llLike are separate
   * LinearLayouts found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final AppCompatTextView imgUserRank;

  @NonNull
  public final AppCompatImageView likeImg;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * PagerIndicator is a project class; bind requires it in the layout alongside viewPager, though
   * nothing here links the two.
   */
  @NonNull
  public final PagerIndicator pagerIndicator;

  @NonNull
  public final RelativeLayout rrAttachments;

  @NonNull
  public final AppCompatTextView shareCount;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  /**
   * SocialTextView comes from an external library; the generic lookup result is assigned to this
   * type, so a plain TextView at this id would fail with ClassCastException.
   */
  @NonNull
  public final SocialTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserSub;

  @NonNull
  public final AppCompatTextView viewCount;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the seventeen children plus the root; private so only bind, after all lookups succeed,
   * supplies them.
   */
  private RowPostBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgMore,
      @NonNull CircleImageView imgUser, @NonNull AppCompatTextView imgUserRank,
      @NonNull AppCompatImageView likeImg, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull PagerIndicator pagerIndicator,
      @NonNull RelativeLayout rrAttachments, @NonNull AppCompatTextView shareCount,
      @NonNull AppCompatTextView tvCommentCount, @NonNull SocialTextView tvDesc,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserSub,
      @NonNull AppCompatTextView viewCount, @NonNull ViewPager viewPager) {
    // Plain assignments; the fields are final, so a binding's references never change after
    // construction.
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.imgUser = imgUser;
    this.imgUserRank = imgUserRank;
    this.likeImg = likeImg;
    this.llComment = llComment;
    this.llLike = llLike;
    this.pagerIndicator = pagerIndicator;
    this.rrAttachments = rrAttachments;
    this.shareCount = shareCount;
    this.tvCommentCount = tvCommentCount;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserSub = tvUserSub;
    this.viewCount = viewCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): detached, and with no parent to produce the
    // root's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_post, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Worked case: if both tvDesc and viewPager are absent, lookups stop at tvDesc, the
      // eleventh, and the message names it; viewPager is never searched.
      id = R.id.imgMore;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgUserRank;
      AppCompatTextView imgUserRank = ViewBindings.findChildViewById(rootView, id);
      if (imgUserRank == null) {
        break missingId;
      }

      id = R.id.likeImg;
      AppCompatImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      // pagerIndicator and viewPager are checked separately, so either one missing on its own
      // stops binding.
      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // rrAttachments is required even for a post with no attachments, because the check does not
      // depend on any data.
      id = R.id.rrAttachments;
      RelativeLayout rrAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rrAttachments == null) {
        break missingId;
      }

      id = R.id.shareCount;
      AppCompatTextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      SocialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserSub;
      AppCompatTextView tvUserSub = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSub == null) {
        break missingId;
      }

      id = R.id.viewCount;
      AppCompatTextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seventeen views were found, and the cast below is
      // the only remaining point of failure.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowPostBinding((LinearLayout) rootView, imgMore, imgUser, imgUserRank, likeImg,
          llComment, llLike, pagerIndicator, rrAttachments, shareCount, tvCommentCount, tvDesc,
          tvLikeCount, tvTitle, tvUserName, tvUserSub, viewCount, viewPager);
    }
    // id still holds the value assigned just before the failing lookup, so the name always matches
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
