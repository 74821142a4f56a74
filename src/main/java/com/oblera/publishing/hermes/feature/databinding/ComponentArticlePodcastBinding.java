/*
 * Gives typed public fields for the podcast card's views. bind() looks up each child of an already
 * inflated layout by its R.id and keeps the root as a FrameLayout. Callers inflate the layout
 * themselves, then reach the views through the fields instead of calling findViewById again.
 */
package com.oblera.publishing.hermes.feature.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.oblera.publishing.hermes.feature.R;

/** Holds the views of R.layout.component_article_podcast. */
public final class ComponentArticlePodcastBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot(), which returns the FrameLayout type rather than a
   * plain View.
   */
  private final FrameLayout rootView;

  public final MaterialButton followText;

  public final MaterialButton playerButton;

  public final MaterialCardView podcastCard;

  public final MediaRouteButton podcastCast;

  public final TextView podcastEpisode;

  public final ImageView podcastImage;

  public final TextView podcastTime;

  public final TextView podcastTitle;

  /**
   * Private, so bind() is the only way to build a binding.
   */
  private ComponentArticlePodcastBinding(FrameLayout rootView, MaterialButton followText,
      MaterialButton playerButton, MaterialCardView podcastCard, MediaRouteButton podcastCast,
      TextView podcastEpisode, ImageView podcastImage, TextView podcastTime, TextView podcastTitle) {
    this.rootView = rootView;
    this.followText = followText;
    this.playerButton = playerButton;
    this.podcastCard = podcastCard;
    this.podcastCast = podcastCast;
    this.podcastEpisode = podcastEpisode;
    this.podcastImage = podcastImage;
    this.podcastTime = podcastTime;
    this.podcastTitle = podcastTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ComponentArticlePodcastBinding bind(View rootView) {
    // The cast requires the root to be a FrameLayout, or it throws ClassCastException; each
    // findViewById searches the root and everything below it.
    return new ComponentArticlePodcastBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.followText), rootView.findViewById(R.id.playerButton),
        rootView.findViewById(R.id.podcastCard), rootView.findViewById(R.id.podcastCast),
        rootView.findViewById(R.id.podcastEpisode), rootView.findViewById(R.id.podcastImage),
        rootView.findViewById(R.id.podcastTime), rootView.findViewById(R.id.podcastTitle));
  }
}
