/*
 * Binds the overlay-permission layout's views to typed fields. Either inflate overload builds the
 * view tree and passes it to bind, or a caller can bind a tree inflated elsewhere. bind looks up
 * each required child by id and throws if one is absent, so a returned instance has every field
 * set.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class ActivityPermisionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ConstraintLayout layoutOverlay;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtTitleOverlayPermission;

  private ActivityPermisionOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull ImageView imgSwitch,
      @NonNull ConstraintLayout layoutOverlay, @NonNull TextView txtContact,
      @NonNull TextView txtTitleOverlayPermission) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSwitch = imgSwitch;
    // layoutOverlay gets the same object as rootView, so it and getRoot() return one view.
    this.layoutOverlay = layoutOverlay;
    this.txtContact = txtContact;
    this.txtTitleOverlayPermission = txtTitleOverlayPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermisionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermisionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // done separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_permision_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermisionOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // The lookups run in field order, so when several views are missing, the first in that order
    // is reported.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      // The root itself serves as layoutOverlay, so no lookup is made. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view error.
      ConstraintLayout layoutOverlay = (ConstraintLayout) rootView;

      id = R.id.txt_contact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txt_title_overlay_permission;
      TextView txtTitleOverlayPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleOverlayPermission == null) {
        break missingId;
      }

      return new ActivityPermisionOverlayBinding((ConstraintLayout) rootView, imgIcon, imgSwitch,
          layoutOverlay, txtContact, txtTitleOverlayPermission);
    }
    // getResourceName gives the package:type/entry form. For example, if both images are found but
    // txt_contact is not, the message ends in id/txt_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
