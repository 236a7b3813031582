/*
 * Binds the fragment_dialog_ai_language_chooser layout, a LinearLayoutCompat root with four
 * required children: a continue button, a language RecyclerView, a shadow view and a title.
 * inflate builds the tree and passes the root to bind, which finds the children one id at a time.
 * The binding is constructed only when all four exist. A missing id stops the search and throws a
 * NullPointerException carrying that resource's name.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class FragmentDialogAiLanguageChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  /**
   * Declared as plain View, so whatever class the layout uses for the shadow id is accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title;

  private FragmentDialogAiLanguageChooserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnContinue, @NonNull RecyclerView languagesRecyclerView,
      @NonNull View shadow, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.languagesRecyclerView = languagesRecyclerView;
    this.shadow = shadow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAiLanguageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAiLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching is done by hand so that bind
    // sees the layout root.
    View root = inflater.inflate(R.layout.fragment_dialog_ai_language_chooser, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAiLanguageChooserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each of the four lookups below sets id first, so any break carries the id that failed.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.languages_recycler_view;
      RecyclerView languagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      // The search starts at rootView's children, so an id on the root element itself would not be
      // found.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views and the LinearLayoutCompat root are confirmed before the object is created.
      return new FragmentDialogAiLanguageChooserBinding((LinearLayoutCompat) rootView, btnContinue,
          languagesRecyclerView, shadow, title);
    }
    // Resource name of the failed id, used only to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
