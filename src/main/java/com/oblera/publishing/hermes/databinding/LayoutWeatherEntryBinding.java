/*
 * Holds typed references to the views of one weather entry layout: an hour label, a symbol image
 * and a temperature label under a ConstraintLayout root. Either inflate method builds the view
 * tree and hands it to bind. bind looks up each child by id and builds the holder, so callers get
 * ready references without their own lookups.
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

public final class LayoutWeatherEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final TextView temperature;

  private LayoutWeatherEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hour,
      @NonNull ImageView symbol, @NonNull TextView temperature) {
    this.rootView = rootView;
    this.hour = hour;
    this.symbol = symbol;
    this.temperature = temperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the addView below does
    // the attaching; attachToParent may be true only with a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_weather_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherEntryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Lookups run in the order hour, symbol, temperature, and the first one that returns null
    // breaks out, so only that id reaches the error message even if later ones are missing too.
    missingId: {
      id = R.id.hour;
      TextView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.symbol;
      ImageView symbol = rootView.findViewById(id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked at run time, so a layout whose root is another
      // type throws ClassCastException here instead of the missing-view error.
      return new LayoutWeatherEntryBinding((ConstraintLayout) rootView, hour, symbol, temperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
