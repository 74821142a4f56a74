/*
 * Binds the video paywall layout, whose root is an ExoPlayer AspectRatioFrameLayout containing one
 * required image. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and pass the view to bind. bind finds the image by ID, then casts the root.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.oblera.publishing.article.R;

public final class ComponentVideoPaywallBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView image;

  private ComponentVideoPaywallBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVideoPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVideoPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_video_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVideoPaywallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, the block exits with id set to this ID.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // A root that is not an AspectRatioFrameLayout throws ClassCastException here, after the
      // image lookup succeeds.
      return new ComponentVideoPaywallBinding((AspectRatioFrameLayout) rootView, image);
    }
    // Resolves the missing ID to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
