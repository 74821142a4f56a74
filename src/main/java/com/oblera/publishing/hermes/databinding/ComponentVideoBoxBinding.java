/*
 * Gives typed access to the video box layout: a cover image, a mini-player cover, a pause-ad view,
 * the player view, a restriction label and two frame containers. inflate builds the tree and hands
 * its root to bind, which resolves the seven children in a fixed order and throws on the first
 * missing one. The root is an AspectRatioFrameLayout and is exposed twice, as getRoot() and as
 * videoRootLayout.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.R;
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoPauseAdView;
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView;

public final class ComponentVideoBoxBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout miniPlayerCover;

  @NonNull
  public final VideoPauseAdView pauseAd;

  @NonNull
  public final HermesStyledPlayerView playerView;

  @NonNull
  public final MaterialTextView restriction;

  @NonNull
  public final FrameLayout teaserContainer;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Same object as rootView; it is never looked up as a child.
   */
  @NonNull
  public final AspectRatioFrameLayout videoRootLayout;

  private ComponentVideoBoxBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull ImageView image, @NonNull FrameLayout miniPlayerCover,
      @NonNull VideoPauseAdView pauseAd, @NonNull HermesStyledPlayerView playerView,
      @NonNull MaterialTextView restriction, @NonNull FrameLayout teaserContainer,
      @NonNull FrameLayout videoContainer, @NonNull AspectRatioFrameLayout videoRootLayout) {
    this.rootView = rootView;
    this.image = image;
    this.miniPlayerCover = miniPlayerCover;
    this.pauseAd = pauseAd;
    this.playerView = playerView;
    this.restriction = restriction;
    this.teaserContainer = teaserContainer;
    this.videoContainer = videoContainer;
    this.videoRootLayout = videoRootLayout;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVideoBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVideoBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.component_video_box, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVideoBoxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in field order; once one fails the rest are skipped. Example: if image and
    // miniPlayerCover exist but pauseAd does not, id is R.id.pauseAd when the block breaks, and
    // the message names it.
    missingId: {
      id = R.id.image;
      // findChildViewById searches below rootView, not rootView itself, so the root's own view
      // cannot be found this way.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.miniPlayerCover;
      FrameLayout miniPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCover == null) {
        break missingId;
      }

      id = R.id.pauseAd;
      VideoPauseAdView pauseAd = ViewBindings.findChildViewById(rootView, id);
      if (pauseAd == null) {
        break missingId;
      }

      id = R.id.playerView;
      HermesStyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.restriction;
      MaterialTextView restriction = ViewBindings.findChildViewById(rootView, id);
      if (restriction == null) {
        break missingId;
      }

      id = R.id.teaserContainer;
      FrameLayout teaserContainer = ViewBindings.findChildViewById(rootView, id);
      if (teaserContainer == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root's own view serves as videoRootLayout; this cast throws ClassCastException if the
      // layout root is not an AspectRatioFrameLayout.
      AspectRatioFrameLayout videoRootLayout = (AspectRatioFrameLayout) rootView;

      return new ComponentVideoBoxBinding((AspectRatioFrameLayout) rootView, image, miniPlayerCover,
          pauseAd, playerView, restriction, teaserContainer, videoContainer, videoRootLayout);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
