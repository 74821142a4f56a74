/*
 * Holds the views of the large byline layout: an author image, a label and a name under a
 * LinearLayout root. inflate inflates the layout detached, adds it to a parent on request, then
 * calls bind. bind finds the three children by ID and fails on the first one absent.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

/**
 * The type Component byline large binding.
 */
public final class ComponentBylineLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageView authorImage;

  public final TextView authorLabel;

  public final TextView authorName;

  /**
   * Same object as rootView; bind takes it from the root rather than by ID.
   */
  public final LinearLayout containerAuthors;

  private ComponentBylineLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorImage, @NonNull TextView authorLabel,
                                      @NonNull TextView authorName,
                                      @NonNull LinearLayout containerAuthors) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.authorLabel = authorLabel;
    this.authorName = authorName;
    this.containerAuthors = containerAuthors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBylineLargeBinding inflate(
                                                    @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBylineLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.component_byline_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBylineLargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run authorImage, authorLabel, authorName. id holds the child being sought, so a
    // break leaves the missing one's ID.
    missingId: {
      id = R.id.authorImage;
      ImageView authorImage = rootView.findViewById(id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.authorLabel;
      TextView authorLabel = rootView.findViewById(id);
      if (authorLabel == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout containerAuthors = (LinearLayout) rootView;

      return new ComponentBylineLargeBinding((LinearLayout) rootView, authorImage, authorLabel,
          authorName, containerAuthors);
    }
    // The message carries the full resource name of the missing ID, for example that of
    // R.id.authorName when only the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
