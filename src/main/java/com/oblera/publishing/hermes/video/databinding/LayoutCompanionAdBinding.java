/*
 * Gives typed access to the companion ad slot's views: the root frame, the frame that hosts the
 * ad, the text label and the cogwheel icon. Both inflate overloads end in bind, which finds each
 * child by id and throws if one is absent, so a binding that was built holds every view.
 */
package com.oblera.publishing.hermes.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.publishing.hermes.video.R;

/**
 * Binds layout_companion_ad: the companion ad slot under the player.
 */
public final class LayoutCompanionAdBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Not a child: bind sets it to the root itself, so it and getRoot() return the same FrameLayout.
   */
  @NonNull
  public final android.widget.FrameLayout companionAdContainer;

  @NonNull
  public final android.widget.FrameLayout companionAd;

  @NonNull
  public final android.widget.TextView annonsLabel;

  @NonNull
  public final android.widget.ImageView cogwheel;

  private LayoutCompanionAdBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.widget.FrameLayout companionAdContainer,
      @NonNull android.widget.FrameLayout companionAd,
      @NonNull android.widget.TextView annonsLabel,
      @NonNull android.widget.ImageView cogwheel) {
    this.rootView = rootView;
    this.companionAdContainer = companionAdContainer;
    this.companionAd = companionAd;
    this.annonsLabel = annonsLabel;
    this.cogwheel = cogwheel;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanionAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_companion_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanionAdBinding bind(@NonNull View rootView) {
    // The root doubles as the container; a root that is not a FrameLayout throws
    // ClassCastException here, before any lookup.
    android.widget.FrameLayout companionAdContainer = (android.widget.FrameLayout) rootView;
    // Lookups run in this order and stop at the first miss, so when several views are absent the
    // exception names the earliest of companionAd, annonsLabel and cogwheel.
    android.widget.FrameLayout companionAd = ViewBindings.findChildViewById(rootView, R.id.companionAd);
    if (companionAd == null) {
      // The message carries the full resource name of the missing id, in the form package:id/name.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.companionAd));
    }
    android.widget.TextView annonsLabel = ViewBindings.findChildViewById(rootView, R.id.annonsLabel);
    if (annonsLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.annonsLabel));
    }
    android.widget.ImageView cogwheel = ViewBindings.findChildViewById(rootView, R.id.cogwheel);
    if (cogwheel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cogwheel));
    }
    return new LayoutCompanionAdBinding((android.widget.FrameLayout) rootView, companionAdContainer, companionAd, annonsLabel, cogwheel);
  }
}
