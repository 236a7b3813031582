/*
 * Binds the fragment_phrasebook_category layout: a root ConstraintLayout with six children, which
 * are an ads FrameLayout, an app bar, a categories RecyclerView, a language bar, a progress
 * indicator and a plain View named shadow. The inflate overloads build the view and pass it to
 * bind. bind looks up each child in turn and builds the binding only when all six exist; otherwise
 * it throws, naming the first missing ID. Every public field is therefore non-null once an
 * instance exists.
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
import com.alvolor.languagetranslator.freetranslation.core.views.LanguageBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class FragmentPhrasebookCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  /**
   * LanguageBarView is this app's own view type; bind requires the languages_bar child to be
   * assignable to it.
   */
  @NonNull
  public final LanguageBarView languagesBar;

  @NonNull
  public final ProgressIndicator progressBar;

  /**
   * Plain View type, so only View methods are available without a cast.
   */
  @NonNull
  public final View shadow;

  /**
   * Private; reached only from bind with arguments already checked, in the same order as the
   * lookups.
   */
  private FragmentPhrasebookCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull RecyclerView categoriesRecyclerView, @NonNull LanguageBarView languagesBar,
      @NonNull ProgressIndicator progressBar, @NonNull View shadow) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.languagesBar = languagesBar;
    this.progressBar = progressBar;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhrasebookCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is created detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhrasebookCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets the layout's own root; the parent, if
    // any, supplies only layout parameters.
    View root = inflater.inflate(R.layout.fragment_phrasebook_category, parent, false);
    // Manual attach; a true flag requires a non-null parent or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhrasebookCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Order is ads_container, appBarLayout, categories_recycler_view, languages_bar, progress_bar,
    // shadow. For example, if only languages_bar is missing, three lookups succeed, the fourth
    // breaks with id equal to R.id.languages_bar, and that name appears in the exception.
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

      id = R.id.languages_bar;
      // The result is assigned straight to LanguageBarView, so a view with this ID but of another
      // class raises ClassCastException here rather than the missing-view exception.
      LanguageBarView languagesBar = ViewBindings.findChildViewById(rootView, id);
      if (languagesBar == null) {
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

      // Runs only when all six lookups succeeded; the root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentPhrasebookCategoryBinding((ConstraintLayout) rootView, adsContainer,
          appBarLayout, categoriesRecyclerView, languagesBar, progressBar, shadow);
    }
    // Converts the last attempted ID into its resource name, so the message identifies the exact
    // child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
