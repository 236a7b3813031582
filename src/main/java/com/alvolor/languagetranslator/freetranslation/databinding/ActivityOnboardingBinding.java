/*
 * Binds the activity_onboarding layout: a ConstraintLayout root with an ads FrameLayout, a
 * continue Button, three Guidelines, a message TextView and two title TextViews, two
 * LottieAnimationViews and a pagination ImageView. Both inflate methods end in bind, which
 * resolves the eleven children one after another and builds the binding only when none is missing.
 * A missing child raises an exception whose message holds that child's resource name, and the
 * children after it are not looked up.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvolor.languagetranslator.freetranslation.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final Button btnContinue;

  /**
   * The guideline fields hold Guideline views that are required like any other child, so a layout
   * that drops one fails bind.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView message;

  @NonNull
  public final LottieAnimationView movie;

  @NonNull
  public final LottieAnimationView movieTop;

  @NonNull
  public final ImageView pagination;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * The argument order follows the field order, which is alphabetical by id, and bind passes the
   * views in this same order.
   */
  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull Button btnContinue,
      @NonNull Guideline guideline0, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TextView message, @NonNull LottieAnimationView movie,
      @NonNull LottieAnimationView movieTop, @NonNull ImageView pagination,
      @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.btnContinue = btnContinue;
    this.guideline0 = guideline0;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.message = message;
    this.movie = movie;
    this.movieTop = movieTop;
    this.pagination = pagination;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching. The explicit addView below does it
    // instead, so the root is never added twice.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches. For example, if movie_top is absent, ads_container
    // through movie are found, id is R.id.movie_top when the break runs, and pagination, title1
    // and title2 are never searched.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.guideline0;
      Guideline guideline0 = ViewBindings.findChildViewById(rootView, id);
      if (guideline0 == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.movie;
      // Both movie and movie_top must be LottieAnimationView. A view of another class under either
      // id throws ClassCastException at this assignment rather than the missing-view exception.
      LottieAnimationView movie = ViewBindings.findChildViewById(rootView, id);
      if (movie == null) {
        break missingId;
      }

      id = R.id.movie_top;
      LottieAnimationView movieTop = ViewBindings.findChildViewById(rootView, id);
      if (movieTop == null) {
        break missingId;
      }

      id = R.id.pagination;
      ImageView pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException instead of a missing id.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, adsContainer, btnContinue,
          guideline0, guideline1, guideline2, message, movie, movieTop, pagination, title1,
          title2);
    }
    // Resolves the failed id to its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
