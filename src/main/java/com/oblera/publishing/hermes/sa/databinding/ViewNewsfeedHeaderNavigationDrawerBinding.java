/*
 * Binds the navigation drawer header layout to typed view references. inflate builds the view tree
 * from the layout resource, adds it to a parent if asked, and hands the root to bind. bind looks
 * up the greeting text, the login and logout buttons and the subscription text by id, then wraps
 * them together with the root. A lookup that finds nothing throws a NullPointerException naming
 * that id, so a caller gets either all four views or an exception.
 */
package com.oblera.publishing.hermes.sa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.sa.R;

public final class ViewNewsfeedHeaderNavigationDrawerBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout or binding throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final TextView greeting;

  public final Button loginButton;

  public final Button logoutButton;

  public final TextView subscriptionInfo;

  private ViewNewsfeedHeaderNavigationDrawerBinding(ConstraintLayout rootView,
      TextView greeting, Button loginButton, Button logoutButton,
      TextView subscriptionInfo) {
    this.rootView = rootView;
    this.greeting = greeting;
    this.loginButton = loginButton;
    this.logoutButton = logoutButton;
    this.subscriptionInfo = subscriptionInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewNewsfeedHeaderNavigationDrawerBinding inflate(
      LayoutInflater inflater) {
    // With no parent the root is inflated detached, and the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ViewNewsfeedHeaderNavigationDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps bind working on the layout's own root
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.view_newsfeed_header_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNewsfeedHeaderNavigationDrawerBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // looking for, skipping the return and reaching the error path below.
    missingId: {
      id = R.id.greeting;
      TextView greeting = rootView.findViewById(id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.subscriptionInfo;
      TextView subscriptionInfo = rootView.findViewById(id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      return new ViewNewsfeedHeaderNavigationDrawerBinding((ConstraintLayout) rootView, greeting,
          loginButton, logoutButton, subscriptionInfo);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
