/*
 * Binds R.layout.fragment_newsfeed_web, a FrameLayout root, into a holder for an included progress
 * layout, a SwipeRefreshLayout, a LinearProgressIndicator and a HermesWebView. The inflate
 * overloads build the tree and call bind. bind checks the four ids in order, wraps the
 * progressLayout view in its own LayoutProgressBinding and builds the holder, or throws a
 * NullPointerException naming the first id not found.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oblera.publishing.hermes.R;
import com.oblera.publishing.hermes.web.HermesWebView;

public final class FragmentNewsfeedWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, so callers reach the included layout's children through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final LinearProgressIndicator webFrontRefreshProgress;

  @NonNull
  public final HermesWebView webView;

  private FragmentNewsfeedWebBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutProgressBinding progressLayout, @NonNull SwipeRefreshLayout swipeRefresher,
      @NonNull LinearProgressIndicator webFrontRefreshProgress, @NonNull HermesWebView webView) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.swipeRefresher = swipeRefresher;
    this.webFrontRefreshProgress = webFrontRefreshProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsfeedWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsfeedWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_newsfeed_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsfeedWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressLayout;
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      // Built before the other three lookups, so this nested bind runs even when swipeRefresher,
      // webFrontRefreshProgress or webView turns out to be missing afterwards.
      LayoutProgressBinding binding_progressLayout = LayoutProgressBinding.bind(progressLayout);

      id = R.id.swipeRefresher;
      SwipeRefreshLayout swipeRefresher = rootView.findViewById(id);
      if (swipeRefresher == null) {
        break missingId;
      }

      id = R.id.webFrontRefreshProgress;
      LinearProgressIndicator webFrontRefreshProgress = rootView.findViewById(id);
      if (webFrontRefreshProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      // Cast to HermesWebView on assignment, so the layout must use that class or a subclass for
      // this id.
      HermesWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentNewsfeedWebBinding((FrameLayout) rootView, binding_progressLayout,
          swipeRefresher, webFrontRefreshProgress, webView);
    }
    // For example, a tree that lacks only the web view yields a message ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
