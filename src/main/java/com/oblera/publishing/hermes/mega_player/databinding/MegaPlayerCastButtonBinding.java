/*
 * Gives typed access to the inflated mega_player_cast_button layout, whose root is a
 * MediaRouteButton.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.mediarouter.app.MediaRouteButton;
import com.oblera.publishing.hermes.mega_player.R;

/**
 * Holds the views of mega_player_cast_button, whose root is the only view.
 */
public final class MegaPlayerCastButtonBinding implements ViewBinding {
  @NonNull
  private final MediaRouteButton rootView;

  private MegaPlayerCastButtonBinding(@NonNull MediaRouteButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaRouteButton getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params.
   */
  @NonNull
  public static MegaPlayerCastButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false returns the layout's root rather than the parent. It is added by
   * hand only when attachToParent is set, and then parent must not be null.
   */
  @NonNull
  public static MegaPlayerCastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mega_player_cast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MegaPlayerCastButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException if the layout's root is another view type.
    return new MegaPlayerCastButtonBinding((MediaRouteButton) rootView);
  }
}
