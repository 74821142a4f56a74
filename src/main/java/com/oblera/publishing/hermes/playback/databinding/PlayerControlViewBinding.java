/*
 * Binds the views of the player_control_view layout to typed fields for the player controls.
 * Unlike the other bindings here, inflate() adds the layout's views straight into a required
 * parent and then binds that parent, so the binding's root is the caller's container. bind() looks
 * up twelve children by id in a fixed order and returns a binding only when every one is found.
 * The first missing id ends the search with a NullPointerException that names it.
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.playback.R;

public final class PlayerControlViewBinding implements ViewBinding {
  /**
   * Typed as plain View, because the root is whatever container was passed to inflate() or bind().
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MediaRouteButton exoCast;

  @NonNull
  public final ImageButton exoClose;

  @NonNull
  public final MaterialTextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageButton exoMiniPlayer;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final MaterialTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoSubtitle;

  @NonNull
  public final ImageButton muteButton;

  private PlayerControlViewBinding(@NonNull View rootView, @NonNull MediaRouteButton exoCast,
      @NonNull ImageButton exoClose, @NonNull MaterialTextView exoDuration,
      @NonNull ImageButton exoFfwd, @NonNull ImageButton exoFullscreen,
      @NonNull ImageButton exoMiniPlayer, @NonNull ImageButton exoPlayPause,
      @NonNull MaterialTextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull ImageButton exoSubtitle,
      @NonNull ImageButton muteButton) {
    this.rootView = rootView;
    this.exoCast = exoCast;
    this.exoClose = exoClose;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullscreen = exoFullscreen;
    this.exoMiniPlayer = exoMiniPlayer;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.exoSubtitle = exoSubtitle;
    this.muteButton = muteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here; the layout is always inflated into the given parent.
   */
  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the @NonNull annotation, giving a NullPointerException with the
    // message "parent" before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is dropped, and the parent is bound instead.
    inflater.inflate(R.layout.player_control_view, parent);
    // Binding the parent rather than an inflated view means bind() searches the parent's children
    // for every id.
    return bind(parent);
  }

  @NonNull
  public static PlayerControlViewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the exception
    int id;
    // id is set before each lookup, so when a view is missing the break leaves id holding that
    // view's id. For example, if exo_ffwd is absent, the first three lookups succeed and the
    // message names exo_ffwd.
    missingId: {
      id = R.id.exo_cast;
      MediaRouteButton exoCast = ViewBindings.findChildViewById(rootView, id);
      if (exoCast == null) {
        break missingId;
      }

      id = R.id.exo_close;
      ImageButton exoClose = ViewBindings.findChildViewById(rootView, id);
      if (exoClose == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      MaterialTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_mini_player;
      ImageButton exoMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoMiniPlayer == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      MaterialTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_subtitle;
      ImageButton exoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitle == null) {
        break missingId;
      }

      // Checked last, so a missing muteButton is reported only when all eleven earlier views were
      // found.
      id = R.id.muteButton;
      ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which keeps the @NonNull promise on each public
      // field.
      return new PlayerControlViewBinding(rootView, exoCast, exoClose, exoDuration, exoFfwd,
          exoFullscreen, exoMiniPlayer, exoPlayPause, exoPosition, exoProgress, exoRew, exoSubtitle,
          muteButton);
    }
    // Reached only through a break; the resource name puts a readable id in the message instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
