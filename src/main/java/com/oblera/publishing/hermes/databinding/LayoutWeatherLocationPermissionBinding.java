/*
 * Holds typed references to the location permission layout: a logo image, a Material button, a
 * label, and the root under its own name. Either inflate method builds the tree and passes it to
 * bind. bind finds the three children by id in order and builds the holder only when all exist;
 * otherwise it throws with the first missing id's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.oblera.publishing.hermes.R;

public final class LayoutWeatherLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView klartLogo;

  @NonNull
  public final MaterialButton permissionButton;

  @NonNull
  public final TextView permissionLabel;

  /**
   * Same object as rootView, taken by cast in bind instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout weatherPermissionRoot;

  private LayoutWeatherLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView klartLogo, @NonNull MaterialButton permissionButton,
      @NonNull TextView permissionLabel, @NonNull ConstraintLayout weatherPermissionRoot) {
    this.rootView = rootView;
    this.klartLogo = klartLogo;
    this.permissionButton = permissionButton;
    this.permissionLabel = permissionLabel;
    this.weatherPermissionRoot = weatherPermissionRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachToRoot stays false; addView below
    // attaches the view, so a null parent with attachToParent true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.layout_weather_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherLocationPermissionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The order is klartLogo, permissionButton, permissionLabel; a missing button stops the search
    // before the label is checked.
    missingId: {
      id = R.id.klartLogo;
      ImageView klartLogo = rootView.findViewById(id);
      if (klartLogo == null) {
        break missingId;
      }

      id = R.id.permissionButton;
      // A view with this id of another type throws ClassCastException here, since the generic
      // findViewById casts its result to MaterialButton.
      MaterialButton permissionButton = rootView.findViewById(id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permissionLabel;
      TextView permissionLabel = rootView.findViewById(id);
      if (permissionLabel == null) {
        break missingId;
      }

      ConstraintLayout weatherPermissionRoot = (ConstraintLayout) rootView;

      return new LayoutWeatherLocationPermissionBinding((ConstraintLayout) rootView, klartLogo,
          permissionButton, permissionLabel, weatherPermissionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
