/*
 * Binds the pause ad's three views, the ad container, the close button and the resume button, to
 * fields so callers reach them without lookups. inflate puts the layout into a given parent and
 * binds from that parent. bind looks up each view under a root and fails at once if one is absent.
 */
package com.oblera.publishing.hermes.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.publishing.hermes.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ViewPauseAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button resumePlayingButton;

  private ViewPauseAdBinding(@NonNull View rootView, @NonNull FrameLayout adViewContainer,
      @NonNull ImageButton closeButton, @NonNull Button resumePlayingButton) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.closeButton = closeButton;
    this.resumePlayingButton = resumePlayingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPauseAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pause_ad, parent);
    // The two-argument inflate attaches the layout to parent, so the parent itself becomes the
    // binding's root.
    return bind(parent);
  }

  @NonNull
  public static ViewPauseAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that on a break it names the missing view. When the close
      // button is absent, the message names R.id.closeButton, and only the first missing view in
      // this order is reported.
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.resumePlayingButton;
      Button resumePlayingButton = ViewBindings.findChildViewById(rootView, id);
      if (resumePlayingButton == null) {
        break missingId;
      }

      return new ViewPauseAdBinding(rootView, adViewContainer, closeButton, resumePlayingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
