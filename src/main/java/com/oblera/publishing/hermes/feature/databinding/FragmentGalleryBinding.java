/*
 * Binds the views of the gallery fragment layout to typed fields so callers can skip repeated
 * lookups. inflate creates the view tree and forwards it to bind. bind finds each required child
 * by id and returns a fully filled binding, or throws an exception that names the first view it
 * could not find. Every field is final and set once in the private constructor, so a binding is
 * never partly filled.
 */
package com.oblera.publishing.hermes.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.oblera.publishing.hermes.feature.R;

public final class FragmentGalleryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView bylineIcon;

  public final TextView bylineText;

  public final ImageView closeImage;

  public final TextView countText;

  public final TextView descriptionText;

  public final Guideline guideline;

  /**
   * root is the same ConstraintLayout object that getRoot() returns, because bind passes the cast
   * rootView for both.
   */
  public final ConstraintLayout root;

  public final ViewPager viewPager;

  private FragmentGalleryBinding(ConstraintLayout rootView,
      ImageView bylineIcon, TextView bylineText, ImageView closeImage,
      TextView countText, TextView descriptionText, Guideline guideline,
      ConstraintLayout root, ViewPager viewPager) {
    this.rootView = rootView;
    this.bylineIcon = bylineIcon;
    this.bylineText = bylineText;
    this.closeImage = closeImage;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.guideline = guideline;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards. A
    // non-null parent still supplies layout params, but attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGalleryBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup writes id before it searches, so when a break leaves the block, id still holds
    // the view that was not found. For example, a layout without descriptionText exits at that
    // check with id equal to R.id.descriptionText.
    missingId: {
      id = R.id.bylineIcon;
      ImageView bylineIcon = rootView.findViewById(id);
      if (bylineIcon == null) {
        break missingId;
      }

      id = R.id.bylineText;
      TextView bylineText = rootView.findViewById(id);
      if (bylineText == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is the layout's
      // ConstraintLayout root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((ConstraintLayout) rootView, bylineIcon, bylineText,
          closeImage, countText, descriptionText, guideline, root, viewPager);
    }
    // getResourceName turns the id into its full name in package:type/entry form, so the message
    // ends like ":id/descriptionText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
