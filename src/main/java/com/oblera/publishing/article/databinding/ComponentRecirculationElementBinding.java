/*
 * Binds one element of the recirculation list, a ConstraintLayout holding an image and four text
 * views. The inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, and hand the view to bind. bind resolves each child by ID in a fixed order, then builds
 * the binding in one step, so a returned instance has every field set.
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

public final class ComponentRecirculationElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView lead;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  private ComponentRecirculationElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView label, @NonNull TextView lead,
      @NonNull ConstraintLayout root, @NonNull TextView timestamp, @NonNull TextView title) {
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
  public static ComponentRecirculationElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRecirculationElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root, not parent, because attachment is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.component_recirculation_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRecirculationElementBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order image, label, lead, timestamp, title. The first null ends the
    // block with id naming that view, so any later missing views go unreported.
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

      // This cast sits between the lookups. A root that is not a ConstraintLayout gets past the
      // first three checks and then throws ClassCastException here, before timestamp or title is
      // ever checked.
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

      return new ComponentRecirculationElementBinding((ConstraintLayout) rootView, image, label,
          lead, root, timestamp, title);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
