/*
 * Binds the upcoming_asset_view layout, whose root must be a ComposeView, and exposes that root
 * through getRoot().
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.playback.R;

public final class UpcomingAssetViewBinding implements ViewBinding {
  private final ComposeView rootView;

  private UpcomingAssetViewBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static UpcomingAssetViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpcomingAssetViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
    // while attachment is done by hand below. When attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.upcoming_asset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpcomingAssetViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the inflated or passed root is not a ComposeView.
    return new UpcomingAssetViewBinding((ComposeView) rootView);
  }
}
