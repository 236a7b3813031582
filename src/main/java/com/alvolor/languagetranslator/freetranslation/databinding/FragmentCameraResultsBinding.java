/*
 * Wraps the fragment_camera_results layout. bind finds fifteen required child views by id and
 * stores them in final fields, together with the root as a ConstraintLayout. inflate only creates
 * the tree and delegates to bind, so both entry points share the same checks. The first id that
 * cannot be found ends the lookup with a NullPointerException naming that resource, and no binding
 * is returned. Similar views, such as listenButton and resultListenButton or divider and
 * resultDivider, have separate ids and are checked one by one.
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

public final class FragmentCameraResultsBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final ImageView copyClipButton;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup; the same
   * holds for resultDivider.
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
  public final ProgressIndicator progressBar;

  @NonNull
  public final ImageView resultCopyClipButton;

  @NonNull
  public final View resultDivider;

  @NonNull
  public final ImageView resultListenButton;

  /**
   * Held as a container view. bind requires it to actually be a ConstraintLayout; otherwise the
   * typed assignment fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout toolsField;

  @NonNull
  public final ConstraintLayout toolsResultField;

  @NonNull
  public final TextView translation;

  @NonNull
  public final TextView translationLanguage;

  private FragmentCameraResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull ImageView copyClipButton, @NonNull View divider,
      @NonNull LanguageBarView languagesBar, @NonNull ImageView listenButton,
      @NonNull TextView phrase, @NonNull ProgressIndicator progressBar,
      @NonNull ImageView resultCopyClipButton, @NonNull View resultDivider,
      @NonNull ImageView resultListenButton, @NonNull ConstraintLayout toolsField,
      @NonNull ConstraintLayout toolsResultField, @NonNull TextView translation,
      @NonNull TextView translationLanguage) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.copyClipButton = copyClipButton;
    this.divider = divider;
    this.languagesBar = languagesBar;
    this.listenButton = listenButton;
    this.phrase = phrase;
    this.progressBar = progressBar;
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
  public static FragmentCameraResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root is detached and has no layout params from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because inflating with attach would return
    // the parent, and bind must receive the layout root to check its children.
    View root = inflater.inflate(R.layout.fragment_camera_results, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The add happens before bind, so
      // an incomplete layout is already attached when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraResultsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step sets id before its lookup, so at any break id names exactly the view that was
    // missing. Control cannot run past the end of the block, because the last step returns.
    missingId: {
      id = R.id.ads_container;
      // Lookups run in field order. If copy_clip_button and translation are both absent, only
      // copy_clip_button appears in the message, because the search stops at the first gap.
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
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id
      // placed on the root element would count as missing.
      TextView phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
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

      // All fifteen views are non-null at this point, which is what lets every field be marked
      // NonNull.
      return new FragmentCameraResultsBinding((ConstraintLayout) rootView, adsContainer,
          appBarLayout, copyClipButton, divider, languagesBar, listenButton, phrase, progressBar,
          resultCopyClipButton, resultDivider, resultListenButton, toolsField, toolsResultField,
          translation, translationLanguage);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, an unchecked type, so callers that expect a complete
    // layout need no handling.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
