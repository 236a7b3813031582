/*
 * Binds the fragment_dialog_ai_language layout, whose root is a LinearLayoutCompat, to its two
 * required children, btn_continue and languages_recycler_view. inflate creates the tree and calls
 * bind. bind fetches both views in that order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class FragmentDialogAiLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  private FragmentDialogAiLanguageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnContinue, @NonNull RecyclerView languagesRecyclerView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.languagesRecyclerView = languagesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAiLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root. Attaching, when
    // asked for, is done separately before bind.
    View root = inflater.inflate(R.layout.fragment_dialog_ai_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAiLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // With only two lookups, a layout missing both views reports btn_continue, since it is checked
    // first.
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

      // The LinearLayoutCompat cast runs only after both children are found.
      return new FragmentDialogAiLanguageBinding((LinearLayoutCompat) rootView, btnContinue,
          languagesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
