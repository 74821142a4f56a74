/*
 * Gives typed access to the four children of the layout_bookmark tree under a ConstraintLayout
 * root: the ImageViews bookmark and picture and the TextViews created and title. Either inflate
 * overload builds the tree and passes it to bind. bind resolves the children in the order
 * bookmark, created, picture, title and throws at the first one missing, so callers get either a
 * complete holder or an exception.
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

public final class LayoutBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final TextView created;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView title;

  private LayoutBookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookmark,
      @NonNull TextView created, @NonNull ImageView picture, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.created = created;
    this.picture = picture;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached yet; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookmarkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.bookmark;
      ImageView bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = rootView.findViewById(id);
      if (created == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new LayoutBookmarkBinding((ConstraintLayout) rootView, bookmark, created, picture,
          title);
    }
    // Example: if created is absent, id still holds R.id.created after the break, so the message
    // ends with a name of the form package:id/created, and picture and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
