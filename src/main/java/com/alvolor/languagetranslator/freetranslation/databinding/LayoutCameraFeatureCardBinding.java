/*
 * Holds typed references to the image and title views of a camera feature card. inflate puts the
 * layout's views under the given parent, then bind looks up both ids under that root. If either is
 * absent, bind throws a NullPointerException naming the first missing resource.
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
 * Binding for the merge layout layout_camera_feature_card; CameraFeatureCardView is the root.
 */
public final class LayoutCameraFeatureCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private LayoutCameraFeatureCardBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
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
  public static LayoutCameraFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a clear message before inflating, since the layout's views need a parent to go
    // under.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is parent itself, so it is dropped and bind searches parent.
    inflater.inflate(R.layout.layout_camera_feature_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCameraFeatureCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing view's id, which is named below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCameraFeatureCardBinding(rootView, image, title);
    }
    // Turns the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
