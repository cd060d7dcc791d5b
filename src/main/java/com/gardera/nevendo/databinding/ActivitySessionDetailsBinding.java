/*
 * Holds direct references to the views of the activity_session_details layout so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required view by id below that root and builds the instance only when all
 * are present; the first id not found is reported in a NullPointerException. The included app bar
 * under toolbar1 is exposed as its own AppBarBinding rather than as a plain view.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_session_details. lbTime1 and tvTime sit inside llTime1, a LinearLayout,
 * because the screen gives both LinearLayout.LayoutParams.
 */
public final class ActivitySessionDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and set once by the private constructor, which only bind calls
   * after every lookup succeeded, so none is null on a returned binding.
   */
  @NonNull
  public final MaterialButton btnQa;

  @NonNull
  public final MaterialButton btnRate;

  @NonNull
  public final AppCompatTextView lbTime1;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llTime1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView Title;

  /**
   * The included layout's root view is not kept, only the AppBarBinding built from it.
   */
  @NonNull
  public final AppBarBinding toolbar1;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvTime;

  private ActivitySessionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnQa, @NonNull MaterialButton btnRate,
      @NonNull AppCompatTextView lbTime1, @NonNull LinearLayout llLocal,
      @NonNull LinearLayout llTime1, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull AppCompatTextView Title,
      @NonNull AppBarBinding toolbar1, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnQa = btnQa;
    this.btnRate = btnRate;
    this.lbTime1 = lbTime1;
    this.llLocal = llLocal;
    this.llTime1 = llTime1;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
    this.Title = Title;
    this.toolbar1 = toolbar1;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.activity_session_details, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first
    // one checked, btnQa before btnRate and so on.
    missingId: {
      id = R.id.btnQa;
      MaterialButton btnQa = ViewBindings.findChildViewById(rootView, id);
      if (btnQa == null) {
        break missingId;
      }

      id = R.id.btnRate;
      MaterialButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // lbTime1 and tvTime are found below the root like the other views, even though they sit
      // inside llTime1.
      id = R.id.lbTime1;
      AppCompatTextView lbTime1 = ViewBindings.findChildViewById(rootView, id);
      if (lbTime1 == null) {
        break missingId;
      }

      id = R.id.llLocal;
      LinearLayout llLocal = ViewBindings.findChildViewById(rootView, id);
      if (llLocal == null) {
        break missingId;
      }

      id = R.id.llTime1;
      LinearLayout llTime1 = ViewBindings.findChildViewById(rootView, id);
      if (llTime1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.Title;
      AppCompatTextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      // Fetched as a plain View because only its presence is checked here; its type and children
      // are left to AppBarBinding.bind.
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      // Nested binding for the include; AppBarBinding.bind checks its own views.
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new ActivitySessionDetailsBinding((LinearLayout) rootView, btnQa, btnRate, lbTime1,
          llLocal, llTime1, recyclerView, swipeToRefresh, Title, binding_toolbar1, tvDate, tvTime);
    }
    // id still holds the last id tried, and getResourceName turns it into the resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
