/*
 * Wraps the inflated fragment_mega_player layout, whose root is a ComposeView, for typed access.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.compose.ui.platform.ComposeView;
import com.oblera.publishing.hermes.mega_player.R;

/**
 * Holds the views of fragment_mega_player, whose root is the only view.
 */
public final class FragmentMegaPlayerBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentMegaPlayerBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMegaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout's root and not the parent, then
   * adds it afterwards when asked; a null parent with attachToParent true throws.
   */
  @NonNull
  public static FragmentMegaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mega_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMegaPlayerBinding bind(@NonNull View rootView) {
    // @NonNull does not stop Java callers from passing null, so this check makes the failure name
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ComposeView.
    return new FragmentMegaPlayerBinding((ComposeView) rootView);
  }
}
