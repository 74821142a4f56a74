/*
 * Gives typed, final references to the views of the component_image_default layout, whose root is
 * a ConstraintLayout. inflate inflates the layout and passes its root to bind. bind finds five
 * children by ID in a fixed order and either builds the binding or throws, naming the first
 * missing one. The image container is the app's AspectRatioFrameLayout.
 */
package com.oblera.publishing.article.databinding;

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
import com.oblera.publishing.article.R;
import com.oblera.publishing.article.view.AspectRatioFrameLayout;

public final class ComponentImageDefaultBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout; bind casts the given root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up by ID and typed as AspectRatioFrameLayout, so a view of another class under that ID
   * fails the cast in bind.
   */
  @NonNull
  public final AspectRatioFrameLayout imageViewContainer;

  @NonNull
  public final MaterialTextView textViewByline;

  @NonNull
  public final MaterialTextView textViewCaption;

  @NonNull
  public final MaterialTextView textViewMore;

  private ComponentImageDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull AspectRatioFrameLayout imageViewContainer,
      @NonNull MaterialTextView textViewByline, @NonNull MaterialTextView textViewCaption,
      @NonNull MaterialTextView textViewMore) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.textViewByline = textViewByline;
    this.textViewCaption = textViewCaption;
    this.textViewMore = textViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentImageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has none to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentImageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the inflated layout. addView attaches it
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.component_image_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentImageDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each ID is recorded before its lookup so a break leaves id naming the missing view. With
      // imageView present and imageViewContainer absent, the exception names imageViewContainer.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      AspectRatioFrameLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.textViewByline;
      MaterialTextView textViewByline = ViewBindings.findChildViewById(rootView, id);
      if (textViewByline == null) {
        break missingId;
      }

      id = R.id.textViewCaption;
      MaterialTextView textViewCaption = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      MaterialTextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ComponentImageDefaultBinding((ConstraintLayout) rootView, imageView,
          imageViewContainer, textViewByline, textViewCaption, textViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
