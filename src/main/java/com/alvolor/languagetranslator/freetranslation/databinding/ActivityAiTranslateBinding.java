/*
 * Wraps the activity_ai_translate layout. The inflate methods build the view tree and hand its
 * root to bind. bind looks up the one required child, the FragmentContainerView with id
 * translate_nav_host, and returns a binding that holds it and the root FrameLayout. A layout
 * without that child makes bind throw rather than return a partial binding.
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

public final class ActivityAiTranslateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView translateNavHost;

  private ActivityAiTranslateBinding(@NonNull FrameLayout rootView,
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
  public static ActivityAiTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is never added twice, but parent is
    // still passed so the root gets layout params from it. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_ai_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.translate_nav_host;
      FragmentContainerView translateNavHost = ViewBindings.findChildViewById(rootView, id);
      if (translateNavHost == null) {
        break missingId;
      }

      return new ActivityAiTranslateBinding((FrameLayout) rootView, translateNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
