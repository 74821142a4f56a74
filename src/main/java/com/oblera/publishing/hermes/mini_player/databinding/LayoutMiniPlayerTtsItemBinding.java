/*
 * Binds the text-to-speech item of the mini player. inflate builds the view tree from
 * layout_mini_player_tts_item and hands the root to bind, which looks up the remaining-duration
 * text, image and title. The container reference is the root cast to ConstraintLayout rather than
 * a separate lookup. bind creates a binding only when all three children exist, and otherwise
 * throws with the missing id's resource name.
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

public final class LayoutMiniPlayerTtsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout miniPlayerTtsContainer;

  @NonNull
  public final MaterialTextView miniPlayerTtsDurationLeft;

  @NonNull
  public final ImageView miniPlayerTtsImage;

  @NonNull
  public final MaterialTextView miniPlayerTtsTitle;

  /**
   * miniPlayerTtsContainer and rootView are the same object, because bind hands the root in for
   * both.
   */
  private LayoutMiniPlayerTtsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout miniPlayerTtsContainer,
      @NonNull MaterialTextView miniPlayerTtsDurationLeft, @NonNull ImageView miniPlayerTtsImage,
      @NonNull MaterialTextView miniPlayerTtsTitle) {
    this.rootView = rootView;
    this.miniPlayerTtsContainer = miniPlayerTtsContainer;
    this.miniPlayerTtsDurationLeft = miniPlayerTtsDurationLeft;
    this.miniPlayerTtsImage = miniPlayerTtsImage;
    this.miniPlayerTtsTitle = miniPlayerTtsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniPlayerTtsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniPlayerTtsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root, but attaching is left to the step below so
    // the returned view is the root, not the parent.
    View root = inflater.inflate(R.layout.layout_mini_player_tts_item, parent, false);
    // With true, the root is added to the parent as its last child, so a null parent cannot be
    // used here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniPlayerTtsItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root doubles as the container, so a root of any other type fails this cast before any
      // lookup.
      ConstraintLayout miniPlayerTtsContainer = (ConstraintLayout) rootView;

      // The first absent child ends the search. For example, with the duration text present but
      // the image absent, id stays at R.id.miniPlayerTtsImage and the title lookup is skipped.
      id = R.id.miniPlayerTtsDurationLeft;
      MaterialTextView miniPlayerTtsDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTtsDurationLeft == null) {
        break missingId;
      }

      id = R.id.miniPlayerTtsImage;
      ImageView miniPlayerTtsImage = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTtsImage == null) {
        break missingId;
      }

      id = R.id.miniPlayerTtsTitle;
      MaterialTextView miniPlayerTtsTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTtsTitle == null) {
        break missingId;
      }

      return new LayoutMiniPlayerTtsItemBinding((ConstraintLayout) rootView,
          miniPlayerTtsContainer, miniPlayerTtsDurationLeft, miniPlayerTtsImage,
          miniPlayerTtsTitle);
    }
    // Reached only through a break, so id always belongs to a child that was searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
