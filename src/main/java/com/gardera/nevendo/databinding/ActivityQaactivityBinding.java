/*
 * Binds the activity_qaactivity layout. inflate builds the view tree, bind resolves eighteen
 * required children by id, and the private constructor stores them with the root. Two children,
 * the app bar and the loader, are wrapped in their own AppBarBinding and LoaderBinding objects
 * rather than kept as raw views. Resolution runs in a fixed order and stops at the first absent
 * id, which is reported in a NullPointerException. Otherwise every field is non-null for the life
 * of the object.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.lib.EventButton;
import com.google.android.youtube.player.YouTubePlayerView;

public final class ActivityQaactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final EventButton btAsk;

  /**
   * Field names are camel case while some ids are not: this field comes from R.id.btn_poll, and
   * likewise btnQA and btnQuiz come from btn_QA and btn_quiz.
   */
  @NonNull
  public final EventButton btnPoll;

  @NonNull
  public final EventButton btnQA;

  @NonNull
  public final EventButton btnQuiz;

  @NonNull
  public final LinearLayout llForButtons;

  @NonNull
  public final LinearLayout llForPoll;

  @NonNull
  public final LinearLayout llForQA;

  @NonNull
  public final LinearLayout llForQuiz;

  /**
   * A nested binding over the loader subtree, not a view; its children are reached through this
   * object.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final YouTubePlayerView player;

  @NonNull
  public final RecyclerView radioRecyclerView;

  @NonNull
  public final AppCompatSpinner sessionSpinner;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView tvPgm;

  @NonNull
  public final AppCompatTextView tvSpeakerChoose;

  @NonNull
  public final AppCompatTextView tvWarning;

  @NonNull
  public final AppCompatTextView tvcontent;

  /**
   * Reachable only through bind, so every argument has already been found. Arguments are
   * positional and many share a type, so their order must match the field list exactly.
   */
  private ActivityQaactivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull EventButton btAsk, @NonNull EventButton btnPoll, @NonNull EventButton btnQA,
      @NonNull EventButton btnQuiz, @NonNull LinearLayout llForButtons,
      @NonNull LinearLayout llForPoll, @NonNull LinearLayout llForQA,
      @NonNull LinearLayout llForQuiz, @NonNull LoaderBinding loader,
      @NonNull YouTubePlayerView player, @NonNull RecyclerView radioRecyclerView,
      @NonNull AppCompatSpinner sessionSpinner, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull AppCompatTextView tvPgm, @NonNull AppCompatTextView tvSpeakerChoose,
      @NonNull AppCompatTextView tvWarning, @NonNull AppCompatTextView tvcontent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btAsk = btAsk;
    this.btnPoll = btnPoll;
    this.btnQA = btnQA;
    this.btnQuiz = btnQuiz;
    this.llForButtons = llForButtons;
    this.llForPoll = llForPoll;
    this.llForQA = llForQA;
    this.llForQuiz = llForQuiz;
    this.loader = loader;
    this.player = player;
    this.radioRecyclerView = radioRecyclerView;
    this.sessionSpinner = sessionSpinner;
    this.swipeToRefresh = swipeToRefresh;
    this.tvPgm = tvPgm;
    this.tvSpeakerChoose = tvSpeakerChoose;
    this.tvWarning = tvWarning;
    this.tvcontent = tvcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The root then gets no layout parameters from
    // a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below rather than passed through, so the inflater uses
    // parent only for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_qaactivity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. With
    // eighteen lookups in sequence, only the first absence is reported even if several views are
    // gone, and all later lookups are skipped.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is bound here, before any of the remaining ids in this method are checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.btAsk;
      EventButton btAsk = ViewBindings.findChildViewById(rootView, id);
      if (btAsk == null) {
        break missingId;
      }

      id = R.id.btn_poll;
      EventButton btnPoll = ViewBindings.findChildViewById(rootView, id);
      if (btnPoll == null) {
        break missingId;
      }

      id = R.id.btn_QA;
      EventButton btnQA = ViewBindings.findChildViewById(rootView, id);
      if (btnQA == null) {
        break missingId;
      }

      id = R.id.btn_quiz;
      EventButton btnQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnQuiz == null) {
        break missingId;
      }

      id = R.id.llForButtons;
      LinearLayout llForButtons = ViewBindings.findChildViewById(rootView, id);
      if (llForButtons == null) {
        break missingId;
      }

      id = R.id.llForPoll;
      LinearLayout llForPoll = ViewBindings.findChildViewById(rootView, id);
      if (llForPoll == null) {
        break missingId;
      }

      id = R.id.llForQA;
      LinearLayout llForQA = ViewBindings.findChildViewById(rootView, id);
      if (llForQA == null) {
        break missingId;
      }

      id = R.id.llForQuiz;
      LinearLayout llForQuiz = ViewBindings.findChildViewById(rootView, id);
      if (llForQuiz == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Bound immediately after it is found, so an exception from the loader subtree surfaces
      // before player and the later views are looked up.
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.player;
      // The player view is located like any other child; this class does no setup of it.
      YouTubePlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.radioRecyclerView;
      RecyclerView radioRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (radioRecyclerView == null) {
        break missingId;
      }

      id = R.id.sessionSpinner;
      AppCompatSpinner sessionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sessionSpinner == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvPgm;
      AppCompatTextView tvPgm = ViewBindings.findChildViewById(rootView, id);
      if (tvPgm == null) {
        break missingId;
      }

      id = R.id.tvSpeakerChoose;
      AppCompatTextView tvSpeakerChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerChoose == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvcontent;
      AppCompatTextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      // All eighteen children exist at this point. The cast requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityQaactivityBinding((ConstraintLayout) rootView, binding_appBar, btAsk,
          btnPoll, btnQA, btnQuiz, llForButtons, llForPoll, llForQA, llForQuiz, binding_loader,
          player, radioRecyclerView, sessionSpinner, swipeToRefresh, tvPgm, tvSpeakerChoose,
          tvWarning, tvcontent);
    }
    // Converts the failing id into its resource name, for example package:id/btn_poll. The message
    // therefore shows the layout id rather than the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
