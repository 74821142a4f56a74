package com.oblera.publishing.hermes.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.feature.R;

/**
 * A view binding class for the component_follow_topic.xml layout file.
 *
 * <p>This class implements the ViewBinding interface and provides a type-safe reference to the view components in the
 * layout file. This simplifies the way views are accessed and interacted with in the Android UI, particularly when
 * dealing with complex layouts.
 *
 * <p>The class contains references to the ConstraintLayout root view, ImageView image, MaterialTextView text, and
 * MaterialSwitch toggle.
 *
 * <p>It provides methods for inflating the layout and binding the view components, as well as a getRoot() method for
 * getting a reference to the root view.
 */
@SuppressWarnings("all")
public final class ComponentFollowTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final MaterialSwitch toggle;

  private ComponentFollowTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull MaterialTextView text, @NonNull MaterialSwitch toggle) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFollowTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFollowTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent,
    // while attaching stays under attachToParent. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.component_follow_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFollowTopicBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return with id still holding that view's id, so the exception
    // names the first absent view in lookup order.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root gets no lookup; it is cast directly and must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ComponentFollowTopicBinding((ConstraintLayout) rootView, image, text, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
