package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

/**
 * Binding for item_sponsor: a sponsor category header (tv_cat_name) over the nested list of its
 * sponsors (recycler_two).
 */
public final class ItemSponsorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each category row owns its own nested list, so the adapter and layout manager are set per
   * bound row.
   */
  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final AppCompatTextView tvCatName;

  /**
   * Private; only bind creates instances, after both views are found.
   */
  private ItemSponsorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerTwo,
      @NonNull AppCompatTextView tvCatName) {
    this.rootView = rootView;
    this.recyclerTwo = recyclerTwo;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching to the parent, when asked, happens below.
    View root = inflater.inflate(R.layout.item_sponsor, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      // In onCreateViewHolder, pass attachToParent false. RecyclerView adds the row itself, and
      // attaching here would give the view a parent too early.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the listed views in order and throws for the first id that cannot be found.
   */
  @NonNull
  public static ItemSponsorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Snake-case ids become camel-case fields; recycler_two is bound to recyclerTwo. Renaming
      // the id renames the field.
      id = R.id.recycler_two;
      RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTwo == null) {
        break missingId;
      }

      id = R.id.tv_cat_name;
      AppCompatTextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout for this cast.
      return new ItemSponsorBinding((LinearLayout) rootView, recyclerTwo, tvCatName);
    }
    // id is the one just tried and not found, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, in alphabetical id order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
