/*
 * Binds the navigation drawer header layout: greeting and subscription text views plus login and
 * logout buttons under a ConstraintLayout root. inflate creates the views and passes the root to
 * bind. bind resolves each view by id in the order greeting, loginButton, logoutButton,
 * subscriptionInfo. It throws NullPointerException naming the first id that is missing, so all
 * four views must exist in the layout.
 */
package com.oblera.publishing.hermes.new_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.new_ui.R;

public final class ViewNewsfeedHeaderNavigationDrawerBinding implements ViewBinding {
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
    return inflate(inflater, null, false);
  }

  public static ViewNewsfeedHeaderNavigationDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the header's own root as the view passed to bind;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_newsfeed_header_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNewsfeedHeaderNavigationDrawerBinding bind(View rootView) {
    // id holds the view id that was last looked up, so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path with id still set to the view that failed, so views
    // after it are never looked up.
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

      // The cast requires the header root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ViewNewsfeedHeaderNavigationDrawerBinding((ConstraintLayout) rootView, greeting,
          loginButton, logoutButton, subscriptionInfo);
    }
    // If only subscriptionInfo is absent, the first three lookups succeed, id is
    // R.id.subscriptionInfo, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
