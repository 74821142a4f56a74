/*
 * Binds the layout_drawer layout, whose root view is itself the NavigationView, so getRoot and
 * navView refer to the same object.
 */
package com.oblera.publishing.hermes.new_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.oblera.publishing.hermes.new_ui.R;

public final class LayoutDrawerBinding implements ViewBinding {
  private final NavigationView rootView;

  public final NavigationView navView;

  private LayoutDrawerBinding(NavigationView rootView, NavigationView navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  public NavigationView getRoot() {
    return rootView;
  }

  public static LayoutDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so bind always receives the inflated
    // NavigationView itself.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDrawerBinding bind(View rootView) {
    // No lookup by id happens here; a null root is rejected explicitly, and a root that is not a
    // NavigationView fails with ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // navView is the root view cast to NavigationView, not a child found by id.
    NavigationView navView = (NavigationView) rootView;

    return new LayoutDrawerBinding((NavigationView) rootView, navView);
  }
}
