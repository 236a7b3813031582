/*
 * Binds the language bar: the two language labels, the frame named language_to_layout and the swap
 * icon, all added into a parent the caller supplies. inflate puts the layout's views into that
 * parent and passes it to bind. bind looks the four views up by id in a fixed order and throws on
 * the first one that is absent. The parent is what getRoot then returns.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

/**
 * Binding for the merge layout layout_language_bar; LanguageBarView is the root.
 */
public final class LayoutLanguageBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final FrameLayout languageToLayout;

  @NonNull
  public final ImageView swapButton;

  private LayoutLanguageBarBinding(@NonNull View rootView, @NonNull TextView languageFrom, @NonNull
      TextView languageTo, @NonNull FrameLayout languageToLayout, @NonNull ImageView swapButton) {
    this.rootView = rootView;
    this.languageFrom = languageFrom;
    this.languageTo = languageTo;
    this.languageToLayout = languageToLayout;
    this.swapButton = swapButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its views are added to parent, which becomes the root.
   */
  @NonNull
  public static LayoutLanguageBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which a merge layout needs. Its
    // return value is not kept, because parent is the view bind searches.
    inflater.inflate(R.layout.layout_language_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLanguageBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order from, to, to-layout, swap. If both labels exist but the frame does
    // not, id holds R.id.language_to_layout at the break, and its resource name goes into the
    // exception message.
    missingId: {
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

      id = R.id.language_to_layout;
      FrameLayout languageToLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageToLayout == null) {
        break missingId;
      }

      id = R.id.swap_button;
      ImageView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      return new LayoutLanguageBarBinding(rootView, languageFrom, languageTo,
          languageToLayout, swapButton);
    }
    // The numeric id is turned into its resource name, so the error names the view as the layout
    // does rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
