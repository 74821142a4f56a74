/*
 * Binds the views of the push_screen layout, including a ComposeView, two text views, two buttons
 * and an indicator container, to typed fields. Both inflate overloads inflate the layout and then
 * call bind, and bind can also be called on an existing root. bind checks the children in a fixed
 * order and throws on the first missing one. Every public field is therefore non-null once an
 * instance exists.
 */
package com.oblera.publishing.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.onboarding.R;

public final class PushScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialButton goToPushes;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton skip;

  private PushScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull MaterialTextView description, @NonNull MaterialButton goToPushes,
      @NonNull MaterialTextView header, @NonNull LinearLayout indicatorContainer,
      @NonNull ConstraintLayout root, @NonNull MaterialButton skip) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.description = description;
    this.goToPushes = goToPushes;
    this.header = header;
    this.indicatorContainer = indicatorContainer;
    this.root = root;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only lends layout params. The view is then added
    // explicitly when attachToParent is true, which requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.push_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order composeView, description, goToPushes, header, indicatorContainer,
    // skip. If both header and skip are missing, only header is reported, since the block breaks
    // at the first null.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goToPushes;
      MaterialButton goToPushes = ViewBindings.findChildViewById(rootView, id);
      if (goToPushes == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It is reached
      // only after the first five lookups succeed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new PushScreenBinding((ConstraintLayout) rootView, composeView, description,
          goToPushes, header, indicatorContainer, root, skip);
    }
    // id still holds the failed lookup, so getResourceName turns it into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
