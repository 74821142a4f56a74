/*
 * Binds one podcast item of the mini player. inflate builds the tree from
 * layout_mini_player_podcast_item and passes its root to bind, which finds the episode title,
 * image and podcast title by id and then stores them. The container field is not looked up: it is
 * the root itself cast to ConstraintLayout, so it and getRoot return the same object. Any missing
 * child makes bind throw, so a returned binding has all four references set.
 */
package com.oblera.publishing.hermes.mini_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.mini_player.R;

public final class LayoutMiniPlayerPodcastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout miniPlayerPodcastContainer;

  @NonNull
  public final MaterialTextView miniPlayerPodcastEpisodeTitle;

  @NonNull
  public final ImageView miniPlayerPodcastImage;

  @NonNull
  public final MaterialTextView miniPlayerPodcastTitle;

  /**
   * bind passes the same view as both rootView and miniPlayerPodcastContainer.
   */
  private LayoutMiniPlayerPodcastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout miniPlayerPodcastContainer,
      @NonNull MaterialTextView miniPlayerPodcastEpisodeTitle,
      @NonNull ImageView miniPlayerPodcastImage,
      @NonNull MaterialTextView miniPlayerPodcastTitle) {
    this.rootView = rootView;
    this.miniPlayerPodcastContainer = miniPlayerPodcastContainer;
    this.miniPlayerPodcastEpisodeTitle = miniPlayerPodcastEpisodeTitle;
    this.miniPlayerPodcastImage = miniPlayerPodcastImage;
    this.miniPlayerPodcastTitle = miniPlayerPodcastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerPodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root the parent's layout
    // params while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.layout_mini_player_podcast_item, parent, false);
    // The view is added to the parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerPodcastItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the id of the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout miniPlayerPodcastContainer = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first null. With the image missing, id is
      // left at R.id.miniPlayerPodcastImage and the podcast title is never searched for.
      id = R.id.miniPlayerPodcastEpisodeTitle;
      MaterialTextView miniPlayerPodcastEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPodcastEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.miniPlayerPodcastImage;
      ImageView miniPlayerPodcastImage = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPodcastImage == null) {
        break missingId;
      }

      id = R.id.miniPlayerPodcastTitle;
      MaterialTextView miniPlayerPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPodcastTitle == null) {
        break missingId;
      }

      return new LayoutMiniPlayerPodcastItemBinding((ConstraintLayout) rootView,
          miniPlayerPodcastContainer, miniPlayerPodcastEpisodeTitle, miniPlayerPodcastImage,
          miniPlayerPodcastTitle);
    }
    // id still holds the last id tried, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
