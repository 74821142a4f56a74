/*
 * Wraps the inflated video screen layout, whose root is a ComposeView, so callers get that view
 * typed. Both inflate overloads end in bind, which takes the given view as the root and looks up
 * no children.
 */
package com.oblera.publishing.hermes.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.publishing.hermes.video.R;

/**
 * Binds fragment_video: the video screen's Compose root.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final androidx.compose.ui.platform.ComposeView rootView;

  private FragmentVideoBinding(@NonNull androidx.compose.ui.platform.ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.compose.ui.platform.ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params, then adds the view by hand
    // when asked; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when rootView is not a ComposeView.
    return new FragmentVideoBinding((androidx.compose.ui.platform.ComposeView) rootView);
  }
}
