/*
 * Turns the fragment_camera_live layout into one object holding typed references to its nine
 * required child views. inflate builds the view tree and hands its root to bind, and bind can also
 * be called directly on a tree inflated elsewhere. bind looks each id up in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names it, so a
 * binding object exists only when every view is present. Once built, all fields are final and keep
 * the views found at bind time.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.LanguageBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class FragmentCameraLiveBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which narrows the ViewBinding return type from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final ImageView cameraCaptureButton;

  @NonNull
  public final ImageView cameraFlashButton;

  @NonNull
  public final CardView cardCamera;

  @NonNull
  public final LanguageBarView languagesBar;

  @NonNull
  public final ProgressIndicator progressBar;

  @NonNull
  public final PreviewView viewFinder;

  private FragmentCameraLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull FrameLayout adsLayout,
      @NonNull AppBarView appBarLayout, @NonNull ImageView cameraCaptureButton,
      @NonNull ImageView cameraFlashButton, @NonNull CardView cardCamera,
      @NonNull LanguageBarView languagesBar, @NonNull ProgressIndicator progressBar,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsLayout = adsLayout;
    this.appBarLayout = appBarLayout;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraFlashButton = cameraFlashButton;
    this.cardCamera = cardCamera;
    this.languagesBar = languagesBar;
    this.progressBar = progressBar;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached; the
    // caller must add getRoot() to the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root, which bind needs. A
    // given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_camera_live, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. The root is
      // added before bind checks its children, so a missing id throws after the view is already
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A successful run returns from inside this labeled block, and any break skips to the throw
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.ads_container;
      // findChildViewById searches below rootView rather than rootView itself. The order of these
      // nine lookups decides the report: if progress_bar and view_finder were both absent,
      // progress_bar would be named.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.ads_layout;
      FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      // The result type is inferred from the variable, so a view with this id that is not an
      // ImageView fails here with ClassCastException instead of being reported as missing.
      ImageView cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      ImageView cameraFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.card_camera;
      CardView cardCamera = ViewBindings.findChildViewById(rootView, id);
      if (cardCamera == null) {
        break missingId;
      }

      id = R.id.languages_bar;
      LanguageBarView languagesBar = ViewBindings.findChildViewById(rootView, id);
      if (languagesBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup has succeeded, so a root of another
      // class fails only once all nine children are found.
      return new FragmentCameraLiveBinding((ConstraintLayout) rootView, adsContainer, adsLayout,
          appBarLayout, cameraCaptureButton, cameraFlashButton, cardCamera, languagesBar,
          progressBar, viewFinder);
    }
    // id still holds the failed lookup. Its resource name looks like
    // "com.alvolor.languagetranslator.freetranslation:id/view_finder", which points straight at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. It fires before the constructor
    // runs, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
