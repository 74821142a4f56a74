/*
 * Holds typed references to the full-forecast layout's info label and its Material button under a
 * ConstraintLayout root. Inflation produces the tree, and bind resolves both children by id,
 * throwing with the missing id's resource name when either is absent.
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

import com.google.android.material.button.MaterialButton;
import com.oblera.publishing.hermes.R;

public final class LayoutWeatherFullForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final MaterialButton klartButton;

  private LayoutWeatherFullForecastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info,
      @NonNull MaterialButton klartButton) {
    this.rootView = rootView;
    this.info = info;
    this.klartButton = klartButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherFullForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherFullForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it is attached by addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_weather_full_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherFullForecastBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.klartButton;
      // findViewById is generic, so a view with this id that is not a MaterialButton causes
      // ClassCastException at this assignment rather than a null result.
      MaterialButton klartButton = rootView.findViewById(id);
      if (klartButton == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new LayoutWeatherFullForecastBinding((ConstraintLayout) rootView, info, klartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
