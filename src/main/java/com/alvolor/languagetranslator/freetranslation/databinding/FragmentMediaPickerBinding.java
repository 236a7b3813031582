/*
 * Binds the fragment_media_picker layout to typed references: its root ConstraintLayout and four
 * children, which are an app bar, a RecyclerView gallery, an items-count TextView and a progress
 * indicator. Both inflate overloads create the view and then hand it to bind; a view that is
 * already inflated can go straight to bind instead. bind looks up every child before the
 * constructor runs, so a built instance never holds a null field, and a missing child ends in an
 * exception.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;
import com.alvolor.languagetranslator.freetranslation.core.views.ProgressIndicator;

public final class FragmentMediaPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final ProgressIndicator progressBar;

  /**
   * Private; instances come only from bind, which has already null-checked every child argument.
   */
  private FragmentMediaPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarView appBarLayout, @NonNull RecyclerView gallery,
      @NonNull TextView itemsCount, @NonNull ProgressIndicator progressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.gallery = gallery;
    this.itemsCount = itemsCount;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built without parent layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout parameters, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_media_picker, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break skips the return and lands on the error path, with id still holding the view that
    // was not found. For example, if gallery is absent, id equals R.id.gallery and the message
    // names that resource.
    missingId: {
      id = R.id.appBarLayout;
      AppBarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.gallery;
      RecyclerView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.items_count;
      TextView itemsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemsCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view type raises
      // ClassCastException here, even when every child was found.
      return new FragmentMediaPickerBinding((ConstraintLayout) rootView, appBarLayout, gallery,
          itemsCount, progressBar);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
