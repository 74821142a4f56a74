/*
 * Binds the layout_newsfeed views into a container supplied by the caller instead of a root of
 * their own. inflate adds the inflated views to parent, and bind then treats parent itself as the
 * root. bind looks up seven children in order and throws NullPointerException naming the first one
 * missing. The progress view is wrapped in a LayoutProgressBinding, so this holder nests that
 * binding.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

import java.util.Objects;

public final class LayoutNewsfeedBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever container the caller passed, with no fixed
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout errorLayoutPlaceholder;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout noResultsPlaceholder;

  /**
   * A nested binding rather than a view, built from the view found under R.id.progressLayout.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private LayoutNewsfeedBinding(@NonNull View rootView,
      @NonNull LinearLayout errorLayoutPlaceholder, @NonNull TextView errorText,
      @NonNull FrameLayout noResultsPlaceholder, @NonNull LayoutProgressBinding progressLayout,
      @NonNull RecyclerView recyclerView, @NonNull Button refresh,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorLayoutPlaceholder = errorLayoutPlaceholder;
    this.errorText = errorText;
    this.noResultsPlaceholder = noResultsPlaceholder;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent before anything is inflated,
    // since the views have nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so there is no attachToParent flag and
    // no overload without a parent.
    inflater.inflate(R.layout.layout_newsfeed, parent);
    // Binding parent rather than the inflated result makes getRoot return the caller's container,
    // and the lookups search all of its descendants.
    return bind(parent);
  }

  @NonNull
  public static LayoutNewsfeedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.errorLayoutPlaceholder;
      LinearLayout errorLayoutPlaceholder = rootView.findViewById(id);
      if (errorLayoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.noResultsPlaceholder;
      FrameLayout noResultsPlaceholder = rootView.findViewById(id);
      if (noResultsPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      // The found view goes to LayoutProgressBinding.bind before the recyclerView, refresh and
      // swipeRefreshLayout lookups run.
      LayoutProgressBinding binding_progressLayout = LayoutProgressBinding.bind(progressLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // No cast is needed because rootView keeps its declared View type.
      return new LayoutNewsfeedBinding(rootView, errorLayoutPlaceholder, errorText,
          noResultsPlaceholder, binding_progressLayout, recyclerView, refresh, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
