/*
 * Binds the activity_conversation layout, exposing its twelve required children under a
 * ConstraintLayout root. They are two ConversationView panes with their FrameLayout containers, an
 * EditText for the message with its keyboard_input FrameLayout, two language TextViews, a
 * ProgressIndicator, a swap ImageView, a shadow View and an ads FrameLayout. The inflate overloads
 * create the view tree and pass the root to bind, which resolves every child by id and either
 * returns a fully populated binding or throws. Callers only ever see non-null fields, because no
 * binding object is created until all twelve lookups succeed.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.ConversationView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ConversationView fromConversation;

  @NonNull
  public final FrameLayout fromLayout;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final FrameLayout keyboardInput;

  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final ProgressIndicator progressBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView swapButton;

  @NonNull
  public final ConversationView toConversation;

  @NonNull
  public final FrameLayout toLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull ConversationView fromConversation,
      @NonNull FrameLayout fromLayout, @NonNull EditText inputMessage,
      @NonNull FrameLayout keyboardInput, @NonNull TextView languageFrom,
      @NonNull TextView languageTo, @NonNull ProgressIndicator progressBar, @NonNull View shadow,
      @NonNull ImageView swapButton, @NonNull ConversationView toConversation,
      @NonNull FrameLayout toLayout) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.fromConversation = fromConversation;
    this.fromLayout = fromLayout;
    this.inputMessage = inputMessage;
    this.keyboardInput = keyboardInput;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.progressBar = progressBar;
    this.shadow = shadow;
    this.swapButton = swapButton;
    this.toConversation = toConversation;
    this.toLayout = toLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not attached, so the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so the root is added to parent
    // at most once.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order from ads_container to to_layout, and each assigns id first,
    // so when a check breaks out, id holds that view's id. For instance, if only swap_button is
    // absent, the first nine lookups succeed, id is R.id.swap_button, and the last two are
    // skipped.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.from_conversation;
      // findChildViewById searches the views below rootView, and its result type follows the local
      // variable. A view with this id but another class therefore fails the implicit cast with
      // ClassCastException instead of being reported as missing.
      ConversationView fromConversation = ViewBindings.findChildViewById(rootView, id);
      if (fromConversation == null) {
        break missingId;
      }

      id = R.id.from_layout;
      FrameLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.keyboard_input;
      FrameLayout keyboardInput = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInput == null) {
        break missingId;
      }

      id = R.id.language_from;
      TextView languageFrom = ViewBindings.findChildViewById(rootView, id);
      if (languageFrom == null) {
        break missingId;
      }

      id = R.id.language_to;
      TextView languageTo = ViewBindings.findChildViewById(rootView, id);
      if (languageTo == null) {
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

      id = R.id.swap_button;
      ImageView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.to_conversation;
      ConversationView toConversation = ViewBindings.findChildViewById(rootView, id);
      if (toConversation == null) {
        break missingId;
      }

      id = R.id.to_layout;
      FrameLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityConversationBinding((ConstraintLayout) rootView, adsContainer,
          fromConversation, fromLayout, inputMessage, keyboardInput, languageFrom, languageTo,
          progressBar, shadow, swapButton, toConversation, toLayout);
    }
    // Reached only after a break. The message reads "Missing required view with ID: " followed by
    // the package:id/name of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
