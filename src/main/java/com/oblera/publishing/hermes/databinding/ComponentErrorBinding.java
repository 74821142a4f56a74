/*
 * Gives typed access to the image, message text and refresh button of the component_error layout.
 * inflate creates the view tree and passes its root to bind, which resolves the three children in
 * a fixed order, fails on the first one absent and requires the root to be a LinearLayout.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.R;

public final class ComponentErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image keeps the emptyImage ID, the same ID the component_empty binding looks up.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialButton refresh;

  private ComponentErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull MaterialTextView errorText, @NonNull MaterialButton refresh) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.errorText = errorText;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's own view, not parent.
    View root = inflater.inflate(R.layout.component_error, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Example: if both earlier views exist but the button does not, id becomes R.id.refresh and
      // the exception below names it.
      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      return new ComponentErrorBinding((LinearLayout) rootView, emptyImage, errorText, refresh);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
