/*
 * Gives typed, final references to the views of the component_gallery layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind finds each child
 * by ID in a fixed order and throws, naming the first missing one. Three children are included
 * layouts: each is found as a plain View and passed to its own binding class's bind, so those
 * fields expose nested bindings rather than views.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.article.R;
import com.oblera.publishing.article.component.gallery.GalleryViewPager;

public final class ComponentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with ID arrowIndicatorLeft; its views are reached through
   * it, not through this class.
   */
  @NonNull
  public final ElementGalleryArrowIndicatorLeftBinding arrowIndicatorLeft;

  /**
   * Built by ElementGalleryArrowIndicatorBinding, a different class from the one that binds the
   * left arrow.
   */
  @NonNull
  public final ElementGalleryArrowIndicatorBinding arrowIndicatorRight;

  @NonNull
  public final ElementGalleryCountIndicatorBinding countIndicator;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final LinearLayout galleryCaption;

  @NonNull
  public final MaterialTextView title;

  /**
   * Found by ID like any other child and typed as the app's GalleryViewPager.
   */
  @NonNull
  public final GalleryViewPager viewPager;

  private ComponentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementGalleryArrowIndicatorLeftBinding arrowIndicatorLeft,
      @NonNull ElementGalleryArrowIndicatorBinding arrowIndicatorRight,
      @NonNull ElementGalleryCountIndicatorBinding countIndicator,
      @NonNull MaterialTextView description, @NonNull LinearLayout galleryCaption,
      @NonNull MaterialTextView title, @NonNull GalleryViewPager viewPager) {
    this.rootView = rootView;
    this.arrowIndicatorLeft = arrowIndicatorLeft;
    this.arrowIndicatorRight = arrowIndicatorRight;
    this.countIndicator = countIndicator;
    this.description = description;
    this.galleryCaption = galleryCaption;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's root. addView attaches it only
    // when requested.
    View root = inflater.inflate(R.layout.component_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the missing view. If
      // countIndicator is absent, both arrow bindings are already built when the exception is
      // thrown.
      id = R.id.arrowIndicatorLeft;
      View arrowIndicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowIndicatorLeft == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a found view. It runs
      // before any later child is searched.
      ElementGalleryArrowIndicatorLeftBinding binding_arrowIndicatorLeft = ElementGalleryArrowIndicatorLeftBinding.bind(arrowIndicatorLeft);

      id = R.id.arrowIndicatorRight;
      View arrowIndicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowIndicatorRight == null) {
        break missingId;
      }
      ElementGalleryArrowIndicatorBinding binding_arrowIndicatorRight = ElementGalleryArrowIndicatorBinding.bind(arrowIndicatorRight);

      id = R.id.countIndicator;
      View countIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countIndicator == null) {
        break missingId;
      }
      ElementGalleryCountIndicatorBinding binding_countIndicator = ElementGalleryCountIndicatorBinding.bind(countIndicator);

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.galleryCaption;
      LinearLayout galleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (galleryCaption == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      GalleryViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the nested bindings, not the views they were built from, to the constructor.
      return new ComponentGalleryBinding((ConstraintLayout) rootView, binding_arrowIndicatorLeft,
          binding_arrowIndicatorRight, binding_countIndicator, description, galleryCaption, title,
          viewPager);
    }
    // Reached only through a break; the exception names the recorded ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
