/*
 * Binds the tags layout, a LinearLayout root holding a label and a Material ChipGroup. Both
 * inflate overloads inflate the layout detached, optionally add it to the parent, and pass the
 * view to bind. bind checks the root type before any lookup, then requires the label and the chip
 * group by ID.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.oblera.publishing.article.R;

public final class ComponentTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, both taken from the view passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final ChipGroup tagsList;

  private ComponentTagsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tagsLabel, @NonNull ChipGroup tagsList) {
    this.rootView = rootView;
    this.root = root;
    this.tagsLabel = tagsLabel;
    this.tagsList = tagsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast runs first, so a root that is not a LinearLayout throws
      // ClassCastException before any ID is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tagsLabel;
      TextView tagsLabel = rootView.findViewById(id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.tagsList;
      // findViewById is generic, so the result is cast to ChipGroup on assignment. A view with
      // this ID of another type throws ClassCastException rather than reaching the null check.
      ChipGroup tagsList = rootView.findViewById(id);
      if (tagsList == null) {
        break missingId;
      }

      return new ComponentTagsBinding((LinearLayout) rootView, root, tagsLabel, tagsList);
    }
    // Reached only when one of the two lookups returned null. id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
