/*
 * Gives a screen typed, non-null handles to the views of the activity_profiledit layout: three
 * text views, four edit texts, two buttons, a progress bar, four linear containers, a card and two
 * included sub-layouts. inflate creates the tree from the layout resource and passes the root to
 * bind, and bind can also attach to an existing tree. bind resolves seventeen ids in order and
 * wraps the two included views in their own binding classes. It throws on the first id that is
 * absent.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;
import com.gardera.nevendo.lib.EventButton;

public final class ActivityProfileditBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts its argument to ConstraintLayout, so the layout's
   * top element has to be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btpwd;

  @NonNull
  public final EventButton btupdate;

  @NonNull
  public final CardView card;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etPassword;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etbio;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etcompany;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etdesignation;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout lllv;

  @NonNull
  public final LinearLayout llpwd2;

  @NonNull
  public final LinearLayout llpwdbt;

  /**
   * Holds the ScanButtonBinding that bind builds from the view with id llscan, not the View
   * itself.
   */
  @NonNull
  public final ScanButtonBinding llscan;

  @NonNull
  public final ProgressBar progress;

  /**
   * Likewise holds the AppBarBinding built from the view with id toolbar1.
   */
  @NonNull
  public final AppBarBinding toolbar1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvemail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvname;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvphone;

  /**
   * Private, so instances come only from bind, after every argument has been looked up and checked
   * for null.
   */
  private ActivityProfileditBinding(@NonNull ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatButton btpwd, @NonNull EventButton btupdate,
      @NonNull CardView card, @NonNull androidx.appcompat.widget.AppCompatEditText etPassword,
      @NonNull androidx.appcompat.widget.AppCompatEditText etbio,
      @NonNull androidx.appcompat.widget.AppCompatEditText etcompany,
      @NonNull androidx.appcompat.widget.AppCompatEditText etdesignation,
      @NonNull LinearLayout llProfile, @NonNull LinearLayout lllv, @NonNull LinearLayout llpwd2,
      @NonNull LinearLayout llpwdbt, @NonNull ScanButtonBinding llscan,
      @NonNull ProgressBar progress, @NonNull AppBarBinding toolbar1,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvemail,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvname,
      @NonNull androidx.appcompat.widget.AppCompatTextView tvphone) {
    this.rootView = rootView;
    this.btpwd = btpwd;
    this.btupdate = btupdate;
    this.card = card;
    this.etPassword = etPassword;
    this.etbio = etbio;
    this.etcompany = etcompany;
    this.etdesignation = etdesignation;
    this.llProfile = llProfile;
    this.lllv = lllv;
    this.llpwd2 = llpwd2;
    this.llpwdbt = llpwdbt;
    this.llscan = llscan;
    this.progress = progress;
    this.toolbar1 = toolbar1;
    this.tvemail = tvemail;
    this.tvname = tvname;
    this.tvphone = tvphone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. Here the parent only
    // shapes the root's layout params, and the explicit addView below does the attaching, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profiledit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.btpwd;
      // findChildViewById is generic in its return type and the result is assigned straight to the
      // field's type. A view of a different class under this id therefore surfaces as a
      // ClassCastException here, not as the missing-view error.
      androidx.appcompat.widget.AppCompatButton btpwd = ViewBindings.findChildViewById(rootView, id);
      if (btpwd == null) {
        break missingId;
      }

      id = R.id.btupdate;
      EventButton btupdate = ViewBindings.findChildViewById(rootView, id);
      if (btupdate == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.etPassword;
      androidx.appcompat.widget.AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etbio;
      androidx.appcompat.widget.AppCompatEditText etbio = ViewBindings.findChildViewById(rootView, id);
      if (etbio == null) {
        break missingId;
      }

      id = R.id.etcompany;
      androidx.appcompat.widget.AppCompatEditText etcompany = ViewBindings.findChildViewById(rootView, id);
      if (etcompany == null) {
        break missingId;
      }

      id = R.id.etdesignation;
      androidx.appcompat.widget.AppCompatEditText etdesignation = ViewBindings.findChildViewById(rootView, id);
      if (etdesignation == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.lllv;
      LinearLayout lllv = ViewBindings.findChildViewById(rootView, id);
      if (lllv == null) {
        break missingId;
      }

      id = R.id.llpwd2;
      LinearLayout llpwd2 = ViewBindings.findChildViewById(rootView, id);
      if (llpwd2 == null) {
        break missingId;
      }

      id = R.id.llpwdbt;
      LinearLayout llpwdbt = ViewBindings.findChildViewById(rootView, id);
      if (llpwdbt == null) {
        break missingId;
      }

      id = R.id.llscan;
      // Included layouts are fetched as a plain View first and null-checked like the others; only
      // then are they turned into their binding.
      View llscan = ViewBindings.findChildViewById(rootView, id);
      if (llscan == null) {
        break missingId;
      }
      // The binding is built right after the null check, before later ids are looked up, so any
      // exception from ScanButtonBinding.bind surfaces ahead of a missing id further down.
      ScanButtonBinding binding_llscan = ScanButtonBinding.bind(llscan);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      View toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }
      AppBarBinding binding_toolbar1 = AppBarBinding.bind(toolbar1);

      id = R.id.tvemail;
      androidx.appcompat.widget.AppCompatTextView tvemail = ViewBindings.findChildViewById(rootView, id);
      if (tvemail == null) {
        break missingId;
      }

      id = R.id.tvname;
      androidx.appcompat.widget.AppCompatTextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvphone;
      androidx.appcompat.widget.AppCompatTextView tvphone = ViewBindings.findChildViewById(rootView, id);
      if (tvphone == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the two included views are passed as
      // their bindings, in the constructor's parameter order.
      return new ActivityProfileditBinding((ConstraintLayout) rootView, btpwd, btupdate, card,
          etPassword, etbio, etcompany, etdesignation, llProfile, lllv, llpwd2, llpwdbt,
          binding_llscan, progress, binding_toolbar1, tvemail, tvname, tvphone);
    }
    // For example, with etbio and tvphone both missing, etbio is checked earlier, so id holds
    // R.id.etbio and the message names etbio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
