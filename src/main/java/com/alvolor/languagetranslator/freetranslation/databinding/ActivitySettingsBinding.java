/*
 * Binds the settings layout to typed fields: a ConstraintLayout root with eleven required
 * children. These include an ad container, the project's AppBarView, a CardView, an image and
 * several texts. inflate builds the tree and calls bind, which resolves each child by id in field
 * order. It returns a complete instance, or throws with the resource name of the first child it
 * cannot find.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.core.views.AppBarView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout that code elsewhere may fill; this class only holds the reference.
   */
  @NonNull
  public final FrameLayout adsContainer;

  /**
   * Typed as the project's own AppBarView, so the layout must declare that class under this id for
   * the lookup's implied cast to succeed.
   */
  @NonNull
  public final AppBarView appBarLayout;

  @NonNull
  public final TextView callerSettings;

  @NonNull
  public final TextView cardTitleTop;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView premium;

  @NonNull
  public final CardView premiumCard;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateApp;

  @NonNull
  public final TextView shareApp;

  @NonNull
  public final TextView termOfUse;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppBarView appBarLayout,
      @NonNull TextView callerSettings, @NonNull TextView cardTitleTop, @NonNull ImageView image,
      @NonNull TextView premium, @NonNull CardView premiumCard, @NonNull TextView privacyPolicy,
      @NonNull TextView rateApp, @NonNull TextView shareApp, @NonNull TextView termOfUse) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.callerSettings = callerSettings;
    this.cardTitleTop = cardTitleTop;
    this.image = image;
    this.premium = premium;
    this.premiumCard = premiumCard;
    this.privacyPolicy = privacyPolicy;
    this.rateApp = rateApp;
    this.shareApp = shareApp;
    this.termOfUse = termOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the caller places the root, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given. The flag is applied by the addView call
    // below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id first, so a break always exits with the id of the view that failed.
    // Lookups stop at the first failure, and later views are never searched.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // The result type is taken from the assignment. A view found under appBarLayout that is not
      // an AppBarView throws a ClassCastException here rather than reaching the missing-view
      // message.
      AppBarView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.caller_settings;
      TextView callerSettings = ViewBindings.findChildViewById(rootView, id);
      if (callerSettings == null) {
        break missingId;
      }

      id = R.id.card_title_top;
      TextView cardTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTop == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premium_card;
      // CardView is a ViewGroup, so its own children can still be found by later lookups, such as
      // card_title_top, if they sit inside it.
      CardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rate_app;
      TextView rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.share_app;
      TextView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.term_of_use;
      TextView termOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null, so no field of the new instance is
      // null.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, adsContainer, appBarLayout,
          callerSettings, cardTitleTop, image, premium, premiumCard, privacyPolicy, rateApp,
          shareApp, termOfUse);
    }
    // For example, if only term_of_use is missing, all ten earlier lookups succeed and the message
    // ends in id/term_of_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
