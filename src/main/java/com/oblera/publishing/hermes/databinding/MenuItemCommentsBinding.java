/*
 * Holds typed references to a comments menu item: a plain overlay view, an icon and a text label
 * under a ConstraintLayout root. Either inflate method creates the tree and passes it to bind.
 * bind resolves the three children by id and throws with the missing id's resource name if any is
 * absent.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

public final class MenuItemCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentText;

  private MenuItemCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull View clickOverlay,
      @NonNull ImageView commentIcon, @NonNull TextView commentText) {
    this.rootView = rootView;
    this.clickOverlay = clickOverlay;
    this.commentIcon = commentIcon;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below attaches
    // the view and is called on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCommentsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The lookup order is clickOverlay, commentIcon, commentText; the first null ends the search
    // and decides which id is reported.
    missingId: {
      id = R.id.clickOverlay;
      View clickOverlay = rootView.findViewById(id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.commentIcon;
      ImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      return new MenuItemCommentsBinding((ConstraintLayout) rootView, clickOverlay, commentIcon,
          commentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
