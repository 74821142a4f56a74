/*
 * Binds the fragment_tab layout to typed fields: an AppBarLayout, a CollapsingToolbarLayout, a
 * FrameLayout used as the nav host frame, and a TabLayout under a CoordinatorLayout root. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id and fails at the first
 * one that is missing, naming it in the error.
 */
package com.oblera.publishing.hermes.new_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.oblera.publishing.hermes.new_ui.R;

public final class FragmentTabBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final CollapsingToolbarLayout collapsingLayout;

  public final FrameLayout navHostFrame;

  public final TabLayout tabs;

  private FragmentTabBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      CollapsingToolbarLayout collapsingLayout, FrameLayout navHostFrame,
      TabLayout tabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingLayout = collapsingLayout;
    this.navHostFrame = navHostFrame;
    this.tabs = tabs;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentTabBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the parent is never used and the view is
    // inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view separately, so bind always gets the
    // layout's own root and not the parent; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTabBinding bind(View rootView) {
    // id holds the view id that was last looked up, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the error path below, so the lookups run in this order and
    // stop at the first miss.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_frame;
      FrameLayout navHostFrame = rootView.findViewById(id);
      if (navHostFrame == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTabBinding((CoordinatorLayout) rootView, appbar, collapsingLayout,
          navHostFrame, tabs);
    }
    // If, for example, only the tabs view is absent, the three earlier lookups pass, id ends as
    // R.id.tabs, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
