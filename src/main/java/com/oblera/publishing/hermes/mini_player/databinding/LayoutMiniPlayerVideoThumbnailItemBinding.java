/*
 * Binds the video thumbnail item of the mini player. inflate builds the tree from
 * layout_mini_player_video_thumbnail_item and hands its root to bind, which finds the image and
 * title by id. The thumbnail container is the root itself cast to ConstraintLayout. bind builds
 * the binding only when both children exist.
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

public final class LayoutMiniPlayerVideoThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView miniPlayerVideoImage;

  @NonNull
  public final ConstraintLayout miniPlayerVideoThumbnailContainer;

  @NonNull
  public final MaterialTextView miniPlayerVideoTitle;

  /**
   * bind passes the root as both rootView and miniPlayerVideoThumbnailContainer, so the two fields
   * share one view.
   */
  private LayoutMiniPlayerVideoThumbnailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView miniPlayerVideoImage,
      @NonNull ConstraintLayout miniPlayerVideoThumbnailContainer,
      @NonNull MaterialTextView miniPlayerVideoTitle) {
    this.rootView = rootView;
    this.miniPlayerVideoImage = miniPlayerVideoImage;
    this.miniPlayerVideoThumbnailContainer = miniPlayerVideoThumbnailContainer;
    this.miniPlayerVideoTitle = miniPlayerVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerVideoThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerVideoThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params while returning the
    // root for bind.
    View root = inflater.inflate(R.layout.layout_mini_player_video_thumbnail_item, parent, false);
    // The root is added to the parent by hand, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerVideoThumbnailItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the id of the first missing one is reported.
    int id;
    missingId: {
      // Unlike the other item bindings, the image is looked up before the root is cast. A layout
      // missing its image therefore reports that id even if its root is of the wrong type.
      id = R.id.miniPlayerVideoImage;
      ImageView miniPlayerVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerVideoImage == null) {
        break missingId;
      }

      // The cast comes after the image check, so a root of the wrong type throws
      // ClassCastException only once the image has been found.
      ConstraintLayout miniPlayerVideoThumbnailContainer = (ConstraintLayout) rootView;

      id = R.id.miniPlayerVideoTitle;
      MaterialTextView miniPlayerVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerVideoTitle == null) {
        break missingId;
      }

      return new LayoutMiniPlayerVideoThumbnailItemBinding((ConstraintLayout) rootView,
          miniPlayerVideoImage, miniPlayerVideoThumbnailContainer, miniPlayerVideoTitle);
    }
    // id holds whichever of the two lookups failed, either the image or the title, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
