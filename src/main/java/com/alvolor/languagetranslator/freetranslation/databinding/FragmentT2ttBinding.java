/*
 * Holds typed references to ten views of the fragment_t2tt layout plus its ConstraintLayout root,
 * so callers can reach them without repeated lookups. Both inflate overloads build the tree from
 * R.layout.fragment_t2tt and pass the root to bind. bind looks up every required id in a fixed
 * order and calls the private constructor only after all of them are found. A layout missing any
 * of these views yields a NullPointerException naming that id rather than a partly filled binding.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.LanguageBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

/**
 * Each field is assigned once in the private constructor, and bind is the only caller of that
 * constructor.
 */
public final class FragmentT2ttBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final ImageView copyClipButton;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LanguageBarView languagesBar;

  /**
   * Typed as EditText, so bind throws a ClassCastException if the view under R.id.phrase belongs
   * to an unrelated class.
   */
  @NonNull
  public final EditText phrase;

  @NonNull
  public final ProgressIndicator progressBar;

  @NonNull
  public final View space;

  @NonNull
  public final ConstraintLayout toolsField;

  @NonNull
  public final Button translateButton;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee depends on bind.
   */
  private FragmentT2ttBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarView appBarLayout,
      @NonNull ImageView copyClipButton, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull LanguageBarView languagesBar, @NonNull EditText phrase,
      @NonNull ProgressIndicator progressBar, @NonNull View space,
      @NonNull ConstraintLayout toolsField, @NonNull Button translateButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.copyClipButton = copyClipButton;
    this.divider = divider;
    this.guideline = guideline;
    this.languagesBar = languagesBar;
    this.phrase = phrase;
    this.progressBar = progressBar;
    this.space = space;
    this.toolsField = toolsField;
    this.translateButton = translateButton;
  }

  /**
   * The covariant ConstraintLayout return type, narrower than the View declared by ViewBinding,
   * spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root stays detached, and its layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentT2ttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentT2ttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build layout params for the root, while
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_t2tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for each id among the descendants of rootView. If divider and guideline are both absent,
   * the divider lookup breaks out first, so the exception names divider.
   */
  @NonNull
  public static FragmentT2ttBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.languages_bar;
      LanguageBarView languagesBar = ViewBindings.findChildViewById(rootView, id);
      if (languagesBar == null) {
        break missingId;
      }

      id = R.id.phrase;
      EditText phrase = ViewBindings.findChildViewById(rootView, id);
      if (phrase == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tools_field;
      ConstraintLayout toolsField = ViewBindings.findChildViewById(rootView, id);
      if (toolsField == null) {
        break missingId;
      }

      id = R.id.translate_button;
      Button translateButton = ViewBindings.findChildViewById(rootView, id);
      if (translateButton == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws a
      // ClassCastException after all lookups succeed.
      return new FragmentT2ttBinding((ConstraintLayout) rootView, appBarLayout, copyClipButton,
          divider, guideline, languagesBar, phrase, progressBar, space, toolsField, translateButton
          );
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
