/*
 * Binds the activity_camera layout, whose only required child is a FragmentContainerView with id
 * translate_nav_host. inflate creates the tree and passes its root to bind. bind finds the child,
 * casts the root to FrameLayout and wraps both, so a root of another type throws
 * ClassCastException.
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

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView translateNavHost;

  private ActivityCameraBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the latest lookup, so after a break it names the view that was not found,
    // and the message built below reports it in the form package:id/translate_nav_host.
    missingId: {
      id = R.id.translate_nav_host;
      FragmentContainerView translateNavHost = ViewBindings.findChildViewById(rootView, id);
      if (translateNavHost == null) {
        break missingId;
      }

      return new ActivityCameraBinding((FrameLayout) rootView, translateNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
