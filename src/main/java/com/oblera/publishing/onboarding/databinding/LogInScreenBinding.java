/*
 * Binds the views of the log_in_screen layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. A caller that already has an inflated root
 * can call bind directly. bind looks up each required child by id and throws on the first one it
 * cannot find. As a result, a binding object exists only when every field holds a view.
 */
package com.oblera.publishing.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.oblera.publishing.onboarding.R;

public final class LogInScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MaterialButton logIn;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton skip;

  private LogInScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull MaterialButton logIn,
      @NonNull ConstraintLayout root, @NonNull MaterialButton skip) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.logIn = logIn;
    this.root = root;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogInScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogInScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params. The view is added by hand below. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.log_in_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogInScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.logIn;
      MaterialButton logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      // It runs only after the first two lookups succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new LogInScreenBinding((ConstraintLayout) rootView, indicatorContainer, logIn, root,
          skip);
    }
    // Reached only through a break. At that point id holds the lookup that returned null. For
    // example, if indicatorContainer and logIn are found but skip is not, the message names
    // R.id.skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
