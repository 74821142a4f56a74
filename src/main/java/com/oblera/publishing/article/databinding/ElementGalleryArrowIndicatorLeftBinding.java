/*
 * Holds the left-pointing arrow's layout the same way as the other arrow binding: only its root
 * ImageView is kept, the short inflate uses no parent, and inflate defers to bind.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

/**
 * Holds the element_gallery_arrow_indicator_left layout: an arrow that pages the gallery, with no views bound below it.
 */
public final class ElementGalleryArrowIndicatorLeftBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ElementGalleryArrowIndicatorLeftBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGalleryArrowIndicatorLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGalleryArrowIndicatorLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflating, so the inflated view, not the parent,
    // is what gets bound.
    View root = inflater.inflate(R.layout.element_gallery_arrow_indicator_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGalleryArrowIndicatorLeftBinding bind(@NonNull View rootView) {
    // A null root is rejected here despite the annotation, because callers can still pass one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not an ImageView makes this cast throw.
    return new ElementGalleryArrowIndicatorLeftBinding((ImageView) rootView);
  }
}
