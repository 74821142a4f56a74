/*
 * Gives typed, final references to the views of the component_fact layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up six
 * children by ID in a fixed order and throws, naming the first missing one; otherwise it builds
 * the binding. factRootContainer is the root itself, not a child.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.article.R;

public final class ComponentFactBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the given root to this type before
   * building.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView buttonExpand;

  @NonNull
  public final LinearLayout factContainer;

  @NonNull
  public final MaterialTextView factHeader;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout factRootContainer;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Declared as a plain View, so bind accepts a view of any class carrying the gradientView ID.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final MaterialTextView textViewTitle;

  private ComponentFactBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView buttonExpand, @NonNull LinearLayout factContainer,
      @NonNull MaterialTextView factHeader, @NonNull ConstraintLayout factRootContainer,
      @NonNull FrameLayout frameContainer, @NonNull View gradientView,
      @NonNull MaterialTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonExpand = buttonExpand;
    this.factContainer = factContainer;
    this.factHeader = factHeader;
    this.factRootContainer = factRootContainer;
    this.frameContainer = frameContainer;
    this.gradientView = gradientView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent. The optional
    // attach then happens through addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.component_fact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFactBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup first records its ID, so a break leaves id naming the view not found. With
      // only textViewTitle missing, all five earlier checks pass and the last one breaks.
      id = R.id.buttonExpand;
      MaterialTextView buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.factContainer;
      LinearLayout factContainer = ViewBindings.findChildViewById(rootView, id);
      if (factContainer == null) {
        break missingId;
      }

      id = R.id.factHeader;
      MaterialTextView factHeader = ViewBindings.findChildViewById(rootView, id);
      if (factHeader == null) {
        break missingId;
      }

      // Not looked up, so it cannot trigger the missing-view exception.
      ConstraintLayout factRootContainer = (ConstraintLayout) rootView;

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ComponentFactBinding((ConstraintLayout) rootView, buttonExpand, factContainer,
          factHeader, factRootContainer, frameContainer, gradientView, textViewTitle);
    }
    // Reached only by a break; the resource name of the recorded ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
