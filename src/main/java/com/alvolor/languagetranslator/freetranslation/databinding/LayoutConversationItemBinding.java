/*
 * Holds the four message TextViews of one conversation row, whose root is a LinearLayout. inflate
 * builds the row, adds it to a parent when asked, then bind finds each view under the root. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

/**
 * Binding for layout_conversation_item, one row of a conversation.
 */
public final class LayoutConversationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromMessage;

  @NonNull
  public final TextView swappedFromMessage;

  @NonNull
  public final TextView swappedToMessage;

  @NonNull
  public final TextView toMessage;

  private LayoutConversationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView
      fromMessage, @NonNull TextView swappedFromMessage, @NonNull TextView swappedToMessage,
      @NonNull TextView toMessage) {
    this.rootView = rootView;
    this.fromMessage = fromMessage;
    this.swappedFromMessage = swappedFromMessage;
    this.swappedToMessage = swappedToMessage;
    this.toMessage = toMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes its layout params without attaching, so the returned view is
    // the row, not parent.
    View root = inflater.inflate(R.layout.layout_conversation_item, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing view's id, which is named after the
    // block.
    missingId: {
      id = R.id.from_message;
      TextView fromMessage = ViewBindings.findChildViewById(rootView, id);
      if (fromMessage == null) {
        break missingId;
      }

      id = R.id.swapped_from_message;
      TextView swappedFromMessage = ViewBindings.findChildViewById(rootView, id);
      if (swappedFromMessage == null) {
        break missingId;
      }

      id = R.id.swapped_to_message;
      TextView swappedToMessage = ViewBindings.findChildViewById(rootView, id);
      if (swappedToMessage == null) {
        break missingId;
      }

      id = R.id.to_message;
      TextView toMessage = ViewBindings.findChildViewById(rootView, id);
      if (toMessage == null) {
        break missingId;
      }

      // The cast holds only while the row's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new LayoutConversationItemBinding((LinearLayout) rootView, fromMessage,
          swappedFromMessage, swappedToMessage, toMessage);
    }
    // getResourceName gives the package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
