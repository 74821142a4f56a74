/*
 * Gives the mini player fragment typed access to its views. inflate builds the tree from the
 * fragment_mini_player layout and hands the root to bind. bind looks up eight child views by id
 * and calls the private constructor only once all of them are found. The root must be a
 * MaterialCardView and every listed child must be present, or bind throws before any binding
 * object exists. Callers then read the public final fields instead of searching the tree
 * themselves.
 */
package com.oblera.publishing.hermes.mini_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.mini_player.R;
import com.oblera.publishing.hermes.playback.ColorableMediaRouteButton;

public final class FragmentMiniPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot as its concrete card type. It is a
   * different view from miniPlayerRoot, which is a ConstraintLayout found by id beneath it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView miniPlayerAdLabel;

  @NonNull
  public final ColorableMediaRouteButton miniPlayerCast;

  @NonNull
  public final FrameLayout miniPlayerCastCloseLayout;

  @NonNull
  public final MaterialButton miniPlayerClose;

  @NonNull
  public final MaterialButton miniPlayerPlayPause;

  @NonNull
  public final LinearProgressIndicator miniPlayerProgress;

  @NonNull
  public final ConstraintLayout miniPlayerRoot;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind reaches this, after every lookup has returned a view, so none of the stored
   * references is null.
   */
  private FragmentMiniPlayerBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView miniPlayerAdLabel,
      @NonNull ColorableMediaRouteButton miniPlayerCast,
      @NonNull FrameLayout miniPlayerCastCloseLayout, @NonNull MaterialButton miniPlayerClose,
      @NonNull MaterialButton miniPlayerPlayPause,
      @NonNull LinearProgressIndicator miniPlayerProgress,
      @NonNull ConstraintLayout miniPlayerRoot, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.miniPlayerAdLabel = miniPlayerAdLabel;
    this.miniPlayerCast = miniPlayerCast;
    this.miniPlayerCastCloseLayout = miniPlayerCastCloseLayout;
    this.miniPlayerClose = miniPlayerClose;
    this.miniPlayerPlayPause = miniPlayerPlayPause;
    this.miniPlayerProgress = miniPlayerProgress;
    this.miniPlayerRoot = miniPlayerRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching stays false so inflate returns the new root rather than the parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.fragment_mini_player, parent, false);
    // Attaching is done by hand here, so a true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniPlayerBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the id of the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. For example, if the ad label and cast button are found but
    // miniPlayerCastCloseLayout is not, the break leaves id at R.id.miniPlayerCastCloseLayout and
    // the remaining five lookups never run.
    missingId: {
      id = R.id.miniPlayerAdLabel;
      MaterialTextView miniPlayerAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerAdLabel == null) {
        break missingId;
      }

      id = R.id.miniPlayerCast;
      ColorableMediaRouteButton miniPlayerCast = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCast == null) {
        break missingId;
      }

      id = R.id.miniPlayerCastCloseLayout;
      FrameLayout miniPlayerCastCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCastCloseLayout == null) {
        break missingId;
      }

      id = R.id.miniPlayerClose;
      MaterialButton miniPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerClose == null) {
        break missingId;
      }

      id = R.id.miniPlayerPlayPause;
      MaterialButton miniPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.miniPlayerProgress;
      LinearProgressIndicator miniPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerProgress == null) {
        break missingId;
      }

      id = R.id.miniPlayerRoot;
      ConstraintLayout miniPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerRoot == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView, even
      // when every child was found.
      return new FragmentMiniPlayerBinding((MaterialCardView) rootView, miniPlayerAdLabel,
          miniPlayerCast, miniPlayerCastCloseLayout, miniPlayerClose, miniPlayerPlayPause,
          miniPlayerProgress, miniPlayerRoot, viewPager);
    }
    // getResourceName returns the full package:type/entry name, so the example above yields a
    // message ending in id/miniPlayerCastCloseLayout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
