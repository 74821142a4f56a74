/*
 * Gives typed access to a control layout whose FrameLayout root holds position and duration text
 * views, play and pause buttons and a fullscreen button. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each child by ID and either returns a holder or
 * throws, naming the first view it could not find. Callers add getRoot to a hierarchy and wire
 * behavior through the public fields.
 */
package com.oblera.publishing.hermes.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.oblera.publishing.hermes.podcasts.R;

public final class ComponentPodcastEpisodeHeroControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final MaterialButton exoPause;

  @NonNull
  public final MaterialButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is what lets
   * all fields stay non-null.
   */
  private ComponentPodcastEpisodeHeroControlsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFullscreen,
      @NonNull MaterialButton exoPause, @NonNull MaterialButton exoPlay,
      @NonNull TextView exoPosition) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPodcastEpisodeHeroControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPodcastEpisodeHeroControlsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root rather than the parent.
    // Attaching is done on the next line, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.component_podcast_episode_hero_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPodcastEpisodeHeroControlsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one shared error path. Because id is assigned just before
    // each lookup, that path knows which view was absent.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = (TextView) rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = (ImageButton) rootView.findViewById(id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      MaterialButton exoPause = (MaterialButton) rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      MaterialButton exoPlay = (MaterialButton) rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other view type throws ClassCastException
      // here.
      return new ComponentPodcastEpisodeHeroControlsBinding((FrameLayout) rootView, exoDuration,
          exoFullscreen, exoPause, exoPlay, exoPosition);
    }
    // Example: if exo_duration and exo_fullscreen resolve but exo_pause does not, id still holds
    // R.id.exo_pause, and the message ends with its full name in package:id/exo_pause form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
