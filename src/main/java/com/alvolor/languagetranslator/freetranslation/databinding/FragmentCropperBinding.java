/*
 * Binds the fragment_cropper layout to its ConstraintLayout root and seven required child views,
 * among them a CropImageView and a translate Button. inflate creates the view tree and always ends
 * in bind, which can also take a tree inflated elsewhere. bind fetches each id in turn, and the
 * first absent one aborts with a NullPointerException naming that id, so a returned binding has
 * every field set.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.LanguageBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class FragmentCropperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  /**
   * Comes from the com.canhub.cropper library. bind requires the view under crop_image_view to be
   * this class or a subclass.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * cropper_layout is a CardView, separate from the crop view itself, and is looked up on its own.
   */
  @NonNull
  public final CardView cropperLayout;

  @NonNull
  public final LanguageBarView languagesBar;

  @NonNull
  public final ProgressIndicator progressBar;

  @NonNull
  public final Button translateButton;

  private FragmentCropperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull CropImageView cropImageView, @NonNull CardView cropperLayout,
      @NonNull LanguageBarView languagesBar, @NonNull ProgressIndicator progressBar,
      @NonNull Button translateButton) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.cropImageView = cropImageView;
    this.cropperLayout = cropperLayout;
    this.languagesBar = languagesBar;
    this.progressBar = progressBar;
    this.translateButton = translateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller is responsible for
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to the layout root, which bind
    // needs; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cropper, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent when attachToParent is true. Attaching happens before
      // bind validates the children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropperBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Success returns from within this labeled block, and any break leaves id on the failed lookup
    // for the message below.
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

      id = R.id.crop_image_view;
      // A view with this id but of another class throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropper_layout;
      CardView cropperLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropperLayout == null) {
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

      id = R.id.translate_button;
      Button translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass.
      return new FragmentCropperBinding((ConstraintLayout) rootView, adsContainer, appBarLayout,
          cropImageView, cropperLayout, languagesBar, progressBar, translateButton);
    }
    // Converts the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
