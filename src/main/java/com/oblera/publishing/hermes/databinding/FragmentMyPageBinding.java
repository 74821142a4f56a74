/*
 * Binds R.layout.fragment_my_page, a FrameLayout root containing a LinearProgressIndicator and a
 * HermesWebView, into final public fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up the two ids in order and returns the holder only when both exist; otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.oblera.publishing.hermes.R;
import com.oblera.publishing.hermes.web.HermesWebView;

public final class FragmentMyPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearProgressIndicator webProgress;

  @NonNull
  public final HermesWebView webView;

  private FragmentMyPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearProgressIndicator webProgress, @NonNull HermesWebView webView) {
    this.rootView = rootView;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.webProgress;
      LinearProgressIndicator webProgress = rootView.findViewById(id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      // The layout must use HermesWebView, or a subclass, for this id, since the result is cast to
      // it on assignment and a plain WebView would throw ClassCastException.
      HermesWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups have succeeded.
      return new FragmentMyPageBinding((FrameLayout) rootView, webProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
