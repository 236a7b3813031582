/*
 * Holds typed references to the fifteen views of the fragment_translate_results layout plus its
 * ConstraintLayout root. The layout has an ads container, an input group of copy, divider and
 * listen views, and a result_-prefixed group of the same kinds for the translation. Both inflate
 * overloads build the tree from R.layout.fragment_translate_results and pass the root to bind.
 * bind looks up every id in a fixed order and builds the binding only when all fifteen are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

/**
 * Every field is final and written once by the private constructor, which is reached only through
 * bind.
 */
public final class FragmentTranslateResultsBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final ImageView copyClipButton;

  @NonNull
  public final View divider;

  /**
   * Bound as a TextView here, so only TextView methods are available through this field. A view of
   * an unrelated class under R.id.input_message makes bind throw a ClassCastException.
   */
  @NonNull
  public final TextView inputMessage;

  @NonNull
  public final LanguageBarView languagesBar;

  @NonNull
  public final ImageView listenButton;

  @NonNull
  public final ProgressIndicator progressBar;

  /**
   * A separate view from copyClipButton, found under its own result_copy_clip_button id.
   * resultDivider and resultListenButton likewise differ from divider and listenButton.
   */
  @NonNull
  public final ImageView resultCopyClipButton;

  @NonNull
  public final View resultDivider;

  @NonNull
  public final ImageView resultListenButton;

  @NonNull
  public final ConstraintLayout toolsField;

  @NonNull
  public final ConstraintLayout toolsResultField;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView translationLanguage;

  /**
   * Copies the references without checking them; bind has already rejected every missing view
   * before calling this.
   */
  private FragmentTranslateResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull ImageView copyClipButton, @NonNull View divider, @NonNull TextView inputMessage,
      @NonNull LanguageBarView languagesBar, @NonNull ImageView listenButton,
      @NonNull ProgressIndicator progressBar, @NonNull ImageView resultCopyClipButton,
      @NonNull View resultDivider, @NonNull ImageView resultListenButton,
      @NonNull ConstraintLayout toolsField, @NonNull ConstraintLayout toolsResultField,
      @NonNull TextView translation, @NonNull TextView translationLanguage) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.copyClipButton = copyClipButton;
    this.divider = divider;
    this.inputMessage = inputMessage;
    this.languagesBar = languagesBar;
    this.listenButton = listenButton;
    this.progressBar = progressBar;
    this.resultCopyClipButton = resultCopyClipButton;
    this.resultDivider = resultDivider;
    this.resultListenButton = resultListenButton;
    this.toolsField = toolsField;
    this.toolsResultField = toolsResultField;
    this.translation = translation;
    this.translationLanguage = translationLanguage;
  }

  /**
   * Returns the root as a ConstraintLayout, narrower than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is left detached, and its layout_ attributes are not applied
   * against any container.
   */
  @NonNull
  public static FragmentTranslateResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentTranslateResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params for the root; attaching is done by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.fragment_translate_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads go through bind, so inflated trees get the same required-view check as trees
    // bound directly.
    return bind(root);
  }

  /**
   * Looks for each required id among the descendants of rootView. The order of the lookups decides
   * which id is reported when several are missing.
   */
  @NonNull
  public static FragmentTranslateResultsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below it. A fully
    // successful run returns from inside the block and never reaches the throw.
    missingId: {
      // Checked before everything else. If ads_container and translation are both absent, the
      // message names ads_container.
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

      id = R.id.input_message;
      TextView inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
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

      id = R.id.progress_bar;
      ProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Casting rootView requires the root itself to be a ConstraintLayout; a different root type
      // throws a ClassCastException even after every child was found.
      return new FragmentTranslateResultsBinding((ConstraintLayout) rootView, adsContainer,
          appBarLayout, copyClipButton, divider, inputMessage, languagesBar, listenButton,
          progressBar, resultCopyClipButton, resultDivider, resultListenButton, toolsField,
          toolsResultField, translation, translationLanguage);
    }
    // id holds the value set just before the failing lookup, which getResourceName turns into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
