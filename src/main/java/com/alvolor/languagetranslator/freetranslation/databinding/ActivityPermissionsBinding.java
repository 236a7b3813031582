/*
 * Binds the permissions layout's nine required child views, including a button, a
 * LinearLayoutCompat, two Guidelines, an image and four texts, to typed fields under a
 * ConstraintLayout root. The inflate overloads build the tree and delegate to bind, which resolves
 * each child by id. It either returns a fully populated instance or throws for the first id it
 * cannot find.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayoutCompat featureLl;

  /**
   * Guidelines are View subclasses in the hierarchy too, so they are looked up and required like
   * the visible widgets.
   */
  @NonNull
  public final Guideline gdlOnboarding;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView policies;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsPolicy;

  @NonNull
  public final TextView tvTitle;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayoutCompat featureLl,
      @NonNull Guideline gdlOnboarding, @NonNull Guideline guidelineBottom,
      @NonNull ImageView imageView, @NonNull TextView policies, @NonNull TextView terms,
      @NonNull TextView termsPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.featureLl = featureLl;
    this.gdlOnboarding = gdlOnboarding;
    this.guidelineBottom = guidelineBottom;
    this.imageView = imageView;
    this.policies = policies;
    this.terms = terms;
    this.termsPolicy = termsPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater. A true
    // flag with a null parent throws before bind runs.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The nine lookups run in field order, and any null result jumps past the constructor with id
    // still set. For example, if btn_continue and feature_ll resolve but gdl_onboarding does not,
    // id holds R.id.gdl_onboarding and the later lookups are skipped.
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById is generic, and the declared variable type picks its return type. A view
      // with this id but of another class fails with a ClassCastException, not with the
      // missing-view error.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.feature_ll;
      LinearLayoutCompat featureLl = ViewBindings.findChildViewById(rootView, id);
      if (featureLl == null) {
        break missingId;
      }

      id = R.id.gdl_onboarding;
      Guideline gdlOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (gdlOnboarding == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.policies;
      TextView policies = ViewBindings.findChildViewById(rootView, id);
      if (policies == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_policy;
      TextView termsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, to match the rootView field and
      // getRoot's return type.
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, btnContinue, featureLl,
          gdlOnboarding, guidelineBottom, imageView, policies, terms, termsPolicy, tvTitle);
    }
    // Only reached through a break, so id always names a view that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
