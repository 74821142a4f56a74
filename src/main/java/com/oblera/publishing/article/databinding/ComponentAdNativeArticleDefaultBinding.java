/*
 * Holds the views of the default article native ad layout. inflate inflates the layout and hands
 * its root to bind, or bind can be called on a view inflated elsewhere. bind finds eight children
 * by ID and uses the root as the ninth view. A missing child stops construction with an exception,
 * so every field of a built binding is set.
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
 * The type Component ad native article default binding.
 */
public final class ComponentAdNativeArticleDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final ImageView cogwheel;

  public final TextView consignor;

  public final TextView description;

  public final TextView header;

  public final ImageView icon;

  public final ImageView image;

  public final View line;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot give the same
   * ConstraintLayout.
   */
  public final ConstraintLayout nativeItemView;

  public final TextView title;

  private ComponentAdNativeArticleDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cogwheel, @NonNull TextView consignor, @NonNull TextView description,
                                                 @NonNull TextView header, @NonNull ImageView icon,
                                                 @NonNull ImageView image, @NonNull View line,
                                                 @NonNull ConstraintLayout nativeItemView,
                                                 @NonNull TextView title) {
    this.rootView = rootView;
    this.cogwheel = cogwheel;
    this.consignor = consignor;
    this.description = description;
    this.header = header;
    this.icon = icon;
    this.image = image;
    this.line = line;
    this.nativeItemView = nativeItemView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAdNativeArticleDefaultBinding inflate(
                                                               @NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays detached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentAdNativeArticleDefaultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView below
    // attaches on request. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.component_ad_native_article_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAdNativeArticleDefaultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it holding the first
    // missing child's ID. The order is cogwheel, consignor, description, header, icon, image,
    // line, title, and no child after a gap is searched.
    missingId: {
      id = R.id.cogwheel;
      ImageView cogwheel = rootView.findViewById(id);
      if (cogwheel == null) {
        break missingId;
      }

      id = R.id.consignor;
      TextView consignor = rootView.findViewById(id);
      if (consignor == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout, or a ClassCastException is thrown
      // here.
      ConstraintLayout nativeItemView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ComponentAdNativeArticleDefaultBinding((ConstraintLayout) rootView, cogwheel,
          consignor, description, header, icon, image, line, nativeItemView, title);
    }
    // Reached only by a break. If only title is absent, the message ends with the full resource
    // name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
