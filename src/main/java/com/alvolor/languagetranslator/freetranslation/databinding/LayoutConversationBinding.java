/*
 * Holds typed references to the conversation screen's frame, keyboard and mic buttons, message
 * list and up button. inflate puts the layout's views under the given parent, then bind looks up
 * all five ids under that root in a fixed order. The first id not found ends the search with a
 * NullPointerException naming its resource. A binding is built only when every view is present.
 */
package com.alvolor.languagetranslator.freetranslation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolor.languagetranslator.freetranslation.R;

/**
 * Binding for the merge layout layout_conversation; ConversationView is the root, and conversation_layout
 * is its direct child.
 */
public final class LayoutConversationBinding implements ViewBinding {
  /**
   * This is the parent handed to inflate or bind, not a view declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout conversationLayout;

  @NonNull
  public final ImageView keyboardButton;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final RecyclerView recyclerConversation;

  @NonNull
  public final ImageView upButton;

  private LayoutConversationBinding(@NonNull View rootView, @NonNull FrameLayout conversationLayout,
      @NonNull ImageView keyboardButton, @NonNull ImageView micButton, @NonNull RecyclerView
      recyclerConversation, @NonNull ImageView upButton) {
    this.rootView = rootView;
    this.conversationLayout = conversationLayout;
    this.keyboardButton = keyboardButton;
    this.micButton = micButton;
    this.recyclerConversation = recyclerConversation;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge, so its views are added to parent, which becomes the root.
   */
  @NonNull
  public static LayoutConversationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a clear message before inflating, since the layout's views need a parent to go
    // under.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is parent itself, so it is dropped and bind searches parent.
    inflater.inflate(R.layout.layout_conversation, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id holding the view that was
    // missing.
    missingId: {
      // findChildViewById searches the whole tree under rootView, so conversation_layout is found
      // there and the later ids may sit at any depth.
      id = R.id.conversation_layout;
      FrameLayout conversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.keyboard_button;
      ImageView keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.mic_button;
      ImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.recycler_conversation;
      RecyclerView recyclerConversation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConversation == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field is non-null.
      return new LayoutConversationBinding(rootView, conversationLayout, keyboardButton,
          micButton, recyclerConversation, upButton);
    }
    // Turns the missing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
