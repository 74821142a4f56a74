/*
 * Binds the component_video_looped layout, whose root is an aspect-ratio frame, to its one player
 * view, loopedPlayerView. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and then goes through bind.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

public final class ComponentVideoLoopedBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final PlayerView loopedPlayerView;

  private ComponentVideoLoopedBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull PlayerView loopedPlayerView) {
    this.rootView = rootView;
    this.loopedPlayerView = loopedPlayerView;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVideoLoopedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_video_looped, parent, false);
    // When attachToParent is true, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVideoLoopedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to one shared throw that names the view's
    // resource, while a found view returns from inside the block.
    missingId: {
      id = R.id.loopedPlayerView;
      PlayerView loopedPlayerView = rootView.findViewById(id);
      if (loopedPlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an AspectRatioFrameLayout.
      return new ComponentVideoLoopedBinding((AspectRatioFrameLayout) rootView, loopedPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
