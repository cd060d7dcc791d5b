/*
 * Binds row_exhibitors_list so an exhibitor row can be filled through four typed views: ivDP for
 * the image, and tvName, tvPlace and tvBoothno for text. Creation runs inflate, then bind. bind
 * finds each child under the root in the order ivDP, tvBoothno, tvName, tvPlace. It either returns
 * a complete binding or throws a NullPointerException naming the first id that could not be found.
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

/**
 * Binding for row_exhibitors_list, an exhibitor row: logo, company, address and booth numbers.
 */
public final class RowExhibitorsListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view inflate adds to the parent when attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDP;

  @NonNull
  public final AppCompatTextView tvBoothno;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPlace;

  /**
   * Private: every field is final and known to be non-null, because only bind can call this, and
   * only after its checks.
   */
  private RowExhibitorsListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivDP,
      @NonNull AppCompatTextView tvBoothno, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPlace) {
    this.rootView = rootView;
    this.ivDP = ivDP;
    this.tvBoothno = tvBoothno;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExhibitorsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExhibitorsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.row_exhibitors_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExhibitorsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivDP;
      AppCompatImageView ivDP = ViewBindings.findChildViewById(rootView, id);
      if (ivDP == null) {
        break missingId;
      }

      // A missing ivDP is reported before tvBoothno is even looked up; only the first failure
      // surfaces.
      id = R.id.tvBoothno;
      AppCompatTextView tvBoothno = ViewBindings.findChildViewById(rootView, id);
      if (tvBoothno == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      AppCompatTextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new RowExhibitorsListBinding((LinearLayout) rootView, ivDP, tvBoothno, tvName, tvPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
