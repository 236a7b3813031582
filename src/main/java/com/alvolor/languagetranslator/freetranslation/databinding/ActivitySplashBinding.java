/*
 * Binds the splash layout's three required children, a LottieAnimationView, a
 * LinearProgressIndicator and a TextView, under a ConstraintLayout root. inflate builds the tree
 * and calls bind. bind checks the three ids in order and either returns an instance holding them
 * or throws with the name of the first one absent.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.alvolor.languagetranslator.freetranslation.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Lottie library's animation view, so the layout must declare that class under this
   * id.
   */
  @NonNull
  public final LottieAnimationView movie;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView version;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView movie, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.movie = movie;
    this.progressIndicator = progressIndicator;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the flag's handling in one place below, where a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order decides the reported id: if both movie and version are missing, movie is checked
    // first, so the error names movie.
    missingId: {
      id = R.id.movie;
      LottieAnimationView movie = ViewBindings.findChildViewById(rootView, id);
      if (movie == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // The variable's type sets the generic return type, so a view of another class under this id
      // fails with a ClassCastException.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root, matching getRoot's declared type.
      return new ActivitySplashBinding((ConstraintLayout) rootView, movie, progressIndicator,
          version);
    }
    // Reached only by a break, so id holds one of the three ids just checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
