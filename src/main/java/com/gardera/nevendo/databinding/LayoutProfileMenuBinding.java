/*
 * Binds the layout_profile_menu layout, whose root is a HorizontalScrollView, to twelve typed
 * child views: five AppCompatImageView icons, five LinearLayout rows, one LinearLayoutCompat and
 * one AppCompatTextView. Both inflate overloads build the tree and pass it to bind, which resolves
 * every child by id in a fixed order and throws on the first one not found, so a constructed
 * binding never holds a null view.
 */
package com.gardera.nevendo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardera.nevendo.R;

public final class LayoutProfileMenuBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final AppCompatImageView b2bIcon;

  @NonNull
  public final AppCompatImageView enquiryIcon;

  @NonNull
  public final AppCompatImageView formsIcon;

  @NonNull
  public final LinearLayout llB2b;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llContacts;

  /**
   * Declared as LinearLayoutCompat, unlike the other ll fields, so the XML element with this id
   * must be that class or a subclass for the assignment in bind to hold.
   */
  @NonNull
  public final LinearLayoutCompat llMenuList;

  @NonNull
  public final LinearLayout llNotes;

  @NonNull
  public final LinearLayout llVideoCall;

  @NonNull
  public final AppCompatImageView notesIcon;

  @NonNull
  public final AppCompatTextView tvB2b;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * Private, so instances come only from bind, after each view has been checked against null.
   */
  private LayoutProfileMenuBinding(@NonNull HorizontalScrollView rootView,
      @NonNull AppCompatImageView b2bIcon, @NonNull AppCompatImageView enquiryIcon,
      @NonNull AppCompatImageView formsIcon, @NonNull LinearLayout llB2b,
      @NonNull LinearLayout llChat, @NonNull LinearLayout llContacts,
      @NonNull LinearLayoutCompat llMenuList, @NonNull LinearLayout llNotes,
      @NonNull LinearLayout llVideoCall, @NonNull AppCompatImageView notesIcon,
      @NonNull AppCompatTextView tvB2b, @NonNull AppCompatImageView videoIcon) {
    this.rootView = rootView;
    this.b2bIcon = b2bIcon;
    this.enquiryIcon = enquiryIcon;
    this.formsIcon = formsIcon;
    this.llB2b = llB2b;
    this.llChat = llChat;
    this.llContacts = llContacts;
    this.llMenuList = llMenuList;
    this.llNotes = llNotes;
    this.llVideoCall = llVideoCall;
    this.notesIcon = notesIcon;
    this.tvB2b = tvB2b;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true it is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups share one id variable: each assigns it before searching, and a null result
    // breaks to the throw below, which reads id to name the missing view. For example, if llChat
    // is absent, b2bIcon through llB2b are found, id is R.id.llChat when the break happens, and
    // nothing after it is searched.
    missingId: {
      id = R.id.b2bIcon;
      AppCompatImageView b2bIcon = ViewBindings.findChildViewById(rootView, id);
      if (b2bIcon == null) {
        break missingId;
      }

      id = R.id.enquiryIcon;
      AppCompatImageView enquiryIcon = ViewBindings.findChildViewById(rootView, id);
      if (enquiryIcon == null) {
        break missingId;
      }

      id = R.id.formsIcon;
      AppCompatImageView formsIcon = ViewBindings.findChildViewById(rootView, id);
      if (formsIcon == null) {
        break missingId;
      }

      id = R.id.llB2b;
      LinearLayout llB2b = ViewBindings.findChildViewById(rootView, id);
      if (llB2b == null) {
        break missingId;
      }

      id = R.id.llChat;
      LinearLayout llChat = ViewBindings.findChildViewById(rootView, id);
      if (llChat == null) {
        break missingId;
      }

      id = R.id.llContacts;
      LinearLayout llContacts = ViewBindings.findChildViewById(rootView, id);
      if (llContacts == null) {
        break missingId;
      }

      id = R.id.llMenuList;
      // The generic lookup casts to the declared type on assignment, so a view with this id of
      // another class throws ClassCastException here rather than reporting a missing id.
      LinearLayoutCompat llMenuList = ViewBindings.findChildViewById(rootView, id);
      if (llMenuList == null) {
        break missingId;
      }

      id = R.id.llNotes;
      LinearLayout llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llVideoCall;
      LinearLayout llVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      id = R.id.notesIcon;
      AppCompatImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      id = R.id.tvB2b;
      AppCompatTextView tvB2b = ViewBindings.findChildViewById(rootView, id);
      if (tvB2b == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share a
      // type, so a swap would still compile.
      return new LayoutProfileMenuBinding((HorizontalScrollView) rootView, b2bIcon, enquiryIcon,
          formsIcon, llB2b, llChat, llContacts, llMenuList, llNotes, llVideoCall, notesIcon, tvB2b,
          videoIcon);
    }
    // Reached only through a break; getResourceName gives the full name ending in id/ plus the
    // entry, such as id/llChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
