/*
 * Holds typed references to the permission layout variant that has a logo and a label but no
 * button, plus the root under its own name. Either inflate method feeds the new tree to bind. bind
 * finds the logo, then the label, by id and throws with the resource name of the first one
 * missing.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

public final class LayoutWeatherLocationPermissionDoNotAskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView klartLogo;

  @NonNull
  public final TextView permissionLabel;

  /**
   * Same instance as getRoot(), filled from the root view by cast, not by a search.
   */
  @NonNull
  public final ConstraintLayout weatherPermissionDoNotAskRoot;

  private LayoutWeatherLocationPermissionDoNotAskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView klartLogo, @NonNull TextView permissionLabel,
      @NonNull ConstraintLayout weatherPermissionDoNotAskRoot) {
    this.rootView = rootView;
    this.klartLogo = klartLogo;
    this.permissionLabel = permissionLabel;
    this.weatherPermissionDoNotAskRoot = weatherPermissionDoNotAskRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherLocationPermissionDoNotAskBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherLocationPermissionDoNotAskBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attachToRoot is false; attachment is the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_weather_location_permission_do_not_ask, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherLocationPermissionDoNotAskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Because the label is only looked up after the logo is found, a tree missing both reports
    // klartLogo.
    missingId: {
      id = R.id.klartLogo;
      ImageView klartLogo = rootView.findViewById(id);
      if (klartLogo == null) {
        break missingId;
      }

      id = R.id.permissionLabel;
      TextView permissionLabel = rootView.findViewById(id);
      if (permissionLabel == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout this throws ClassCastException, after both child
      // lookups have already passed.
      ConstraintLayout weatherPermissionDoNotAskRoot = (ConstraintLayout) rootView;

      return new LayoutWeatherLocationPermissionDoNotAskBinding((ConstraintLayout) rootView,
          klartLogo, permissionLabel, weatherPermissionDoNotAskRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
