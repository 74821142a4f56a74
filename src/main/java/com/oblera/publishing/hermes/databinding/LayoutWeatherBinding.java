/*
 * Binds the layout_weather tree: a ConstraintLayout root holding the ImageView klartLogo, the
 * MaterialButton location and the RecyclerView recycler. Inflation delegates to bind, which looks
 * up those three children in order and throws naming the first one missing. weatherLayoutRoot is
 * not looked up; it is the root itself, so the holder exposes one view under two fields.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.oblera.publishing.hermes.R;

public final class LayoutWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView klartLogo;

  @NonNull
  public final MaterialButton location;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView; bind takes it from the cast root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout weatherLayoutRoot;

  private LayoutWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView klartLogo,
      @NonNull MaterialButton location, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout weatherLayoutRoot) {
    this.rootView = rootView;
    this.klartLogo = klartLogo;
    this.location = location;
    this.recycler = recycler;
    this.weatherLayoutRoot = weatherLayoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attachToParent true also needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.layout_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeatherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.klartLogo;
      ImageView klartLogo = rootView.findViewById(id);
      if (klartLogo == null) {
        break missingId;
      }

      id = R.id.location;
      MaterialButton location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // No findViewById or null check is made here, since the root is the view itself; a root that
      // is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout weatherLayoutRoot = (ConstraintLayout) rootView;

      return new LayoutWeatherBinding((ConstraintLayout) rootView, klartLogo, location, recycler,
          weatherLayoutRoot);
    }
    // Only klartLogo, location or recycler can be named here, because weatherLayoutRoot never
    // reaches a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
