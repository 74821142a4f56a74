/*
 * Holds the views of the read-more layout: a label and a LinearLayout list of articles under a
 * LinearLayout root. inflate builds the layout unattached, adds it to a parent on request and
 * passes the root to bind, which requires both children by ID.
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

import com.oblera.publishing.article.R;

/**
 * The type Component readmore binding.
 */
public final class ComponentReadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final LinearLayout articleList;

  public final TextView recirculationLabel;

  /**
   * Same object as rootView; bind assigns the cast root instead of looking it up.
   */
  public final LinearLayout root;

  private ComponentReadmoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articleList, @NonNull TextView recirculationLabel,
                                   @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.recirculationLabel = recirculationLabel;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentReadmoreBinding inflate(
                                                 @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentReadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws.
    View root = inflater.inflate(R.layout.component_readmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentReadmoreBinding bind(@NonNull View rootView) {
    int id;
    // articleList is checked before recirculationLabel. id keeps the ID being searched, so a break
    // reports the first absent one.
    missingId: {
      id = R.id.articleList;
      LinearLayout articleList = rootView.findViewById(id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.recirculationLabel;
      TextView recirculationLabel = rootView.findViewById(id);
      if (recirculationLabel == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or a ClassCastException is thrown.
      LinearLayout root = (LinearLayout) rootView;

      return new ComponentReadmoreBinding((LinearLayout) rootView, articleList, recirculationLabel,
          root);
    }
    // Builds the message from the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
