/*
 * Gives typed, final references to the views of the component_ad layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by ID and either
 * builds the binding or throws, naming the first missing ID. The content field is the root
 * FrameLayout itself, not a child.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.article.R;

public final class ComponentAdBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot needs no cast; bind casts the given root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView adLabel;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final FrameLayout bannerSizeContainer;

  @NonNull
  public final ImageView cogwheel;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout webItemView;

  private ComponentAdBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView adLabel,
      @NonNull FrameLayout bannerAdContainer, @NonNull FrameLayout bannerSizeContainer,
      @NonNull ImageView cogwheel, @NonNull FrameLayout content,
      @NonNull LinearLayout webItemView) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerSizeContainer = bannerSizeContainer;
    this.cogwheel = cogwheel;
    this.content = content;
    this.webItemView = webItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, and the view comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching, if asked for, happens afterwards
    // through addView, before bind looks up the children.
    View root = inflater.inflate(R.layout.component_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. A layout
      // without bannerAdContainer exits at the second check with id equal to
      // R.id.bannerAdContainer.
      id = R.id.adLabel;
      MaterialTextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bannerSizeContainer;
      FrameLayout bannerSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerSizeContainer == null) {
        break missingId;
      }

      id = R.id.cogwheel;
      ImageView cogwheel = ViewBindings.findChildViewById(rootView, id);
      if (cogwheel == null) {
        break missingId;
      }

      // The root doubles as content, so no lookup or check is needed. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.webItemView;
      LinearLayout webItemView = ViewBindings.findChildViewById(rootView, id);
      if (webItemView == null) {
        break missingId;
      }

      return new ComponentAdBinding((FrameLayout) rootView, adLabel, bannerAdContainer,
          bannerSizeContainer, cogwheel, content, webItemView);
    }
    // Reached only through a break; getResourceName turns the recorded ID into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
