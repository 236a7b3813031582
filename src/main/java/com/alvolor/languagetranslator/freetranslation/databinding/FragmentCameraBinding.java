/*
 * Binds the camera screen layout to typed fields: an ad FrameLayout, the project's AppBarView and
 * two CameraFeatureCardViews under a ConstraintLayout root. inflate builds the tree and hands it
 * to bind. bind resolves the four children in order, and returns an instance only when all are
 * found; otherwise it throws with the first missing id.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.feature.camera.view.CameraFeatureCardView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  /**
   * cameraLive and photoGallery share one custom type, so bind tells them apart only by id.
   */
  @NonNull
  public final CameraFeatureCardView cameraLive;

  @NonNull
  public final CameraFeatureCardView photoGallery;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull CameraFeatureCardView cameraLive, @NonNull CameraFeatureCardView photoGallery) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.cameraLive = cameraLive;
    this.photoGallery = photoGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied below by addView rather than by the inflater, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss. For example, if ads_container is absent, id stays
    // R.id.ads_container and none of the other three views are searched.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.camera_live;
      // The generic lookup casts to the declared type, so the layout must use
      // CameraFeatureCardView under this id.
      CameraFeatureCardView cameraLive = ViewBindings.findChildViewById(rootView, id);
      if (cameraLive == null) {
        break missingId;
      }

      id = R.id.photo_gallery;
      CameraFeatureCardView photoGallery = ViewBindings.findChildViewById(rootView, id);
      if (photoGallery == null) {
        break missingId;
      }

      // By this point all four lookups returned non-null views; the root cast needs a
      // ConstraintLayout.
      return new FragmentCameraBinding((ConstraintLayout) rootView, adsContainer, appBarLayout,
          cameraLive, photoGallery);
    }
    // The reported name has the package:type/entry form, ending in id/ and the missing view's
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
