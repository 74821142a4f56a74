/*
 * Gives typed access to the native paywall's login views: a button, three text labels and a
 * LinearLayout container. inflate creates the view tree and hands its root to bind, which resolves
 * the five children in a fixed order, throws on the first one missing and requires the root to be
 * a ConstraintLayout.
 */
package com.oblera.publishing.hermes.databinding;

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
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.R;

public final class ViewPaywallNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialTextView loginButtonHeader;

  @NonNull
  public final MaterialTextView loginHeader;

  /**
   * Looked up as a child like the others, so it may sit anywhere below the root.
   */
  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final MaterialTextView loginSubHeader;

  private ViewPaywallNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loginButton, @NonNull MaterialTextView loginButtonHeader,
      @NonNull MaterialTextView loginHeader, @NonNull LinearLayout loginLayout,
      @NonNull MaterialTextView loginSubHeader) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginButtonHeader = loginButtonHeader;
    this.loginHeader = loginHeader;
    this.loginLayout = loginLayout;
    this.loginSubHeader = loginSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaywallNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and returns it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaywallNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own top view, which bind
    // needs.
    View root = inflater.inflate(R.layout.view_paywall_native, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaywallNativeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step sets id before the lookup, so breaking out leaves id on the view that was not
    // found. Example: with loginButton present but loginButtonHeader absent, the error carries the
    // resource name of R.id.loginButtonHeader.
    missingId: {
      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginButtonHeader;
      MaterialTextView loginButtonHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonHeader == null) {
        break missingId;
      }

      id = R.id.loginHeader;
      MaterialTextView loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginSubHeader;
      MaterialTextView loginSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginSubHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewPaywallNativeBinding((ConstraintLayout) rootView, loginButton,
          loginButtonHeader, loginHeader, loginLayout, loginSubHeader);
    }
    // Converts the failing ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
