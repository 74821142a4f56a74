/*
 * Gives typed access to the inflated mega_player_player_view layout, a single media3 PlayerView.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.media3.ui.PlayerView;
import com.oblera.publishing.hermes.mega_player.R;

/**
 * Holds the views of mega_player_player_view, whose root is the only view.
 */
public final class MegaPlayerPlayerViewBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  /**
   * Same object as the root, since bind passes the root view for both; code may use either.
   */
  @NonNull
  public final PlayerView playerView;

  private MegaPlayerPlayerViewBinding(@NonNull PlayerView rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes in the file are not turned into
   * layout params.
   */
  @NonNull
  public static MegaPlayerPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MegaPlayerPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the PlayerView; the manual addView follows
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.mega_player_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MegaPlayerPlayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a PlayerView fails with ClassCastException.
    return new MegaPlayerPlayerViewBinding((PlayerView) rootView, (PlayerView) rootView);
  }
}
