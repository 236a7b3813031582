/*
 * Binds one phrasebook category: a LinearLayout root with a title TextView and a words_layout
 * LinearLayout. Both inflate overloads create the root and pass it to bind. bind checks title,
 * then words_layout, and throws with the name of the first id it cannot find. On success it casts
 * the root and stores the two children.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

/**
 * Binding for layout_phrasebook_category_item: a heading and the phrases under it.
 */
public final class LayoutPhrasebookCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wordsLayout;

  private LayoutPhrasebookCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView
      title, @NonNull LinearLayout wordsLayout) {
    this.rootView = rootView;
    this.title = title;
    this.wordsLayout = wordsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhrasebookCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the category detached, so callers
    // add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhrasebookCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation so parent only supplies layout params. The explicit
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_phrasebook_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhrasebookCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, a root that has a title but no words_layout ends with id equal to
    // R.id.words_layout, so the message names words_layout.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.words_layout;
      LinearLayout wordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsLayout == null) {
        break missingId;
      }

      return new LayoutPhrasebookCategoryItemBinding((LinearLayout) rootView, title, wordsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
