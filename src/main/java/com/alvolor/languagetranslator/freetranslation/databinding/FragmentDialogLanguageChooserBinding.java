/*
 * Binds the fragment_dialog_language_chooser layout, a LinearLayoutCompat root holding an ads
 * container, a continue button, a language RecyclerView, a shadow view and a title. inflate
 * creates the views and hands the root to bind, and bind can also be applied to an existing tree.
 * Each of the five ids is looked up in order, and the first one missing ends the process with a
 * NullPointerException naming it. A constructed binding therefore has all five views.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class FragmentDialogLanguageChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Unlike the AI language chooser layout, this one also requires ads_container, so a layout
   * without it cannot be bound here.
   */
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title;

  private FragmentDialogLanguageChooserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout adsContainer, @NonNull Button btnContinue,
      @NonNull RecyclerView languagesRecyclerView, @NonNull View shadow, @NonNull TextView title) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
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
  public static FragmentDialogLanguageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root that bind expects; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_language_chooser, parent, false);
    if (attachToParent) {
      // attachToParent true must come with a non-null parent. The root is added before its
      // children are checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLanguageChooserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labeled block returns on success, and every break falls through to the throw with id on
    // the missing view.
    missingId: {
      id = R.id.ads_container;
      // Checked first, so a layout lacking ads_container is reported by that id even if other
      // views are missing too.
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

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
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all five lookups succeed.
      return new FragmentDialogLanguageChooserBinding((LinearLayoutCompat) rootView, adsContainer,
          btnContinue, languagesRecyclerView, shadow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception whose message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
