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
 * Binds layout_related_video: one related video row.
 */
public final class LayoutRelatedVideoBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.oblera.publishing.article.view.AspectRatioFrameLayout relatedVideoImageRoot;

  @NonNull
  public final android.widget.ImageView relatedVideoImage;

  @NonNull
  public final android.widget.TextView relatedVideoDuration;

  @NonNull
  public final android.widget.TextView relatedVideoIsWatched;

  @NonNull
  public final android.widget.TextView relatedVideoSubscriber;

  @NonNull
  public final android.widget.TextView relatedVideoTitle;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView ageLimitComposeView;

  @NonNull
  public final android.widget.TextView relatedVideoInfo;

  private LayoutRelatedVideoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull com.oblera.publishing.article.view.AspectRatioFrameLayout relatedVideoImageRoot,
      @NonNull android.widget.ImageView relatedVideoImage,
      @NonNull android.widget.TextView relatedVideoDuration,
      @NonNull android.widget.TextView relatedVideoIsWatched,
      @NonNull android.widget.TextView relatedVideoSubscriber,
      @NonNull android.widget.TextView relatedVideoTitle,
      @NonNull androidx.compose.ui.platform.ComposeView ageLimitComposeView,
      @NonNull android.widget.TextView relatedVideoInfo) {
    this.rootView = rootView;
    this.relatedVideoImageRoot = relatedVideoImageRoot;
    this.relatedVideoImage = relatedVideoImage;
    this.relatedVideoDuration = relatedVideoDuration;
    this.relatedVideoIsWatched = relatedVideoIsWatched;
    this.relatedVideoSubscriber = relatedVideoSubscriber;
    this.relatedVideoTitle = relatedVideoTitle;
    this.ageLimitComposeView = ageLimitComposeView;
    this.relatedVideoInfo = relatedVideoInfo;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_related_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedVideoBinding bind(@NonNull View rootView) {
    com.oblera.publishing.article.view.AspectRatioFrameLayout relatedVideoImageRoot = ViewBindings.findChildViewById(rootView, R.id.relatedVideoImageRoot);
    if (relatedVideoImageRoot == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoImageRoot));
    }
    android.widget.ImageView relatedVideoImage = ViewBindings.findChildViewById(rootView, R.id.relatedVideoImage);
    if (relatedVideoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoImage));
    }
    android.widget.TextView relatedVideoDuration = ViewBindings.findChildViewById(rootView, R.id.relatedVideoDuration);
    if (relatedVideoDuration == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoDuration));
    }
    android.widget.TextView relatedVideoIsWatched = ViewBindings.findChildViewById(rootView, R.id.relatedVideoIsWatched);
    if (relatedVideoIsWatched == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoIsWatched));
    }
    android.widget.TextView relatedVideoSubscriber = ViewBindings.findChildViewById(rootView, R.id.relatedVideoSubscriber);
    if (relatedVideoSubscriber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoSubscriber));
    }
    android.widget.TextView relatedVideoTitle = ViewBindings.findChildViewById(rootView, R.id.relatedVideoTitle);
    if (relatedVideoTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoTitle));
    }
    androidx.compose.ui.platform.ComposeView ageLimitComposeView = ViewBindings.findChildViewById(rootView, R.id.ageLimitComposeView);
    if (ageLimitComposeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ageLimitComposeView));
    }
    android.widget.TextView relatedVideoInfo = ViewBindings.findChildViewById(rootView, R.id.relatedVideoInfo);
    if (relatedVideoInfo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedVideoInfo));
    }
    return new LayoutRelatedVideoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, relatedVideoImageRoot, relatedVideoImage, relatedVideoDuration, relatedVideoIsWatched, relatedVideoSubscriber, relatedVideoTitle, ageLimitComposeView, relatedVideoInfo);
  }
}
