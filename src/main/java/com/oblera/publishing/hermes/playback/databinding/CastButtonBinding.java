/*
 * Gives typed access to the cast_button layout; both inflate overloads inflate it and hand the
 * view to bind, which casts it into both fields.
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.playback.R;

/**
 * Binds cast_button, whose root is the MediaRouteButton itself.
 */
public final class CastButtonBinding implements ViewBinding {
  @NonNull
  private final MediaRouteButton rootView;

  @NonNull
  public final MediaRouteButton castButton;

  private CastButtonBinding(@NonNull MediaRouteButton rootView,
      @NonNull MediaRouteButton castButton) {
    this.rootView = rootView;
    this.castButton = castButton;
  }

  @Override
  @NonNull
  public MediaRouteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CastButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params while leaving attaching up to the caller.
    View root = inflater.inflate(R.layout.cast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastButtonBinding bind(@NonNull View rootView) {
    // A null view fails here with a named NullPointerException rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is cast directly, so a layout whose root is another view type throws
    // ClassCastException.
    MediaRouteButton castButton = (MediaRouteButton) rootView;
    return new CastButtonBinding((MediaRouteButton) rootView, castButton);
  }
}
