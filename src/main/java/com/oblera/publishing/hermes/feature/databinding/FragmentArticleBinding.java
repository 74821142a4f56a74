/*
 * Resolves the fragment_article layout into typed fields in one pass, so callers avoid repeated
 * lookups. inflate always builds the tree detached, adds it to the parent only when asked, and
 * then passes the root to bind. bind looks up each required child by id in a fixed order and
 * throws at the first one it cannot find, so a returned binding always has every field filled. Two
 * included layouts are wrapped in their own binding classes, and the root view is stored under two
 * fields.
 */
package com.oblera.publishing.hermes.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe.SponsorstripeView;
import com.oblera.publishing.hermes.component.ErrorView;
import com.oblera.publishing.hermes.databinding.LayoutProgressBinding;
import com.oblera.publishing.hermes.feature.R;
import com.oblera.publishing.hermes.stickyloginwall.databinding.LayoutStickyLoginWallBinding;

/**
 * A view binding class for the fragment_article.xml layout file.
 *
 * <p>This class implements the ViewBinding interface and provides a type-safe reference to the view components in the
 * layout file. This simplifies the way views are accessed and interacted with in the Android UI, particularly when
 * dealing with complex layouts.
 *
 * <p>The class contains references to the FrameLayout rootView, FrameLayout articleDataRoot, FrameLayout
 * articleFragmentRoot, ErrorView errorView, LinearLayout footerErrorView, ComposeView newMessage, LayoutProgressBinding
 * progressLayout, RecyclerView recyclerView, SponsorstripeView sponsorshipLayout, LayoutStickyLoginWallBinding
 * stickyLoginWallLayout, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView textViewArticleId, and
 * MaterialTextView textViewErrorDetails.
 *
 * <p>It provides methods for inflating the layout and binding the view components, as well as a getRoot() method for
 * getting a reference to the root view.
 */
@SuppressWarnings("all")
public final class FragmentArticleBinding implements ViewBinding {
  /**
   * Backs getRoot to meet the ViewBinding contract; it is the same object as articleFragmentRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout articleDataRoot;

  @NonNull
  public final FrameLayout articleFragmentRoot;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout footerErrorView;

  @NonNull
  public final ComposeView newMessage;

  /**
   * Holds the binding built from the included view, not the included view itself.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SponsorstripeView sponsorshipLayout;

  @NonNull
  public final LayoutStickyLoginWallBinding stickyLoginWallLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView textViewArticleId;

  @NonNull
  public final MaterialTextView textViewErrorDetails;

  /**
   * Private, so an instance can only come from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentArticleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout articleDataRoot, @NonNull FrameLayout articleFragmentRoot,
      @NonNull ErrorView errorView, @NonNull LinearLayout footerErrorView,
      @NonNull ComposeView newMessage, @NonNull LayoutProgressBinding progressLayout,
      @NonNull RecyclerView recyclerView, @NonNull SponsorstripeView sponsorshipLayout,
      @NonNull LayoutStickyLoginWallBinding stickyLoginWallLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialTextView textViewArticleId,
      @NonNull MaterialTextView textViewErrorDetails) {
    this.rootView = rootView;
    this.articleDataRoot = articleDataRoot;
    this.articleFragmentRoot = articleFragmentRoot;
    this.errorView = errorView;
    this.footerErrorView = footerErrorView;
    this.newMessage = newMessage;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.sponsorshipLayout = sponsorshipLayout;
    this.stickyLoginWallLayout = stickyLoginWallLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewArticleId = textViewArticleId;
    this.textViewErrorDetails = textViewErrorDetails;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, so the root's own
    // layout attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    // parent is used without a null check, so attachToParent set to true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once a lookup fails, it still holds the id of the
    // missing view for the message below.
    int id;
    // Every failed lookup breaks out of this labelled block; only the path where all views are
    // present reaches the return inside it.
    missingId: {
      id = R.id.articleDataRoot;
      FrameLayout articleDataRoot = ViewBindings.findChildViewById(rootView, id);
      if (articleDataRoot == null) {
        break missingId;
      }

      // No lookup is done for articleFragmentRoot: the root is cast instead, so a layout whose
      // root is not a FrameLayout fails here with ClassCastException.
      FrameLayout articleFragmentRoot = (FrameLayout) rootView;

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footerErrorView;
      LinearLayout footerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (footerErrorView == null) {
        break missingId;
      }

      id = R.id.newMessage;
      ComposeView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      // Included layouts are found as plain View, checked for null like the rest, and only then
      // passed to their binding's bind.
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      LayoutProgressBinding binding_progressLayout = LayoutProgressBinding.bind(progressLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sponsorshipLayout;
      SponsorstripeView sponsorshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipLayout == null) {
        break missingId;
      }

      id = R.id.stickyLoginWallLayout;
      View stickyLoginWallLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyLoginWallLayout == null) {
        break missingId;
      }
      LayoutStickyLoginWallBinding binding_stickyLoginWallLayout = LayoutStickyLoginWallBinding.bind(stickyLoginWallLayout);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textViewArticleId;
      MaterialTextView textViewArticleId = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleId == null) {
        break missingId;
      }

      id = R.id.textViewErrorDetails;
      MaterialTextView textViewErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorDetails == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly; several share a type, such as the two
      // FrameLayouts after the root and the two MaterialTextViews at the end, so a swap would
      // still compile.
      return new FragmentArticleBinding((FrameLayout) rootView, articleDataRoot, articleFragmentRoot,
          errorView, footerErrorView, newMessage, binding_progressLayout, recyclerView,
          sponsorshipLayout, binding_stickyLoginWallLayout, swipeRefreshLayout, textViewArticleId,
          textViewErrorDetails);
    }
    // getResourceName turns the int id into a package:type/name string; if only recyclerView were
    // absent, id would hold its id and the message would end in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
