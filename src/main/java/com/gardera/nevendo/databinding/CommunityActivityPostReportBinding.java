/*
 * Builds and holds the views of the post report screen. inflate creates the layout, and bind finds
 * the submit button, the two edit texts, llOthers, the radio group and the app bar include by id.
 * The constructor then stores them in final public fields for screen code to read. The include is
 * found as a plain View and handed to AppBarBinding.bind, so the toolbar field holds a nested
 * binding, not a view. Nothing is cached between instances: each bind call performs a fresh lookup
 * over the tree it is given.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for community_activity_post_report. The app bar include is named toolbar here; the
 * reason radio buttons are added to rbGroup at run time.
 */
public final class CommunityActivityPostReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final AppCompatEditText edtOthers;

  @NonNull
  public final AppCompatEditText edtRemarks;

  @NonNull
  public final LinearLayout llOthers;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final AppBarBinding toolbar;

  private CommunityActivityPostReportBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btSubmit, @NonNull AppCompatEditText edtOthers,
      @NonNull AppCompatEditText edtRemarks, @NonNull LinearLayout llOthers,
      @NonNull RadioGroup rbGroup, @NonNull AppBarBinding toolbar) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.edtOthers = edtOthers;
    this.edtRemarks = edtRemarks;
    this.llOthers = llOthers;
    this.rbGroup = rbGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityPostReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityPostReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.community_activity_post_report, parent, false);
    if (attachToParent) {
      // Adding the view by hand after a detached inflate keeps root pointing at the inflated
      // layout; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityPostReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // btSubmit is checked first. When several views are absent, the earliest in this sequence is
      // the only one named in the error.
      id = R.id.btSubmit;
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.edtOthers;
      AppCompatEditText edtOthers = ViewBindings.findChildViewById(rootView, id);
      if (edtOthers == null) {
        break missingId;
      }

      id = R.id.edtRemarks;
      AppCompatEditText edtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (edtRemarks == null) {
        break missingId;
      }

      id = R.id.llOthers;
      LinearLayout llOthers = ViewBindings.findChildViewById(rootView, id);
      if (llOthers == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because the include's id lands on the root of the included layout. Its inner
      // views are reached only through the nested bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested binding for the include; AppBarBinding.bind checks its own views.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      // Requires the layout root to be a LinearLayout for this cast.
      return new CommunityActivityPostReportBinding((LinearLayout) rootView, btSubmit, edtOthers,
          edtRemarks, llOthers, rbGroup, binding_toolbar);
    }
    // If a lookup inside AppBarBinding.bind fails, that method throws its own exception naming the
    // app bar id, so control never reaches this line for it.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without edtRemarks gives a message ending in id/edtRemarks, even if
    // rbGroup or toolbar are missing as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
