/*
 * Binds the translate layout, a FrameLayout root with one required FragmentContainerView, to typed
 * fields. inflate builds the tree and calls bind. bind returns an instance holding the root and
 * translate_nav_host, or throws naming that id.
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

public final class ActivityTranslateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView translateNavHost;

  private ActivityTranslateBinding(@NonNull FrameLayout rootView,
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
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView call below needs it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // translate_nav_host is the only required view, so it is the only id the error path can
    // report.
    missingId: {
      id = R.id.translate_nav_host;
      FragmentContainerView translateNavHost = ViewBindings.findChildViewById(rootView, id);
      if (translateNavHost == null) {
        break missingId;
      }

      // This layout and the phrasebook layout both use a FrameLayout root with the same child id,
      // and this cast fails if the root has another type.
      return new ActivityTranslateBinding((FrameLayout) rootView, translateNavHost);
    }
    // The resource name gives a readable id in the error, ending in id/translate_nav_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
