/*
 * Inflates layout_sticky_login_wall and wraps its root, a ComposeView, for the sticky login wall
 * to draw into. Both inflate overloads end in bind, which checks the root and casts it.
 */
package com.oblera.publishing.hermes.stickyloginwall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.oblera.publishing.hermes.R;

/**
 * A view binding class for the layout_sticky_login_wall.xml layout file: its root, the ComposeView
 * that the sticky login wall draws in.
 */
public final class LayoutStickyLoginWallBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private LayoutStickyLoginWallBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickyLoginWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickyLoginWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards. This way the parent still
    // supplies layout parameters while attachToParent alone decides whether the root is attached.
    // A true value for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sticky_login_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickyLoginWallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // If the layout's root is not a ComposeView, the cast throws a ClassCastException.
    return new LayoutStickyLoginWallBinding((ComposeView) rootView);
  }
}
