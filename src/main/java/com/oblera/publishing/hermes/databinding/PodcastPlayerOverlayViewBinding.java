/*
 * Holds typed references to the podcast player overlay: the episode and title labels, an image,
 * and the root under a second name. Inflation creates the tree. bind first takes the root by cast,
 * then finds the three children by id, building the holder only when all exist and otherwise
 * throwing with the first missing id's resource name.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

public final class PodcastPlayerOverlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as getRoot(); it is never found by id.
   */
  @NonNull
  public final ConstraintLayout playerOverlayView;

  @NonNull
  public final TextView podcastEpisode;

  @NonNull
  public final ImageView podcastImage;

  @NonNull
  public final TextView podcastTitle;

  private PodcastPlayerOverlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout playerOverlayView, @NonNull TextView podcastEpisode,
      @NonNull ImageView podcastImage, @NonNull TextView podcastTitle) {
    this.rootView = rootView;
    this.playerOverlayView = playerOverlayView;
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
  public static PodcastPlayerOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false; addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.podcast_player_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerOverlayViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout playerOverlayView = (ConstraintLayout) rootView;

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

      // Reached only when the episode label and the image exist; for example, with just
      // podcastTitle missing, the message names podcastTitle.
      id = R.id.podcastTitle;
      TextView podcastTitle = rootView.findViewById(id);
      if (podcastTitle == null) {
        break missingId;
      }

      return new PodcastPlayerOverlayViewBinding((ConstraintLayout) rootView, playerOverlayView,
          podcastEpisode, podcastImage, podcastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
