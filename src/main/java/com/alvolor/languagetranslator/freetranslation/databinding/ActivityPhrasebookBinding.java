/*
 * Binds the phrasebook layout, a FrameLayout root holding a single FragmentContainerView, to typed
 * fields. inflate builds the tree and calls bind. bind requires the translate_nav_host child and
 * returns an instance holding it and the root, or throws naming that id.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

public final class ActivityPhrasebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView translateNavHost;

  private ActivityPhrasebookBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView translateNavHost) {
    this.rootView = rootView;
    this.translateNavHost = translateNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhrasebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhrasebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_phrasebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhrasebookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single required view, the only id a break can report is translate_nav_host.
    missingId: {
      id = R.id.translate_nav_host;
      FragmentContainerView translateNavHost = ViewBindings.findChildViewById(rootView, id);
      if (translateNavHost == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw a ClassCastException.
      return new ActivityPhrasebookBinding((FrameLayout) rootView, translateNavHost);
    }
    // The id is turned into its resource name so the error shows which view is missing, not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
