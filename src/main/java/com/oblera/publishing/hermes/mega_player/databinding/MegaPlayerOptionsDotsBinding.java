/*
 * Gives typed access to the inflated mega_player_options_dots layout, a single ImageView.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import com.oblera.publishing.hermes.mega_player.R;

/**
 * Holds the views of mega_player_options_dots, whose root is the only view.
 */
public final class MegaPlayerOptionsDotsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Holds the same object as the root, since bind passes the root view for both.
   */
  @NonNull
  public final ImageView megaPlayerOptionsDots;

  private MegaPlayerOptionsDotsBinding(@NonNull ImageView rootView, @NonNull ImageView megaPlayerOptionsDots) {
    this.rootView = rootView;
    this.megaPlayerOptionsDots = megaPlayerOptionsDots;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MegaPlayerOptionsDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the returned view is the ImageView and not the parent. Attaching is done
   * afterwards only when requested, and needs a non-null parent.
   */
  @NonNull
  public static MegaPlayerOptionsDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mega_player_options_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MegaPlayerOptionsDotsBinding bind(@NonNull View rootView) {
    // Guards against Java callers that pass null despite @NonNull, naming the argument in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // One cast of one view serves both fields; a root of another type fails here with
    // ClassCastException.
    return new MegaPlayerOptionsDotsBinding((ImageView) rootView, (ImageView) rootView);
  }
}
