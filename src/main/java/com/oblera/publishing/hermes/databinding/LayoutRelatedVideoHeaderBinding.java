/*
 * Wraps the layout_related_video_header layout, whose root is itself a TextView. The binding
 * therefore holds only that root and does no child lookups.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

import java.util.Objects;

public final class LayoutRelatedVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutRelatedVideoHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_related_video_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedVideoHeaderBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. Any non-null view that is not a TextView
    // fails the cast on the next line instead, since no ID is checked.
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutRelatedVideoHeaderBinding((TextView) rootView);
  }
}
