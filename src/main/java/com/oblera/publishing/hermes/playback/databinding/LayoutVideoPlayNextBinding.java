/*
 * Binds the views of the layout_video_play_next layout to typed fields. inflate() expands the
 * layout and hands the root to bind(). bind() looks up each child by id in a fixed order and
 * either returns a binding holding all of them or throws at the first missing view. The root must
 * be a ConstraintLayout and doubles as the playNextRoot field; the other six fields are views
 * found beneath it.
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.playback.R;

public final class LayoutVideoPlayNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView ageLimitComposeView;

  @NonNull
  public final MaterialButton playNextCancelButton;

  @NonNull
  public final MaterialTextView playNextEpisodeTitle;

  @NonNull
  public final ImageView playNextImage;

  @NonNull
  public final MaterialButton playNextPlayButton;

  /**
   * Same object as rootView; bind() fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout playNextRoot;

  @NonNull
  public final MaterialTextView playNextSeriesTitle;

  private LayoutVideoPlayNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView ageLimitComposeView, @NonNull MaterialButton playNextCancelButton,
      @NonNull MaterialTextView playNextEpisodeTitle, @NonNull ImageView playNextImage,
      @NonNull MaterialButton playNextPlayButton, @NonNull ConstraintLayout playNextRoot,
      @NonNull MaterialTextView playNextSeriesTitle) {
    this.rootView = rootView;
    this.ageLimitComposeView = ageLimitComposeView;
    this.playNextCancelButton = playNextCancelButton;
    this.playNextEpisodeTitle = playNextEpisodeTitle;
    this.playNextImage = playNextImage;
    this.playNextPlayButton = playNextPlayButton;
    this.playNextRoot = playNextRoot;
    this.playNextSeriesTitle = playNextSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutVideoPlayNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the parent only supplies layout params; the view
    // is attached by hand below, if at all.
    View root = inflater.inflate(R.layout.layout_video_play_next, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayNextBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the exception
    int id;
    // Each lookup sets id before searching. A null result breaks out of this block to the throw
    // below, with id still naming the view that was not found. The return inside is reached only
    // when all six lookups succeed.
    missingId: {
      id = R.id.ageLimitComposeView;
      ComposeView ageLimitComposeView = ViewBindings.findChildViewById(rootView, id);
      if (ageLimitComposeView == null) {
        break missingId;
      }

      id = R.id.playNextCancelButton;
      MaterialButton playNextCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextCancelButton == null) {
        break missingId;
      }

      id = R.id.playNextEpisodeTitle;
      MaterialTextView playNextEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (playNextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.playNextImage;
      ImageView playNextImage = ViewBindings.findChildViewById(rootView, id);
      if (playNextImage == null) {
        break missingId;
      }

      id = R.id.playNextPlayButton;
      MaterialButton playNextPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextPlayButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first five lookups have passed, instead of the
      // missing-view error.
      ConstraintLayout playNextRoot = (ConstraintLayout) rootView;

      id = R.id.playNextSeriesTitle;
      MaterialTextView playNextSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (playNextSeriesTitle == null) {
        break missingId;
      }

      return new LayoutVideoPlayNextBinding((ConstraintLayout) rootView, ageLimitComposeView,
          playNextCancelButton, playNextEpisodeTitle, playNextImage, playNextPlayButton,
          playNextRoot, playNextSeriesTitle);
    }
    // getResourceName turns the numeric id into its resource name. If playNextImage is missing,
    // for example, the message ends with the name for R.id.playNextImage rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
