/*
 * Wraps an inflated component_tts_small layout whose root is a ComposeView; inflate inflates the
 * layout and then calls bind, while bind wraps a view that already exists.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

public final class ComponentTtsSmallBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ComponentTtsSmallBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTtsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTtsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, and attaching by hand keeps the returned
    // view the inflated root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.component_tts_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTtsSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ComponentTtsSmallBinding((ComposeView) rootView);
  }
}
