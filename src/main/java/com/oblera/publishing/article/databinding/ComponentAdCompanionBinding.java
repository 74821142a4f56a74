/*
 * Gives typed, final references to the views of the component_ad_companion layout. inflate
 * inflates the layout and passes its root to bind. bind finds annonsLabel, bannerAdContainer and
 * cogwheel by ID and throws, naming the first one absent. Unlike those child lookups,
 * bannerSizeContainer is the root FrameLayout itself.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.article.R;

public final class ComponentAdCompanionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView annonsLabel;

  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout bannerSizeContainer;

  @NonNull
  public final ImageView cogwheel;

  private ComponentAdCompanionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView annonsLabel, @NonNull FrameLayout bannerAdContainer,
      @NonNull FrameLayout bannerSizeContainer, @NonNull ImageView cogwheel) {
    this.rootView = rootView;
    this.annonsLabel = annonsLabel;
    this.bannerAdContainer = bannerAdContainer;
    this.bannerSizeContainer = bannerSizeContainer;
    this.cogwheel = cogwheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAdCompanionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAdCompanionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView can attach the root only when attachToParent is true,
    // while parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.component_ad_companion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAdCompanionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and id is updated before each one. If both annonsLabel and
      // cogwheel are absent, the message names annonsLabel.
      id = R.id.annonsLabel;
      MaterialTextView annonsLabel = ViewBindings.findChildViewById(rootView, id);
      if (annonsLabel == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // Not searched, so it sets no id and cannot fail the check. A root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout bannerSizeContainer = (FrameLayout) rootView;

      id = R.id.cogwheel;
      ImageView cogwheel = ViewBindings.findChildViewById(rootView, id);
      if (cogwheel == null) {
        break missingId;
      }

      return new ComponentAdCompanionBinding((FrameLayout) rootView, annonsLabel, bannerAdContainer,
          bannerSizeContainer, cogwheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
