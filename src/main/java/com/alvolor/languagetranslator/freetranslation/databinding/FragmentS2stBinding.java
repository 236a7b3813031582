/*
 * Binds the fragment_s2st layout's views to typed final fields, so callers reach each one without
 * doing their own lookups. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up twenty-one child ids in a
 * fixed order and builds the object only when every one is found; otherwise it throws, naming the
 * first id that was absent. Once built, the object keeps the same view references, and getRoot
 * returns the ConstraintLayout that holds them.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.ConversationView;
import com.alvolor.languagetranslator.freetranslation.core.views.PlayerVisualizer;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;
import com.alvolor.languagetranslator.freetranslation.core.views.RecorderVisualizer;

/**
 * Implements ViewBinding, whose one required method is getRoot, so code written against that
 * interface can use this object.
 */
public final class FragmentS2stBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationView fromConversation;

  @NonNull
  public final FrameLayout fromLayout;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references.
   */
  @NonNull
  public final Group indicators;

  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final PlayerVisualizer playerVisualizer;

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
  public final ImageView seekBackwardButton;

  @NonNull
  public final ImageView seekForwardButton;

  @NonNull
  public final ImageView swapButton;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView timeFrom;

  @NonNull
  public final TextView timeTo;

  /**
   * Typed as plain View, unlike fromConversation, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View toConversation;

  @NonNull
  public final FrameLayout toLayout;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument was checked non-null.
   */
  private FragmentS2stBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationView fromConversation, @NonNull FrameLayout fromLayout,
      @NonNull Guideline guidelineBottom, @NonNull Group indicators,
      @NonNull TextView languageFrom, @NonNull TextView languageTo, @NonNull ImageView playButton,
      @NonNull PlayerVisualizer playerVisualizer, @NonNull ProgressIndicator progressBar,
      @NonNull TextView recorderTimeCurrent, @NonNull TextView recorderTimeFrom,
      @NonNull TextView recorderTimeTo, @NonNull RecorderVisualizer recorderVisualizer,
      @NonNull ImageView seekBackwardButton, @NonNull ImageView seekForwardButton,
      @NonNull ImageView swapButton, @NonNull TextView timeCurrent, @NonNull TextView timeFrom,
      @NonNull TextView timeTo, @NonNull View toConversation, @NonNull FrameLayout toLayout) {
    this.rootView = rootView;
    this.fromConversation = fromConversation;
    this.fromLayout = fromLayout;
    this.guidelineBottom = guidelineBottom;
    this.indicators = indicators;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.playButton = playButton;
    this.playerVisualizer = playerVisualizer;
    this.progressBar = progressBar;
    this.recorderTimeCurrent = recorderTimeCurrent;
    this.recorderTimeFrom = recorderTimeFrom;
    this.recorderTimeTo = recorderTimeTo;
    this.recorderVisualizer = recorderVisualizer;
    this.seekBackwardButton = seekBackwardButton;
    this.seekForwardButton = seekForwardButton;
    this.swapButton = swapButton;
    this.timeCurrent = timeCurrent;
    this.timeFrom = timeFrom;
    this.timeTo = timeTo;
    this.toConversation = toConversation;
    this.toLayout = toLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received; it does not repeat a lookup.
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no layout params from a container, and
   * nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentS2stBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets LayoutInflater build layout params for the root from the parent's type;
   * attachToParent only decides whether the root is then added to it.
   */
  @NonNull
  public static FragmentS2stBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because attaching during inflate would return the parent rather than the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_s2st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here; when attachToParent was true, the root has already been added to
    // parent by that point.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout with every listed id among its descendants.
   * Otherwise a NullPointerException names the absent id, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentS2stBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Each break skips the return below and falls through to the throw, so the return is reached
    // only when all twenty-one lookups succeeded.
    missingId: {
      // Lookups run in this order, so with several ids absent the error reports the earliest. For
      // example, if play_button and time_to are both missing, bind stops at play_button and never
      // looks up time_to.
      id = R.id.from_conversation;
      // Returns null when no descendant has the id; the result is cast to the declared type at
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // being reported as missing.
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

      id = R.id.indicators;
      Group indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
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

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_visualizer;
      PlayerVisualizer playerVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (playerVisualizer == null) {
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

      id = R.id.seek_backward_button;
      ImageView seekBackwardButton = ViewBindings.findChildViewById(rootView, id);
      if (seekBackwardButton == null) {
        break missingId;
      }

      id = R.id.seek_forward_button;
      ImageView seekForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (seekForwardButton == null) {
        break missingId;
      }

      id = R.id.swap_button;
      ImageView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.time_from;
      TextView timeFrom = ViewBindings.findChildViewById(rootView, id);
      if (timeFrom == null) {
        break missingId;
      }

      id = R.id.time_to;
      TextView timeTo = ViewBindings.findChildViewById(rootView, id);
      if (timeTo == null) {
        break missingId;
      }

      id = R.id.to_conversation;
      // Declared as plain View, so any view class under to_conversation passes this check.
      View toConversation = ViewBindings.findChildViewById(rootView, id);
      if (toConversation == null) {
        break missingId;
      }

      id = R.id.to_layout;
      FrameLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // The cast is the last check: a root that is not a ConstraintLayout throws
      // ClassCastException here, even after every child was found.
      return new FragmentS2stBinding((ConstraintLayout) rootView, fromConversation, fromLayout,
          guidelineBottom, indicators, languageFrom, languageTo, playButton, playerVisualizer,
          progressBar, recorderTimeCurrent, recorderTimeFrom, recorderTimeTo, recorderVisualizer,
          seekBackwardButton, seekForwardButton, swapButton, timeCurrent, timeFrom, timeTo,
          toConversation, toLayout);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
