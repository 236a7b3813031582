/*
 * Binds the fragment_t2st layout's nineteen required child views to typed final fields. Callers
 * create the tree with an inflate overload or hand an inflated root to bind. bind looks each id up
 * in a fixed order and constructs the object only if all are present; otherwise it throws naming
 * the first absent id. This layout pairs a text-entry area with playback views, with no recorder
 * views or guideline.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.ConversationView;
import com.alvolor.languagetranslator.freetranslation.core.views.PlayerVisualizer;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class FragmentT2stBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationView fromConversation;

  @NonNull
  public final FrameLayout fromLayout;

  /**
   * A ConstraintLayout Group; changing its visibility changes the visibility of each view it
   * references.
   */
  @NonNull
  public final Group indicators;

  /**
   * An EditText, so its content comes from getText(), which returns an Editable rather than a
   * String.
   */
  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final FrameLayout keyboardInput;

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
  public final ImageView seekBackwardButton;

  @NonNull
  public final ImageView seekForwardButton;

  /**
   * Plain View: bind accepts any view class under the shadow id.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final ImageView swapButton;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView timeFrom;

  @NonNull
  public final TextView timeTo;

  /**
   * Plain View, unlike fromConversation, so ConversationView methods need a cast.
   */
  @NonNull
  public final View toConversation;

  @NonNull
  public final FrameLayout toLayout;

  /**
   * Private: instances come only from bind, after every view below has been checked non-null.
   */
  private FragmentT2stBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationView fromConversation, @NonNull FrameLayout fromLayout,
      @NonNull Group indicators, @NonNull EditText inputMessage,
      @NonNull FrameLayout keyboardInput, @NonNull TextView languageFrom,
      @NonNull TextView languageTo, @NonNull ImageView playButton,
      @NonNull PlayerVisualizer playerVisualizer, @NonNull ProgressIndicator progressBar,
      @NonNull ImageView seekBackwardButton, @NonNull ImageView seekForwardButton,
      @NonNull View shadow, @NonNull ImageView swapButton, @NonNull TextView timeCurrent,
      @NonNull TextView timeFrom, @NonNull TextView timeTo, @NonNull View toConversation,
      @NonNull FrameLayout toLayout) {
    this.rootView = rootView;
    this.fromConversation = fromConversation;
    this.fromLayout = fromLayout;
    this.indicators = indicators;
    this.inputMessage = inputMessage;
    this.keyboardInput = keyboardInput;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.playButton = playButton;
    this.playerVisualizer = playerVisualizer;
    this.progressBar = progressBar;
    this.seekBackwardButton = seekBackwardButton;
    this.seekForwardButton = seekForwardButton;
    this.shadow = shadow;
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
    // Returns the very root bind received, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentT2stBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes get no container layout params, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT2stBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; with true, inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_t2st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any bind failure happens after the optional addView, so a layout missing an id can already
    // be inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout containing all nineteen ids as descendants; on
   * failure this throws rather than returning null.
   */
  @NonNull
  public static FragmentT2stBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Every break jumps past the return to the throw below, carrying the failing id in id.
    missingId: {
      // Order matters for errors: with both keyboard_input and shadow absent, bind stops at
      // keyboard_input, checked earlier, and never looks up shadow.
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

      id = R.id.indicators;
      Group indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.input_message;
      // An input_message view that is not an EditText passes the null check's lookup but throws
      // ClassCastException at this assignment.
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
      View toConversation = ViewBindings.findChildViewById(rootView, id);
      if (toConversation == null) {
        break missingId;
      }

      id = R.id.to_layout;
      FrameLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another class throws ClassCastException only after
      // all child lookups succeed.
      return new FragmentT2stBinding((ConstraintLayout) rootView, fromConversation, fromLayout,
          indicators, inputMessage, keyboardInput, languageFrom, languageTo, playButton,
          playerVisualizer, progressBar, seekBackwardButton, seekForwardButton, shadow, swapButton,
          timeCurrent, timeFrom, timeTo, toConversation, toLayout);
    }
    // Only reached through a break; getResourceName converts the failing id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as this NullPointerException, carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
