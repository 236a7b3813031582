/*
 * Binds one row of the language chooser, a LinearLayout that holds an icon and a title. Callers
 * either inflate a new row, optionally attaching it to a parent, or bind a row view that already
 * exists. Both paths end in bind, which requires both children by id and casts the root.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

/**
 * Binding for layout_language_chooser_item, one row of the language chooser.
 */
public final class LayoutLanguageChooserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private LayoutLanguageChooserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated detached, so the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so inflation can use it for the root's layout
    // params, and the view is attached separately only when asked. With attachToParent true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_language_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageChooserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root. Calling bind on any other view type that
      // carries these ids throws ClassCastException here.
      return new LayoutLanguageChooserItemBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
