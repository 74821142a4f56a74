/*
 * Gives typed, final references to the views of the component_live_ad layout. Its fields match
 * those of ComponentAdBinding, but it inflates a different layout. inflate inflates the layout and
 * passes its root to bind. bind finds five children by ID and throws, naming the first missing
 * one. content is the root FrameLayout itself.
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

public final class ComponentLiveAdBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot returns it without a cast; bind casts the given root to this
   * type.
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

  /**
   * Same object as rootView; bind never searches for it.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout webItemView;

  private ComponentLiveAdBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView adLabel,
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
  public static ComponentLiveAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLiveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent. addView then
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.component_live_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLiveAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view. If cogwheel is
      // absent, the three earlier views are found and the message names cogwheel.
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

      // No lookup and no id update, so this step cannot cause the exception. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.webItemView;
      LinearLayout webItemView = ViewBindings.findChildViewById(rootView, id);
      if (webItemView == null) {
        break missingId;
      }

      return new ComponentLiveAdBinding((FrameLayout) rootView, adLabel, bannerAdContainer,
          bannerSizeContainer, cogwheel, content, webItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
