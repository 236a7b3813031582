/*
 * Holds typed references to thirteen views of the fragment_translate layout plus its
 * ConstraintLayout root, including an ads container, a microphone button and an editable input
 * field. Both inflate overloads build the tree from R.layout.fragment_translate and pass the root
 * to bind. bind checks each required id in a fixed order and creates the binding only when every
 * view is present. Otherwise it stops at the first absent view and throws a NullPointerException
 * naming its id.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * Fields are final and set only by the private constructor, which bind alone calls, so a binding
 * never changes after it is created.
 */
public final class FragmentTranslateBinding implements ViewBinding {
  /**
   * Identical to the argument of bind and returned unchanged by getRoot.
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

  @NonNull
  public final Guideline guideline;

  /**
   * Here input_message is bound as an EditText, so bind throws a ClassCastException if that id
   * refers to a view of an unrelated class.
   */
  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final LanguageBarView languagesBar;

  @NonNull
  public final ImageView listenButton;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final ProgressIndicator progressBar;

  @NonNull
  public final View spaceTop;

  @NonNull
  public final ConstraintLayout toolsField;

  @NonNull
  public final Button translateButton;

  /**
   * Assigns the references bind found, with no checks of its own, so every field is non-null only
   * because bind rejects missing views first.
   */
  private FragmentTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull ImageView copyClipButton, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull EditText inputMessage, @NonNull LanguageBarView languagesBar,
      @NonNull ImageView listenButton, @NonNull ImageView micButton,
      @NonNull ProgressIndicator progressBar, @NonNull View spaceTop,
      @NonNull ConstraintLayout toolsField, @NonNull Button translateButton) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.copyClipButton = copyClipButton;
    this.divider = divider;
    this.guideline = guideline;
    this.inputMessage = inputMessage;
    this.languagesBar = languagesBar;
    this.listenButton = listenButton;
    this.micButton = micButton;
    this.progressBar = progressBar;
    this.spaceTop = spaceTop;
    this.toolsField = toolsField;
    this.translateButton = translateButton;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, which leaves the root unattached and its layout_ attributes unresolved.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at the addView call below.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for creating layout params; it is told not to attach, because
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All paths end in bind, so inflating always runs the full required-view check.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id and returns a complete binding or
   * throws.
   */
  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // ads_container is looked up first. When it is absent, the message names it even if later
      // views are missing too.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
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

      // mic_button is required like every other id here, so a layout variant without it cannot be
      // bound.
      id = R.id.mic_button;
      ImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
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

      // The final cast requires rootView itself to be a ConstraintLayout; otherwise a
      // ClassCastException follows the successful lookups.
      return new FragmentTranslateBinding((ConstraintLayout) rootView, adsContainer, appBarLayout,
          copyClipButton, divider, guideline, inputMessage, languagesBar, listenButton, micButton,
          progressBar, spaceTop, toolsField, translateButton);
    }
    // Only a break reaches this line, so id names the view whose lookup returned null.
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
