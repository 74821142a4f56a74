/*
 * Gives typed access to the video layout's player view and the pause ad view over it, inside a
 * FrameLayout root. Both inflate overloads end in bind, which finds the two children by id and
 * throws if either is absent, so the public fields are never null once built.
 */
package com.oblera.publishing.hermes.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.publishing.hermes.video.R;

/**
 * Binds layout_video: the player with the pause ad over it.
 */
public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView playerView;

  @NonNull
  public final com.oblera.publishing.hermes.advertising.video.pause_ad.VideoPauseAdView pauseAd;

  private LayoutVideoBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView playerView,
      @NonNull com.oblera.publishing.hermes.advertising.video.pause_ad.VideoPauseAdView pauseAd) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.pauseAd = pauseAd;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // The player is looked up before the pause ad, so with both absent the exception names
    // playerView.
    com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playerView));
    }
    com.oblera.publishing.hermes.advertising.video.pause_ad.VideoPauseAdView pauseAd = ViewBindings.findChildViewById(rootView, R.id.pauseAd);
    if (pauseAd == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pauseAd));
    }
    // The root is cast only after both lookups succeed, so a root that is not a FrameLayout but
    // holds both children fails here with ClassCastException.
    return new LayoutVideoBinding((android.widget.FrameLayout) rootView, playerView, pauseAd);
  }
}
