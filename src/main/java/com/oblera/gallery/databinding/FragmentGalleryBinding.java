/*
 * Holds typed references to the views of the fragment_gallery layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up each required child by ID and returns a binding only when all of them exist;
 * otherwise it throws, naming the first ID it could not find. getRoot returns the view that was
 * passed to bind.
 */
package com.oblera.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.gallery.ClickableViewPager;
import com.oblera.gallery.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView bylineText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final FrameLayout gradientOverlay;

  @NonNull
  public final Guideline guideline;

  /**
   * Not looked up by ID: bind fills this with the same object as rootView, so root and getRoot()
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ClickableViewPager viewPager;

  private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView bylineText, @NonNull ImageView closeImage,
      @NonNull MaterialTextView countText, @NonNull MaterialTextView descriptionText,
      @NonNull FrameLayout gradientOverlay, @NonNull Guideline guideline,
      @NonNull ConstraintLayout root, @NonNull ClickableViewPager viewPager) {
    this.rootView = rootView;
    this.bylineText = bylineText;
    this.closeImage = closeImage;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.gradientOverlay = gradientOverlay;
    this.guideline = guideline;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root parameters are not resolved against a container
   * and the view is returned unattached.
   */
  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand afterward, so the parent still shapes its layout
    // parameters. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor. For example, if countText is absent, id still equals R.id.countText and the
    // error names that resource.
    missingId: {
      id = R.id.bylineText;
      MaterialTextView bylineText = ViewBindings.findChildViewById(rootView, id);
      if (bylineText == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.countText;
      MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.gradientOverlay;
      FrameLayout gradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gradientOverlay == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-ID error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ClickableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((ConstraintLayout) rootView, bylineText, closeImage,
          countText, descriptionText, gradientOverlay, guideline, root, viewPager);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
