/*
 * Binds the activity_home layout: a ConstraintLayout holding an ads FrameLayout, a
 * LinearLayoutCompat app bar, premium and settings ImageViews, a title TextView and five feature
 * cards. Three cards are FeatureCardView (ai, conversation, words) and two are
 * FeatureSmallCardView (camera, phrasebook). inflate builds the tree and defers to bind, which
 * finds the ten children by id in a fixed order. bind constructs the binding only when every
 * lookup finds a view; otherwise it throws an exception naming the first missing id, so the layout
 * and this class must list the same ids.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;
import com.alvolor.languagetranslator.freetranslation.feature.home.view.FeatureCardView;
import com.alvolor.languagetranslator.freetranslation.feature.home.view.FeatureSmallCardView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final LinearLayoutCompat appBarLayout;

  @NonNull
  public final ImageView premiumButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final FeatureCardView translateCardAi;

  @NonNull
  public final FeatureSmallCardView translateCardCamera;

  @NonNull
  public final FeatureCardView translateCardConversation;

  @NonNull
  public final FeatureSmallCardView translateCardPhrasebook;

  @NonNull
  public final FeatureCardView translateCardWords;

  /**
   * Takes the root and each child already resolved by bind; the constructor itself does no checks.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull LinearLayoutCompat appBarLayout, @NonNull ImageView premiumButton,
      @NonNull ImageView settingsButton, @NonNull TextView title,
      @NonNull FeatureCardView translateCardAi,
      @NonNull FeatureSmallCardView translateCardCamera,
      @NonNull FeatureCardView translateCardConversation,
      @NonNull FeatureSmallCardView translateCardPhrasebook,
      @NonNull FeatureCardView translateCardWords) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.premiumButton = premiumButton;
    this.settingsButton = settingsButton;
    this.title = title;
    this.translateCardAi = translateCardAi;
    this.translateCardCamera = translateCardCamera;
    this.translateCardConversation = translateCardConversation;
    this.translateCardPhrasebook = translateCardPhrasebook;
    this.translateCardWords = translateCardWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attachment happens next only when asked, and then parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and reach the error path
    // with one break, while id keeps the id being searched at that moment.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // This id is spelled appBarLayout in camel case, unlike the other ids here, so
      // R.id.appBarLayout must match the layout's id exactly.
      id = R.id.appBarLayout;
      LinearLayoutCompat appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.premium_button;
      ImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.translate_card_ai;
      // The card lookups rely on the declared class. translate_card_ai must be a FeatureCardView
      // and translate_card_camera a FeatureSmallCardView, or the assignment throws
      // ClassCastException.
      FeatureCardView translateCardAi = ViewBindings.findChildViewById(rootView, id);
      if (translateCardAi == null) {
        break missingId;
      }

      id = R.id.translate_card_camera;
      FeatureSmallCardView translateCardCamera = ViewBindings.findChildViewById(rootView, id);
      if (translateCardCamera == null) {
        break missingId;
      }

      id = R.id.translate_card_conversation;
      FeatureCardView translateCardConversation = ViewBindings.findChildViewById(rootView, id);
      if (translateCardConversation == null) {
        break missingId;
      }

      id = R.id.translate_card_phrasebook;
      FeatureSmallCardView translateCardPhrasebook = ViewBindings.findChildViewById(rootView, id);
      if (translateCardPhrasebook == null) {
        break missingId;
      }

      id = R.id.translate_card_words;
      FeatureCardView translateCardWords = ViewBindings.findChildViewById(rootView, id);
      if (translateCardWords == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, adsContainer, appBarLayout,
          premiumButton, settingsButton, title, translateCardAi, translateCardCamera,
          translateCardConversation, translateCardPhrasebook, translateCardWords);
    }
    // With translate_card_words missing, for example, every earlier lookup has run, id is
    // R.id.translate_card_words, and the message ends with its package:id/translate_card_words
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
