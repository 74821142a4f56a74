/*
 * Turns an inflated overlay layout into a typed holder: bind looks up the one required child by
 * ID, wraps it with that child's own binding, and keeps the root, which must be an
 * AspectRatioFrameLayout or the cast in bind throws a ClassCastException.
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.playback.R;

public final class GeoblockOverlayViewBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final GeoblockContentViewBinding geoblockContentView;

  private GeoblockOverlayViewBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull GeoblockContentViewBinding geoblockContentView) {
    this.rootView = rootView;
    this.geoblockContentView = geoblockContentView;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockOverlayViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return while id still holds the ID that was
    // searched, so the error below can name its resource.
    missingId: {
      id = R.id.geoblockContentView;
      View geoblockContentView = rootView.findViewById(id);
      if (geoblockContentView == null) {
        break missingId;
      }

      return new GeoblockOverlayViewBinding((AspectRatioFrameLayout) rootView,
          GeoblockContentViewBinding.bind(geoblockContentView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
