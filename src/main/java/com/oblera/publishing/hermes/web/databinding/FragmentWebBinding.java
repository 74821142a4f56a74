/*
 * Binds the web screen's layout so that callers reach its views as typed, non-null fields. inflate
 * builds the layout without attaching it during inflation and passes the root to bind. bind looks
 * up each required view by id in turn and stops at the first one missing. The root must be a
 * FrameLayout, since bind casts it.
 */
package com.oblera.publishing.hermes.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oblera.publishing.hermes.component.ErrorView;
import com.oblera.publishing.hermes.web.HermesWebView;
import com.oblera.publishing.hermes.web.R;

/**
 * Holds the views of R.layout.fragment_web that the web screen looks up.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final View fullscreenStatusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  @NonNull
  public final LinearProgressIndicator webProgress;

  @NonNull
  public final HermesWebView webView;

  private FragmentWebBinding(@NonNull FrameLayout rootView, @NonNull ErrorView errorView,
      @NonNull View fullscreenStatusBar, @NonNull SwipeRefreshLayout swipeRefresher,
      @NonNull LinearProgressIndicator webProgress, @NonNull HermesWebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fullscreenStatusBar = fullscreenStatusBar;
    this.swipeRefresher = swipeRefresher;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so after a break it names the first missing view. For
    // example, with no swipeRefresher view, that id is reported even though errorView and
    // fullscreenStatusBar were found.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.fullscreenStatusBar;
      View fullscreenStatusBar = rootView.findViewById(id);
      if (fullscreenStatusBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresher;
      SwipeRefreshLayout swipeRefresher = rootView.findViewById(id);
      if (swipeRefresher == null) {
        break missingId;
      }

      id = R.id.webProgress;
      LinearProgressIndicator webProgress = rootView.findViewById(id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      HermesWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding((FrameLayout) rootView, errorView, fullscreenStatusBar,
          swipeRefresher, webProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, so a layout without a required view
    // fails here rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
