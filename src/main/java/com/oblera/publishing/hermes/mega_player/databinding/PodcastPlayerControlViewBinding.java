/*
 * Binds the podcast player's control layout, a ConstraintLayout whose children are the duration
 * and position texts, the previous, rewind, play/pause, fast-forward and next images, and a
 * DefaultTimeBar. bind looks up each child by ID and fails on the first one absent, so a binding
 * exists only when all eight are present. The root is exposed twice, through getRoot and the
 * playerControlView field, both referring to the same object. Callers get the views themselves;
 * wiring them to a player happens elsewhere.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.mega_player.R;

@SuppressWarnings("ALL")
public final class PodcastPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoNext;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final MaterialTextView exoPosition;

  @NonNull
  public final ImageView exoPrev;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ConstraintLayout playerControlView;

  private PodcastPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView exoDuration, @NonNull ImageView exoFfwd, @NonNull ImageView exoNext,
      @NonNull ImageView exoPlayPause, @NonNull MaterialTextView exoPosition,
      @NonNull ImageView exoPrev, @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoRew,
      @NonNull ConstraintLayout playerControlView) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.playerControlView = playerControlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view means bind always gets the ConstraintLayout
    // root itself; a true attachToParent with a null parent throws a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.podcast_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastPlayerControlViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order here decides which ID is reported when several are absent: for example,
      // if both exo_duration and exo_rew are missing, the message names exo_duration, because the
      // block exits on the first failure.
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

      id = R.id.exo_next;
      ImageView exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      MaterialTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageView exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      // The progress child must actually be a Media3 DefaultTimeBar; findChildViewById returns it
      // as the declared type, so a different view class under this ID fails with a
      // ClassCastException rather than the missing-ID message.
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

      // playerControlView is the root view itself, not a looked-up child, so it has no missing-ID
      // check; its cast and the one passed as rootView apply to the same object.
      ConstraintLayout playerControlView = (ConstraintLayout) rootView;

      return new PodcastPlayerControlViewBinding((ConstraintLayout) rootView, exoDuration, exoFfwd,
          exoNext, exoPlayPause, exoPosition, exoPrev, exoProgress, exoRew, playerControlView);
    }
    // id holds the ID of the failed lookup; getResourceName converts it to its resource name so
    // the NullPointerException names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
