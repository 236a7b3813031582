/*
 * Holds typed references to the fourteen views of the fragment_t2tt_results layout plus its
 * ConstraintLayout root. The layout has two parallel tool groups: copy, divider and listen views
 * for the input, and result_-prefixed copies for the translation. Both inflate overloads build the
 * tree from R.layout.fragment_t2tt_results and pass the root to bind. bind looks up every id in a
 * fixed order and constructs the binding only once all fourteen are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Immutable once built, because every field is final and the private constructor is called only
 * from bind.
 */
public final class FragmentT2ttResultsBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final ImageView copyClipButton;

  @NonNull
  public final View divider;

  /**
   * Typed as TextView, so only TextView methods are available through this field. A view of an
   * unrelated class under R.id.input_message makes bind throw a ClassCastException.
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
   * Looked up under its own result_copy_clip_button id, so it is a separate view from
   * copyClipButton. The same holds for resultDivider and resultListenButton.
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
   * Only copies references; all validation happens in bind before this runs.
   */
  private FragmentT2ttResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarLayout, @NonNull ImageView copyClipButton, @NonNull View divider,
      @NonNull TextView inputMessage, @NonNull LanguageBarView languagesBar,
      @NonNull ImageView listenButton, @NonNull ProgressIndicator progressBar,
      @NonNull ImageView resultCopyClipButton, @NonNull View resultDivider,
      @NonNull ImageView resultListenButton, @NonNull ConstraintLayout toolsField,
      @NonNull ConstraintLayout toolsResultField, @NonNull TextView translation,
      @NonNull TextView translationLanguage) {
    this.rootView = rootView;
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
   * Returns the root as a ConstraintLayout instead of the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null, so the root is not attached, and its layout_ attributes have no container
   * to be resolved against.
   */
  @NonNull
  public static FragmentT2ttResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static FragmentT2ttResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent is passed only so layout params for the
    // root can be created from it.
    View root = inflater.inflate(R.layout.fragment_t2tt_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads finish here, so a tree built by inflation gets the same missing-view check as
    // one passed to bind directly.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id. The order of the lookups decides
   * which id is reported when several views are absent.
   */
  @NonNull
  public static FragmentT2ttResultsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each failed lookup breaks past the return to the error path below the block. A run that
    // finds every view leaves the method through the return inside the block.
    missingId: {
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

      // Assigning to a TextView variable inserts a cast, so a view of an unrelated class here
      // fails with a ClassCastException, not the missing-view error.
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

      // rootView must itself be a ConstraintLayout, or this cast throws even though every child
      // was found.
      return new FragmentT2ttResultsBinding((ConstraintLayout) rootView, appBarLayout, copyClipButton,
          divider, inputMessage, languagesBar, listenButton, progressBar, resultCopyClipButton,
          resultDivider, resultListenButton, toolsField, toolsResultField, translation,
          translationLanguage);
    }
    // id still holds the value set just before the failing lookup. For example, if only
    // translation is absent, the message names translation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
