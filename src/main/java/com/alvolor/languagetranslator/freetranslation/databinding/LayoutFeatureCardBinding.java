/*
 * Holds typed references to a feature card's image, new-feature label and top and bottom titles.
 * inflate puts the layout's views under the given parent, then bind looks up the four ids under
 * that root in a fixed order. The first id not found ends the search with a NullPointerException
 * naming its resource. A binding is returned only when all four views are present.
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
 * Binding for the merge layout layout_feature_card; FeatureCardView is the root.
 */
public final class LayoutFeatureCardBinding implements ViewBinding {
  /**
   * This is the parent handed to inflate or bind, not a view declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView newFeature;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final TextView titleTop;

  private LayoutFeatureCardBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull
      TextView newFeature, @NonNull TextView titleBottom, @NonNull TextView titleTop) {
    this.rootView = rootView;
    this.image = image;
    this.newFeature = newFeature;
    this.titleBottom = titleBottom;
    this.titleTop = titleTop;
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
  public static LayoutFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a clear message before inflating, since the layout's views need a parent to go
    // under.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is parent itself, so it is dropped and bind searches parent.
    inflater.inflate(R.layout.layout_feature_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFeatureCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the view that was
    // missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.new_feature;
      TextView newFeature = ViewBindings.findChildViewById(rootView, id);
      if (newFeature == null) {
        break missingId;
      }

      id = R.id.title_bottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so no field is null.
      return new LayoutFeatureCardBinding(rootView, image, newFeature, titleBottom,
          titleTop);
    }
    // Turns the missing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
