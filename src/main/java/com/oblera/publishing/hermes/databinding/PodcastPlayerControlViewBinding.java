/*
 * Gives typed access to the podcast player control layout: the ads and player control groups, the
 * playback buttons, position and duration labels, the time bar and layout helpers. inflate builds
 * the tree and passes its root to bind, which resolves fourteen children by ID in a fixed order
 * and throws on the first absent one. The root is a FrameLayout and is exposed both as getRoot()
 * and as controlView. Most fields carry an exo_ prefixed resource ID, named here in camel case,
 * such as exoDuration for R.id.exo_duration.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.R;

public final class PodcastPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout adsControlView;

  /**
   * Barrier is a ConstraintLayout helper, but it is still a required view and binding fails
   * without it.
   */
  @NonNull
  public final Barrier barrier2;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout controlView;

  @NonNull
  public final MaterialTextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageView exoPause;

  /**
   * Play and pause each have two image views, and all four are required.
   */
  @NonNull
  public final ImageView exoPause2;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoPlay2;

  @NonNull
  public final MaterialTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ConstraintLayout playerControlView;

  @NonNull
  public final Space space;

  /**
   * Every argument is required; bind passes a non-null value for each.
   */
  private PodcastPlayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout adsControlView, @NonNull Barrier barrier2,
      @NonNull FrameLayout controlView, @NonNull MaterialTextView exoDuration,
      @NonNull ImageView exoFfwd, @NonNull ImageButton exoFullscreen, @NonNull ImageView exoPause,
      @NonNull ImageView exoPause2, @NonNull ImageView exoPlay, @NonNull ImageView exoPlay2,
      @NonNull MaterialTextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageView exoRew, @NonNull ConstraintLayout playerControlView,
      @NonNull Space space) {
    this.rootView = rootView;
    this.adsControlView = adsControlView;
    this.barrier2 = barrier2;
    this.controlView = controlView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullscreen = exoFullscreen;
    this.exoPause = exoPause;
    this.exoPause2 = exoPause2;
    this.exoPlay = exoPlay;
    this.exoPlay2 = exoPlay2;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.playerControlView = playerControlView;
    this.space = space;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so root is the layout's top view; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.podcast_player_control_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerControlViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Fourteen lookups run in the order below; each one sets id first so the exception can name
    // the failing view.
    missingId: {
      id = R.id.adsControlView;
      ConstraintLayout adsControlView = ViewBindings.findChildViewById(rootView, id);
      if (adsControlView == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      // The root is cast here, between the lookups: if it is not a FrameLayout, a
      // ClassCastException is thrown before the exo_ views are checked, and a missing exo_ view is
      // never reported.
      FrameLayout controlView = (FrameLayout) rootView;

      id = R.id.exo_duration;
      MaterialTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_pause2;
      ImageView exoPause2 = ViewBindings.findChildViewById(rootView, id);
      if (exoPause2 == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_play2;
      ImageView exoPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay2 == null) {
        break missingId;
      }

      id = R.id.exo_position;
      MaterialTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      // The generic result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException rather than being reported as missing.
      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      ConstraintLayout playerControlView = ViewBindings.findChildViewById(rootView, id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // rootView is cast again for the root field; controlView holds the same object.
      return new PodcastPlayerControlViewBinding((FrameLayout) rootView, adsControlView, barrier2,
          controlView, exoDuration, exoFfwd, exoFullscreen, exoPause, exoPause2, exoPlay, exoPlay2,
          exoPosition, exoProgress, exoRew, playerControlView, space);
    }
    // id is the last ID assigned, so a miss on space names space even though all earlier views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
