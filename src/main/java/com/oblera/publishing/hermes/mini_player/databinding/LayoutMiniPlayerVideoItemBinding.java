/*
 * Binds the video item of the mini player. inflate builds the tree from
 * layout_mini_player_video_item and hands the root to bind. bind finds the media3
 * AspectRatioFrameLayout, the title and the HermesStyledPlayerView below it. The container field
 * is the root itself, cast to ConstraintLayout. Callers get a binding only when all three children
 * are present; otherwise bind throws naming the first one absent.
 */
package com.oblera.publishing.hermes.mini_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.mini_player.R;
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerView;

public final class LayoutMiniPlayerVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout miniPlayerVideoContainer;

  @NonNull
  public final AspectRatioFrameLayout miniPlayerVideoRootLayout;

  @NonNull
  public final MaterialTextView miniPlayerVideoTitle;

  @NonNull
  public final HermesStyledPlayerView miniPlayerVideoView;

  /**
   * bind supplies the root twice, as rootView and as miniPlayerVideoContainer, so both fields
   * point to one view.
   */
  private LayoutMiniPlayerVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout miniPlayerVideoContainer,
      @NonNull AspectRatioFrameLayout miniPlayerVideoRootLayout,
      @NonNull MaterialTextView miniPlayerVideoTitle,
      @NonNull HermesStyledPlayerView miniPlayerVideoView) {
    this.rootView = rootView;
    this.miniPlayerVideoContainer = miniPlayerVideoContainer;
    this.miniPlayerVideoRootLayout = miniPlayerVideoRootLayout;
    this.miniPlayerVideoTitle = miniPlayerVideoTitle;
    this.miniPlayerVideoView = miniPlayerVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attach stays false so the root itself
    // comes back for bind.
    View root = inflater.inflate(R.layout.layout_mini_player_video_item, parent, false);
    // Attaching adds the root to the parent directly, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerVideoItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the id of the first missing one is reported.
    int id;
    missingId: {
      // Taken from the root, not found by id. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout miniPlayerVideoContainer = (ConstraintLayout) rootView;

      // The three lookups run in order and the first null ends the block. For example, if the
      // aspect-ratio layout and title are found but the player view is not, id is left at
      // R.id.miniPlayerVideoView.
      id = R.id.miniPlayerVideoRootLayout;
      AspectRatioFrameLayout miniPlayerVideoRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerVideoRootLayout == null) {
        break missingId;
      }

      id = R.id.miniPlayerVideoTitle;
      MaterialTextView miniPlayerVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerVideoTitle == null) {
        break missingId;
      }

      id = R.id.miniPlayerVideoView;
      // The player view is the last required child, so reaching the constructor means every lookup
      // succeeded.
      HermesStyledPlayerView miniPlayerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerVideoView == null) {
        break missingId;
      }

      return new LayoutMiniPlayerVideoItemBinding((ConstraintLayout) rootView,
          miniPlayerVideoContainer, miniPlayerVideoRootLayout, miniPlayerVideoTitle,
          miniPlayerVideoView);
    }
    // Turns the id left by the failed lookup into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
