/*
 * Binds the AI translate layout to typed fields: a ConstraintLayout root holding the project's
 * AppBarView and four CardViews. The inflate overloads build the tree and pass it to bind. bind
 * resolves the five children in field order, and either returns a complete instance or throws
 * naming the first id it could not find.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;

public final class FragmentAiTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarLayout;

  /**
   * The four CardView fields share one type, so a wrong id in the layout would still cast cleanly
   * but bind a different card.
   */
  @NonNull
  public final CardView sstButton;

  @NonNull
  public final CardView sttButton;

  @NonNull
  public final CardView tstButton;

  @NonNull
  public final CardView tttButton;

  private FragmentAiTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarLayout, @NonNull CardView sstButton, @NonNull CardView sttButton,
      @NonNull CardView tstButton, @NonNull CardView tttButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.sstButton = sstButton;
    this.sttButton = sttButton;
    this.tstButton = tstButton;
    this.tttButton = tttButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. With attachToParent true the addView call
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTranslateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break carries the missing one out. For example, if
    // appBarLayout and sst_button resolve but stt_button does not, the error names stt_button and
    // the last two cards are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      // A view under this id that is not an AppBarView fails here with a ClassCastException rather
      // than the missing-view message.
      AppBarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.sst_button;
      CardView sstButton = ViewBindings.findChildViewById(rootView, id);
      if (sstButton == null) {
        break missingId;
      }

      id = R.id.stt_button;
      CardView sttButton = ViewBindings.findChildViewById(rootView, id);
      if (sttButton == null) {
        break missingId;
      }

      id = R.id.tst_button;
      CardView tstButton = ViewBindings.findChildViewById(rootView, id);
      if (tstButton == null) {
        break missingId;
      }

      id = R.id.ttt_button;
      CardView tttButton = ViewBindings.findChildViewById(rootView, id);
      if (tttButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, matching the rootView field.
      return new FragmentAiTranslateBinding((ConstraintLayout) rootView, appBarLayout, sstButton,
          sttButton, tstButton, tttButton);
    }
    // Only reached via a break, so id is one of the five ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
