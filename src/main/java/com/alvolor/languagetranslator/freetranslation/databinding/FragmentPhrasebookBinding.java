/*
 * Binds the fragment_phrasebook layout: a root ConstraintLayout plus five children, which are an
 * ads FrameLayout, an app bar, a categories RecyclerView, a progress indicator and a plain View
 * named shadow. The inflate overloads create the view and delegate to bind. bind resolves the
 * children in a fixed order and stops at the first missing one with an exception naming its ID.
 * The constructor runs only once all five are found, so the public fields are never null.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class FragmentPhrasebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final ProgressIndicator progressBar;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View shadow;

  /**
   * Private; bind is the only caller and passes the children in the same order as it looks them
   * up.
   */
  private FragmentPhrasebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull ProgressIndicator progressBar,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.progressBar = progressBar;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhrasebookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached view with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhrasebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_phrasebook, parent, false);
    // Attaching is done by hand; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhrasebookBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order ads_container, appBarLayout, categories_recycler_view,
    // progress_bar, shadow. When several are absent, only the first in this order is reported. For
    // example, if both progress_bar and shadow are missing, the message names progress_bar.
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

      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentPhrasebookBinding((ConstraintLayout) rootView, adsContainer, appBarLayout,
          categoriesRecyclerView, progressBar, shadow);
    }
    // id holds the ID of the lookup that broke out of the block, and getResourceName converts it
    // to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
