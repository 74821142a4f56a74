/*
 * Holds typed references to the views of the weather error layout: a logo image, a label and a
 * refresh button, plus the root itself. Inflation passes the new tree to bind, which resolves each
 * child by id and fails fast with the resource name of the first absent id.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

public final class LayoutWeatherErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView klartLogo;

  @NonNull
  public final TextView permissionLabel;

  @NonNull
  public final Button refreshButton;

  /**
   * Same object as the root view, exposed under its own name; bind takes it from rootView directly
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout weatherErrorRoot;

  private LayoutWeatherErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView klartLogo, @NonNull TextView permissionLabel,
      @NonNull Button refreshButton, @NonNull ConstraintLayout weatherErrorRoot) {
    this.rootView = rootView;
    this.klartLogo = klartLogo;
    this.permissionLabel = permissionLabel;
    this.refreshButton = refreshButton;
    this.weatherErrorRoot = weatherErrorRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; the addView below does the attaching, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_weather_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherErrorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Checks klartLogo, then permissionLabel, then refreshButton; for example, if both the label
    // and the button are absent, only permissionLabel is reported.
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

      id = R.id.refreshButton;
      Button refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      // No lookup is done for the root, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout weatherErrorRoot = (ConstraintLayout) rootView;

      return new LayoutWeatherErrorBinding((ConstraintLayout) rootView, klartLogo, permissionLabel,
          refreshButton, weatherErrorRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
