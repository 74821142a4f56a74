/*
 * Holds typed references to the weather loading layout: a text label, a circular progress
 * indicator, and the root itself under a second name. Inflation creates the tree, and bind
 * resolves the two children by id in that order, reporting the first absent one by its resource
 * name.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oblera.publishing.hermes.R;

public final class LayoutWeatherLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Same instance as getRoot(); it is never searched for, only cast from the root view.
   */
  @NonNull
  public final ConstraintLayout weatherLoadingRoot;

  private LayoutWeatherLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull CircularProgressIndicator progress, @NonNull ConstraintLayout weatherLoadingRoot) {
    this.rootView = rootView;
    this.label = label;
    this.progress = progress;
    this.weatherLoadingRoot = weatherLoadingRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only informs layout params; attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_weather_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherLoadingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // If label is missing, progress is never looked up, so the message names label even when both
    // are absent.
    missingId: {
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by id; a root of another type throws
      // ClassCastException here, after both lookups have passed.
      ConstraintLayout weatherLoadingRoot = (ConstraintLayout) rootView;

      return new LayoutWeatherLoadingBinding((ConstraintLayout) rootView, label, progress,
          weatherLoadingRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
