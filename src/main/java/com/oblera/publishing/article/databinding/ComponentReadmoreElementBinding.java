/*
 * Holds the views of one read-more entry: an image, a label, a lead, a timestamp and a title under
 * a ConstraintLayout root. inflate builds it detached, attaches it to a parent on request and
 * calls bind. bind looks up the five children by ID and throws on the first one missing.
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

/**
 * The type Component readmore element binding.
 */
public final class ComponentReadmoreElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView label;

  public final TextView lead;

  /**
   * Same object as rootView and getRoot; bind sets it from the root itself.
   */
  public final ConstraintLayout root;

  public final TextView timestamp;

  public final TextView title;

  private ComponentReadmoreElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView label, @NonNull TextView lead,
                                          @NonNull ConstraintLayout root,
      @NonNull TextView timestamp, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.lead = lead;
    this.root = root;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentReadmoreElementBinding inflate(
                                                        @NonNull LayoutInflater inflater) {
    // With no parent the view is returned detached, for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentReadmoreElementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does that and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.component_readmore_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentReadmoreElementBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, label, lead, timestamp, title. id is updated before each search, so a
    // break leaves the first missing ID; if only timestamp is absent, the error names timestamp.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lead;
      TextView lead = rootView.findViewById(id);
      if (lead == null) {
        break missingId;
      }

      // The root cast comes between the lead and timestamp checks, so a root that is not a
      // ConstraintLayout throws ClassCastException even when timestamp or title is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ComponentReadmoreElementBinding((ConstraintLayout) rootView, image, label, lead,
          root, timestamp, title);
    }
    // Reached only by a break; the message reports the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
