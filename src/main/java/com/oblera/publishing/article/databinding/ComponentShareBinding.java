/*
 * Binds the share layout, which has no children looked up by ID, so the binding holds only its
 * FrameLayout root. The inflate overloads inflate the layout detached, optionally add it to the
 * parent, and then call bind, which only checks the root and casts it.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

public final class ComponentShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ComponentShareBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentShareBinding bind(@NonNull View rootView) {
    // No findViewById call runs here that would fail on null, and casting null succeeds, so
    // without this check a null root would produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    return new ComponentShareBinding((FrameLayout) rootView);
  }
}
