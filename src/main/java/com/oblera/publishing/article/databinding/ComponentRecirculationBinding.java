/*
 * Wraps the recirculation layout, whose root is a LinearLayout, and exposes its article list
 * container and its label as typed fields. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and then pass the view to bind. bind looks
 * up each required child by ID and throws on the first one it cannot find.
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

public final class ComponentRecirculationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleList;

  @NonNull
  public final TextView recirculationLabel;

  /**
   * Holds the same LinearLayout as rootView, because both come from the view given to bind.
   */
  @NonNull
  public final LinearLayout root;

  private ComponentRecirculationBinding(@NonNull LinearLayout rootView,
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
  public static ComponentRecirculationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRecirculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply the layout params, and the call returns the layout's
    // own root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.component_recirculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRecirculationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID it was
    // seeking, so the code after the block names the missing view. Lookups run in field order, so
    // only the first missing view is reported.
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

      LinearLayout root = (LinearLayout) rootView;

      return new ComponentRecirculationBinding((LinearLayout) rootView, articleList,
          recirculationLabel, root);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
