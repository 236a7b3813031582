/*
 * Binds the fragment_s2tt layout's fourteen required child views to typed final fields, found once
 * when the object is built. Both inflate overloads create the view tree and pass its root to bind,
 * which checks each id in order and throws on the first absent one. A successful bind yields an
 * object whose getRoot returns that same ConstraintLayout. Unlike the other two layouts here, this
 * one has no player, seek or indicator views, and both conversation fields are typed
 * ConversationView.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.ConversationView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;
import com.alvolor.languagetranslator.freetranslation.core.views.RecorderVisualizer;

public final class FragmentS2ttBinding implements ViewBinding {
  /**
   * The view bind was given, kept private and handed out only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView copyClipButton;

  @NonNull
  public final ConversationView fromConversation;

  @NonNull
  public final FrameLayout fromLayout;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final ProgressIndicator progressBar;

  @NonNull
  public final TextView recorderTimeCurrent;

  @NonNull
  public final TextView recorderTimeFrom;

  @NonNull
  public final TextView recorderTimeTo;

  @NonNull
  public final RecorderVisualizer recorderVisualizer;

  @NonNull
  public final ImageView swapButton;

  /**
   * ConversationView here rather than View, so a to_conversation of any other class fails bind
   * with ClassCastException.
   */
  @NonNull
  public final ConversationView toConversation;

  @NonNull
  public final FrameLayout toLayout;

  /**
   * Private so that only bind, after checking every view non-null, can create an instance.
   */
  private FragmentS2ttBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView copyClipButton, @NonNull ConversationView fromConversation,
      @NonNull FrameLayout fromLayout, @NonNull Guideline guidelineBottom,
      @NonNull TextView languageFrom, @NonNull TextView languageTo,
      @NonNull ProgressIndicator progressBar, @NonNull TextView recorderTimeCurrent,
      @NonNull TextView recorderTimeFrom, @NonNull TextView recorderTimeTo,
      @NonNull RecorderVisualizer recorderVisualizer, @NonNull ImageView swapButton,
      @NonNull ConversationView toConversation, @NonNull FrameLayout toLayout) {
    this.rootView = rootView;
    this.copyClipButton = copyClipButton;
    this.fromConversation = fromConversation;
    this.fromLayout = fromLayout;
    this.guidelineBottom = guidelineBottom;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.progressBar = progressBar;
    this.recorderTimeCurrent = recorderTimeCurrent;
    this.recorderTimeFrom = recorderTimeFrom;
    this.recorderTimeTo = recorderTimeTo;
    this.recorderVisualizer = recorderVisualizer;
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
  public static FragmentS2ttBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays unattached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentS2ttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than parent; parent is used
    // only to derive the root's layout params.
    View root = inflater.inflate(R.layout.fragment_s2tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root added above stays in parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with all fourteen ids among its descendants;
   * bind returns a binding or throws, never null.
   */
  @NonNull
  public static FragmentS2ttBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // A break leaves this block with id set to the failing lookup; falling off the end is
    // impossible because the block ends in a return.
    missingId: {
      // Checked first, so if copy_clip_button is absent the message names it and no other id is
      // looked up.
      id = R.id.copy_clip_button;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment rather than counting as missing.
      ImageView copyClipButton = ViewBindings.findChildViewById(rootView, id);
      if (copyClipButton == null) {
        break missingId;
      }

      id = R.id.from_conversation;
      ConversationView fromConversation = ViewBindings.findChildViewById(rootView, id);
      if (fromConversation == null) {
        break missingId;
      }

      id = R.id.from_layout;
      FrameLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.recorder_time_current;
      TextView recorderTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (recorderTimeCurrent == null) {
        break missingId;
      }

      id = R.id.recorder_time_from;
      TextView recorderTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (recorderTimeFrom == null) {
        break missingId;
      }

      id = R.id.recorder_time_to;
      TextView recorderTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (recorderTimeTo == null) {
        break missingId;
      }

      id = R.id.recorder_visualizer;
      RecorderVisualizer recorderVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (recorderVisualizer == null) {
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

      // Casting the root is the final step; a non-ConstraintLayout root fails here after all
      // children were found.
      return new FragmentS2ttBinding((ConstraintLayout) rootView, copyClipButton, fromConversation,
          fromLayout, guidelineBottom, languageFrom, languageTo, progressBar, recorderTimeCurrent,
          recorderTimeFrom, recorderTimeTo, recorderVisualizer, swapButton, toConversation,
          toLayout);
    }
    // id holds the lookup that returned null; getResourceName expands it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
