/*
 * Holds typed references to the podcast player's ad view: an advertisement label, a constraint
 * barrier, the episode and title labels, an image, and the root under a second name. Inflation
 * produces the tree. bind resolves the five children by id, takes the root by cast, and throws
 * with the resource name of the first child it cannot find.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

public final class PodcastPlayerAdsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advertisement;

  /**
   * A Barrier is a ConstraintLayout layout helper rather than drawn content, yet it is required
   * here like any other child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Same object as getRoot(); bind casts it from the root view instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout playerAdView;

  @NonNull
  public final TextView podcastEpisode;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final TextView podcastTitle;

  private PodcastPlayerAdsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advertisement, @NonNull Barrier barrier,
      @NonNull ConstraintLayout playerAdView, @NonNull TextView podcastEpisode,
      @NonNull ImageView podcastImage, @NonNull TextView podcastTitle) {
    this.rootView = rootView;
    this.advertisement = advertisement;
    this.barrier = barrier;
    this.playerAdView = playerAdView;
    this.podcastEpisode = podcastEpisode;
    this.podcastImage = podcastImage;
    this.podcastTitle = podcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.podcast_player_ads_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerAdsViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The order is advertisement, barrier, podcastEpisode, podcastImage, podcastTitle; for
    // example, with barrier and podcastTitle both missing, the message names barrier.
    missingId: {
      id = R.id.advertisement;
      TextView advertisement = rootView.findViewById(id);
      if (advertisement == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so a ClassCastException here happens
      // only after advertisement and barrier were found.
      ConstraintLayout playerAdView = (ConstraintLayout) rootView;

      id = R.id.podcastEpisode;
      TextView podcastEpisode = rootView.findViewById(id);
      if (podcastEpisode == null) {
        break missingId;
      }

      id = R.id.podcastImage;
      ImageView podcastImage = rootView.findViewById(id);
      if (podcastImage == null) {
        break missingId;
      }

      id = R.id.podcastTitle;
      TextView podcastTitle = rootView.findViewById(id);
      if (podcastTitle == null) {
        break missingId;
      }

      return new PodcastPlayerAdsViewBinding((ConstraintLayout) rootView, advertisement, barrier,
          playerAdView, podcastEpisode, podcastImage, podcastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
