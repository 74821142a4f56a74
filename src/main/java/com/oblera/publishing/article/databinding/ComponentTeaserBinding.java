/*
 * Binds the teaser layout, a ConstraintLayout holding an author label, a title, a paywall logo
 * image and a plain view named line. The inflate overloads inflate the layout detached, optionally
 * add it to the parent, and pass the view to bind. bind resolves the four children in a fixed
 * order and throws on the first one missing.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

public final class ComponentTeaserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorLabel;

  /**
   * Typed as plain View, so any view type carrying this ID satisfies the lookup. The typed
   * children throw ClassCastException on a type mismatch.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView paywallLogo;

  @NonNull
  public final TextView textViewTitle;

  private ComponentTeaserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorLabel,
      @NonNull View line, @NonNull ImageView paywallLogo, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.authorLabel = authorLabel;
    this.line = line;
    this.paywallLogo = paywallLogo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTeaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTeaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout itself instead of parent, which bind requires.
    View root = inflater.inflate(R.layout.component_teaser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTeaserBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is authorLabel, line, paywallLogo, textViewTitle. Only the first missing view
    // is reported, because the break leaves id set to its ID.
    missingId: {
      id = R.id.authorLabel;
      TextView authorLabel = rootView.findViewById(id);
      if (authorLabel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paywallLogo;
      ImageView paywallLogo = rootView.findViewById(id);
      if (paywallLogo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so missing views are reported before a
      // wrong root type.
      return new ComponentTeaserBinding((ConstraintLayout) rootView, authorLabel, line,
          paywallLogo, textViewTitle);
    }
    // Converts the failing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
