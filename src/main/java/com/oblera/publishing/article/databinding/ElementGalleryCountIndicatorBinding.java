/*
 * Binds the gallery count indicator layout, a ConstraintLayout holding a single MaterialTextView
 * counter. Either inflate overload inflates the layout and calls bind. bind finds textCounter
 * beneath the root and wraps both in an immutable holder returned to the caller.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.article.R;

public final class ElementGalleryCountIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textCounter;

  private ElementGalleryCountIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textCounter) {
    this.rootView = rootView;
    this.textCounter = textCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementGalleryCountIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementGalleryCountIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attachment is deferred to the addView call,
    // so bind always receives the inflated root, never the parent.
    View root = inflater.inflate(R.layout.element_gallery_count_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementGalleryCountIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textCounter;
      MaterialTextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after the counter lookup has already succeeded.
      return new ElementGalleryCountIndicatorBinding((ConstraintLayout) rootView, textCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
