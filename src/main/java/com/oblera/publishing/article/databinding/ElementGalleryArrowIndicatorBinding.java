/*
 * Wraps the arrow layout's root ImageView and nothing else. The one-argument inflate passes a null
 * parent and no attach, and every path ends in bind, which only checks and casts the root.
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
 * Holds the element_gallery_arrow_indicator layout: an arrow that pages the gallery, with no views bound below it.
 */
public final class ElementGalleryArrowIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ElementGalleryArrowIndicatorBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGalleryArrowIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGalleryArrowIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand makes the returned root the inflated
    // view, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.element_gallery_arrow_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGalleryArrowIndicatorBinding bind(@NonNull View rootView) {
    // The annotation does not stop Java callers from passing null, so a null root fails here with
    // a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root view is not an ImageView.
    return new ElementGalleryArrowIndicatorBinding((ImageView) rootView);
  }
}
