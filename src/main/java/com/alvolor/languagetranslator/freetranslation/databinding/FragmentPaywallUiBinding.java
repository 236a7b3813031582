/*
 * Wraps the fragment_paywall_ui layout, whose root is itself an AdaptyPaywallView with no
 * looked-up children, so the binding holds only that root. Both inflate overloads end in bind.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.adapty.ui.AdaptyPaywallView;
import com.alvolor.languagetranslator.freetranslation.R;

public final class FragmentPaywallUiBinding implements ViewBinding {
  @NonNull
  private final AdaptyPaywallView rootView;

  private FragmentPaywallUiBinding(@NonNull AdaptyPaywallView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdaptyPaywallView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_paywall_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallUiBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check and the cast below are the only validation; a root of
    // another type raises ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPaywallUiBinding((AdaptyPaywallView) rootView);
  }
}
