/*
 * Maps the activity_program_schedule layout onto typed fields: a scroll view, three image views,
 * six linear containers, a list view, seven text views and an included app bar. inflate creates
 * the tree from the layout resource and hands its root to bind, which can also be used on an
 * existing tree. bind looks up nineteen ids in a fixed order and turns the included view into an
 * AppBarBinding. It returns a complete instance only when every lookup succeeds; otherwise it
 * throws an exception naming the first missing id.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class ActivityProgramScheduleBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView Scorll;

  /**
   * Fields for ids written with underscores use camel case, so imgAsk corresponds to R.id.img_ask.
   */
  @NonNull
  public final AppCompatImageView imgAsk;

  @NonNull
  public final AppCompatImageView imgRate;

  @NonNull
  public final AppCompatImageView ivAd;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llAsk;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTime2;

  @NonNull
  public final ListView lvSubSession;

  /**
   * Holds the AppBarBinding built from the view with id toolbar1, rather than the View.
   */
  @NonNull
  public final AppBarBinding toolbar1;

  @NonNull
  public final AppCompatTextView tvAsk;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvSessionName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeLocal;

  @NonNull
  public final AppCompatTextView tvVenue;

  /**
   * Private; instances are created only at the end of bind, once all nineteen references are known
   * to be non-null.
   */
  private ActivityProgramScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView Scorll, @NonNull AppCompatImageView imgAsk,
      @NonNull AppCompatImageView imgRate, @NonNull AppCompatImageView ivAd,
      @NonNull LinearLayout layout, @NonNull LinearLayout llAsk, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llTime, @NonNull LinearLayout llTime2,
      @NonNull ListView lvSubSession, @NonNull AppBarBinding toolbar1,
      @NonNull AppCompatTextView tvAsk, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvRate, @NonNull AppCompatTextView tvSessionName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTimeLocal,
      @NonNull AppCompatTextView tvVenue) {
    this.rootView = rootView;
    this.Scorll = Scorll;
    this.imgAsk = imgAsk;
    this.imgRate = imgRate;
    this.ivAd = ivAd;
    this.layout = layout;
    this.llAsk = llAsk;
    this.llBottom = llBottom;
    this.llRate = llRate;
    this.llTime = llTime;
    this.llTime2 = llTime2;
    this.lvSubSession = lvSubSession;
    this.toolbar1 = toolbar1;
    this.tvAsk = tvAsk;
    this.tvDate = tvDate;
    this.tvRate = tvRate;
    this.tvSessionName = tvSessionName;
    this.tvTime = tvTime;
    this.tvTimeLocal = tvTimeLocal;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build the root's layout params. attachToRoot
    // stays false, and addView below attaches only if attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_program_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.Scorll;
      ScrollView Scorll = ViewBindings.findChildViewById(rootView, id);
      if (Scorll == null) {
        break missingId;
      }

      // The resource id keeps its underscore, so if this view is missing, the error names img_ask,
      // not the field name imgAsk.
      id = R.id.img_ask;
      AppCompatImageView imgAsk = ViewBindings.findChildViewById(rootView, id);
      if (imgAsk == null) {
        break missingId;
      }

      id = R.id.img_rate;
      AppCompatImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.ivAd;
      AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.llAsk;
      LinearLayout llAsk = ViewBindings.findChildViewById(rootView, id);
      if (llAsk == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_time2;
      LinearLayout llTime2 = ViewBindings.findChildViewById(rootView, id);
      if (llTime2 == null) {
        break missingId;
      }

      id = R.id.lvSubSession;
      ListView lvSubSession = ViewBindings.findChildViewById(rootView, id);
      if (lvSubSession == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // The included view is converted as soon as it is found, so anything AppBarBinding.bind
      // throws appears before the text view checks that follow.
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      id = R.id.tv_ask;
      AppCompatTextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSessionName;
      AppCompatTextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeLocal;
      AppCompatTextView tvTimeLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLocal == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      AppCompatTextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. Swapping two views of the
      // same type, such as tvTime and tvTimeLocal, would still compile, so any change here must
      // keep the two lists aligned.
      return new ActivityProgramScheduleBinding((RelativeLayout) rootView, Scorll, imgAsk, imgRate,
          ivAd, layout, llAsk, llBottom, llRate, llTime, llTime2, lvSubSession, binding_toolbar1,
          tvAsk, tvDate, tvRate, tvSessionName, tvTime, tvTimeLocal, tvVenue);
    }
    // For example, with ll_time2 and tvVenue both gone, ll_time2 is checked first, so id holds
    // R.id.ll_time2 and the message ends with ll_time2, not llTime2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
