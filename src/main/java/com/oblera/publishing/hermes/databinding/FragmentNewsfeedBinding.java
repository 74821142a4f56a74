/*
 * Binds R.layout.fragment_newsfeed, a FrameLayout root, into a holder for a LinearLayout, a
 * TextView, a FrameLayout, a RecyclerView, a Button, a SponsorstripeView, a SwipeRefreshLayout and
 * an included progress layout. Both inflate overloads delegate to bind, which checks the eight ids
 * in field order. progressLayout is not stored as a raw view: the view found under that id is
 * passed to LayoutProgressBinding.bind, and the nested binding is kept, so callers reach its
 * children through it. Any id that cannot be found ends bind with a NullPointerException naming
 * that id.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;
import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeView;

public final class FragmentNewsfeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errorLayoutPlaceholder;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout noResultsPlaceholder;

  /**
   * Holds a nested binding rather than a View. It is built from the view found under
   * R.id.progressLayout.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SponsorstripeView sponsorshipLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNewsfeedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errorLayoutPlaceholder, @NonNull TextView errorText,
      @NonNull FrameLayout noResultsPlaceholder, @NonNull LayoutProgressBinding progressLayout,
      @NonNull RecyclerView recyclerView, @NonNull Button refresh,
      @NonNull SponsorstripeView sponsorshipLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorLayoutPlaceholder = errorLayoutPlaceholder;
    this.errorText = errorText;
    this.noResultsPlaceholder = noResultsPlaceholder;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.sponsorshipLayout = sponsorshipLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is never attached twice. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_newsfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsfeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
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
      // Looked up as a plain View, so no type is checked here; any checks on this subtree are left
      // to LayoutProgressBinding.bind.
      View progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups. It is therefore called
      // even when a later id such as refresh is missing and bind then throws.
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

      id = R.id.sponsorshipLayout;
      // The layout must use SponsorstripeView, or a subclass, for this id, because the result is
      // cast on assignment and a mismatch throws ClassCastException.
      SponsorstripeView sponsorshipLayout = rootView.findViewById(id);
      if (sponsorshipLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has succeeded.
      return new FragmentNewsfeedBinding((FrameLayout) rootView, errorLayoutPlaceholder, errorText,
          noResultsPlaceholder, binding_progressLayout, recyclerView, refresh, sponsorshipLayout,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
