/*
 * Binds the activity_choose_language layout to typed fields: an ads FrameLayout, the languages
 * RecyclerView, a shadow View and two TextViews under a ConstraintLayout root. Either inflate
 * method builds the tree and calls bind, which looks up the five children in a fixed order and
 * builds the binding only when all of them are present. The first missing child stops the search
 * and produces an exception naming it, so a successful bind gives fields that are all non-null.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private ActivityChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull RecyclerView languagesRecyclerView,
      @NonNull View shadow, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.languagesRecyclerView = languagesRecyclerView;
    this.shadow = shadow;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root can take layout params from it. Attaching is done by the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the failed view. For
    // example, with ads_container present but languages_recycler_view absent, id is
    // R.id.languages_recycler_view and the later checks never run.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.languages_recycler_view;
      RecyclerView languagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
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

      return new ActivityChooseLanguageBinding((ConstraintLayout) rootView, adsContainer,
          languagesRecyclerView, shadow, title1, title2);
    }
    // getResourceName turns the id into its package:id/name form for the message, and it throws
    // Resources.NotFoundException for an id that is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
