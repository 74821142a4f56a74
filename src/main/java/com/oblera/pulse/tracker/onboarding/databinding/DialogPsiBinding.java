/*
 * Gives typed access to the views of the dialog_psi layout, so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind. bind looks up each child by ID and builds an immutable holder. The
 * required views are checked in a fixed order, and the first one missing makes bind throw a
 * NullPointerException carrying that ID's resource name. All fields are final and set once in the
 * private constructor, so an instance reflects the hierarchy as it was when bind ran.
 */
package com.oblera.pulse.tracker.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.oblera.pulse.tracker.onboarding.R;

public final class DialogPsiBinding implements ViewBinding {
  /**
   * The hierarchy's top view, returned by getRoot. bind passes the same cast rootView for this
   * field and for the public root field, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable because bind stores whatever findViewById returns without checking it; the same holds
   * for guideline, separator and space.
   */
  @Nullable
  public final View divider;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton psiClose;

  @NonNull
  public final TextView psiContent;

  @NonNull
  public final MaterialButton psiReadMoreButton;

  @NonNull
  public final TextView psiTitle;

  @NonNull
  public final ConstraintLayout root;

  @Nullable
  public final View separator;

  @Nullable
  public final Space space;

  private DialogPsiBinding(@NonNull ConstraintLayout rootView, @Nullable View divider,
      @Nullable Guideline guideline, @NonNull ImageView image, @NonNull LinearLayout indicatorContainer,
      @NonNull ImageView logo, @NonNull MaterialButton psiClose, @NonNull TextView psiContent,
      @NonNull MaterialButton psiReadMoreButton, @NonNull TextView psiTitle,
      @NonNull ConstraintLayout root, @Nullable View separator, @Nullable Space space) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.image = image;
    this.indicatorContainer = indicatorContainer;
    this.logo = logo;
    this.psiClose = psiClose;
    this.psiContent = psiContent;
    this.psiReadMoreButton = psiReadMoreButton;
    this.psiTitle = psiTitle;
    this.root = root;
    this.separator = separator;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPsiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then attaches by hand below. This keeps the return
    // value as the inflated layout itself, since LayoutInflater returns the parent when it
    // attaches.
    View root = inflater.inflate(R.layout.dialog_psi, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, because it is used here directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPsiBinding bind(@NonNull View rootView) {
    // divider, guideline, separator and space are optional; the other views are required.
    int id;
    // Each failed check records the missing ID and breaks out to the shared throw after this
    // block, while success returns from inside it. Checks run in the order image,
    // indicatorContainer, logo, psiClose, psiContent, psiReadMoreButton, psiTitle. For example, if
    // both image and logo are absent, only image is reported.
    missingId: {
      // The optional lookups happen before the required checks and are never tested against null.
      View divider = rootView.findViewById(R.id.divider);
      Guideline guideline = rootView.findViewById(R.id.guideline);
      ImageView image = rootView.findViewById(R.id.image);
      if (image != null) {
        LinearLayout indicatorContainer = rootView.findViewById(R.id.indicatorContainer);
        if (indicatorContainer != null) {
          ImageView logo = rootView.findViewById(R.id.logo);
          if (logo != null) {
            MaterialButton psiClose = rootView.findViewById(R.id.psiClose);
            if (psiClose != null) {
              TextView psiContent = rootView.findViewById(R.id.psiContent);
              if (psiContent != null) {
                MaterialButton psiReadMoreButton = rootView.findViewById(R.id.psiReadMoreButton);
                if (psiReadMoreButton != null) {
                  TextView psiTitle = rootView.findViewById(R.id.psiTitle);
                  if (psiTitle != null) {
                    // The same view object as rootView, kept again as the public root field.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    View separator = rootView.findViewById(R.id.separator);
                    Space space = rootView.findViewById(R.id.space);
                    return new DialogPsiBinding((ConstraintLayout) rootView, divider,
                        guideline, image, indicatorContainer, logo, psiClose, psiContent,
                        psiReadMoreButton, psiTitle, root, separator, space);
                  }
                  id = R.id.psiTitle;
                  break missingId;
                }
                id = R.id.psiReadMoreButton;
                break missingId;
              }
              id = R.id.psiContent;
              break missingId;
            }
            id = R.id.psiClose;
            break missingId;
          }
          id = R.id.logo;
          break missingId;
        }
        id = R.id.indicatorContainer;
        break missingId;
      }
      id = R.id.image;
    }
    // getResourceName returns the full name, in the form package:id/entry, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
