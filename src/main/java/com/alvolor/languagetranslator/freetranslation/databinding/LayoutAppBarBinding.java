/*
 * Holds typed references to the four views of the app bar. inflate puts the layout's views under
 * the given parent, then bind looks up each required id under that root. bind checks the ids in a
 * fixed order and throws a NullPointerException naming the first one it does not find. A binding
 * is returned only when all four are present.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

/**
 * Binding for the merge layout layout_app_bar; AppBarView is the root.
 */
public final class LayoutAppBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView premiumButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView upButton;

  private LayoutAppBarBinding(@NonNull View rootView, @NonNull TextView doneButton, @NonNull
      ImageView premiumButton, @NonNull TextView title, @NonNull ImageView upButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.premiumButton = premiumButton;
    this.title = title;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its views are added to parent, which becomes the root.
   */
  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a clear message before inflating, since without a parent the layout's views would
    // have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload returns parent itself, so its result is dropped and bind searches
    // parent.
    inflater.inflate(R.layout.layout_app_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which the code after the block names.
    missingId: {
      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      ImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      return new LayoutAppBarBinding(rootView, doneButton, premiumButton, title, upButton);
    }
    // getResourceName gives the package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
