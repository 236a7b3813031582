/*
 * Binds the fragment_phrasebook_results layout: a root ConstraintLayout plus fourteen children.
 * Besides an ads FrameLayout, an app bar, a language bar and three TextViews, the children include
 * two parallel sets of same-typed views, one plain and one prefixed result: a copy button, a
 * listen button, a divider and a tools ConstraintLayout. The inflate overloads create the view and
 * call bind. bind resolves all fourteen children in a fixed order, throws on the first absent one,
 * and only then builds the binding, so no public field is ever null.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.LanguageBarView;

public final class FragmentPhrasebookResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  /**
   * First of four ImageView fields; the copy and listen buttons each come in a plain and a result-
   * prefixed variant.
   */
  @NonNull
  public final ImageView copyClipButton;

  /**
   * divider and resultDivider are plain Views, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LanguageBarView languagesBar;

  @NonNull
  public final ImageView listenButton;

  @NonNull
  public final TextView phrase;

  @NonNull
  public final ImageView resultCopyClipButton;

  @NonNull
  public final View resultDivider;

  @NonNull
  public final ImageView resultListenButton;

  /**
   * toolsField and toolsResultField are ConstraintLayouts found inside the root; they are distinct
   * from the root ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout toolsField;

  @NonNull
  public final ConstraintLayout toolsResultField;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView translationLanguage;

  /**
   * Parameter order matches the lookup order in bind. Several parameters share a type: four
   * ImageViews, three TextViews, two Views and two ConstraintLayouts besides the root. Swapping
   * two arguments of the same type would still compile but would wire the wrong views to the
   * fields.
   */
  private FragmentPhrasebookResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull ImageView copyClipButton, @NonNull View divider,
      @NonNull LanguageBarView languagesBar, @NonNull ImageView listenButton,
      @NonNull TextView phrase, @NonNull ImageView resultCopyClipButton,
      @NonNull View resultDivider, @NonNull ImageView resultListenButton,
      @NonNull ConstraintLayout toolsField, @NonNull ConstraintLayout toolsResultField,
      @NonNull TextView translation, @NonNull TextView translationLanguage) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.copyClipButton = copyClipButton;
    this.divider = divider;
    this.languagesBar = languagesBar;
    this.listenButton = listenButton;
    this.phrase = phrase;
    this.resultCopyClipButton = resultCopyClipButton;
    this.resultDivider = resultDivider;
    this.resultListenButton = resultListenButton;
    this.toolsField = toolsField;
    this.toolsResultField = toolsResultField;
    this.translation = translation;
    this.translationLanguage = translationLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhrasebookResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhrasebookResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_phrasebook_results, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhrasebookResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Fourteen checks run in the same order as the constructor parameters, from ads_container
    // through translation_language. A break from any of them leaves id on the failing view. For
    // example, if result_divider is the first one absent, eight lookups succeed and the exception
    // names result_divider, even if later IDs are also missing.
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

      id = R.id.copy_clip_button;
      ImageView copyClipButton = ViewBindings.findChildViewById(rootView, id);
      if (copyClipButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.languages_bar;
      LanguageBarView languagesBar = ViewBindings.findChildViewById(rootView, id);
      if (languagesBar == null) {
        break missingId;
      }

      id = R.id.listen_button;
      ImageView listenButton = ViewBindings.findChildViewById(rootView, id);
      if (listenButton == null) {
        break missingId;
      }

      id = R.id.phrase;
      TextView phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
        break missingId;
      }

      id = R.id.result_copy_clip_button;
      ImageView resultCopyClipButton = ViewBindings.findChildViewById(rootView, id);
      if (resultCopyClipButton == null) {
        break missingId;
      }

      id = R.id.result_divider;
      View resultDivider = ViewBindings.findChildViewById(rootView, id);
      if (resultDivider == null) {
        break missingId;
      }

      id = R.id.result_listen_button;
      ImageView resultListenButton = ViewBindings.findChildViewById(rootView, id);
      if (resultListenButton == null) {
        break missingId;
      }

      id = R.id.tools_field;
      // Assigned directly to ConstraintLayout, so a tools_field view of another class throws
      // ClassCastException here rather than being reported as missing.
      ConstraintLayout toolsField = ViewBindings.findChildViewById(rootView, id);
      if (toolsField == null) {
        break missingId;
      }

      id = R.id.tools_result_field;
      ConstraintLayout toolsResultField = ViewBindings.findChildViewById(rootView, id);
      if (toolsResultField == null) {
        break missingId;
      }

      id = R.id.translation;
      TextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      id = R.id.translation_language;
      TextView translationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (translationLanguage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentPhrasebookResultsBinding((ConstraintLayout) rootView, adsContainer,
          appBarLayout, copyClipButton, divider, languagesBar, listenButton, phrase,
          resultCopyClipButton, resultDivider, resultListenButton, toolsField, toolsResultField,
          translation, translationLanguage);
    }
    // getResourceName maps the failing numeric ID to its readable name so the exception names the
    // exact child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
