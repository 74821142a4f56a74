/*
 * Turns the layout_related_video tree into a holder of typed references under a ConstraintLayout
 * root: a ComposeView, an AspectRatioFrameLayout, one ImageView and six TextViews. The
 * one-argument inflate forwards to the three-argument one, which inflates the resource, attaches
 * it if asked and passes the root to bind. bind resolves each child by ID and either returns a
 * fully populated holder or throws. Code holding an instance can therefore use any field without
 * null checks.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.view.AspectRatioFrameLayout;
import com.oblera.publishing.hermes.R;

/**
 * Holds the nine views of layout_related_video. Each field is set once from bind and never
 * reassigned.
 */
public final class LayoutRelatedVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView ageLimitComposeView;

  @NonNull
  public final TextView relatedVideoDuration;

  @NonNull
  public final ImageView relatedVideoImage;

  @NonNull
  public final AspectRatioFrameLayout relatedVideoImageRoot;

  @NonNull
  public final TextView relatedVideoInfo;

  @NonNull
  public final TextView relatedVideoIsWatched;

  @NonNull
  public final TextView relatedVideoSection;

  @NonNull
  public final TextView relatedVideoSubscriber;

  @NonNull
  public final TextView relatedVideoTitle;

  private LayoutRelatedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView ageLimitComposeView, @NonNull TextView relatedVideoDuration,
      @NonNull ImageView relatedVideoImage, @NonNull AspectRatioFrameLayout relatedVideoImageRoot,
      @NonNull TextView relatedVideoInfo, @NonNull TextView relatedVideoIsWatched,
      @NonNull TextView relatedVideoSection, @NonNull TextView relatedVideoSubscriber,
      @NonNull TextView relatedVideoTitle) {
    // Only bind calls this private constructor, and only after every lookup returned non-null, so
    // the @NonNull marks on the fields hold.
    this.rootView = rootView;
    this.ageLimitComposeView = ageLimitComposeView;
    this.relatedVideoDuration = relatedVideoDuration;
    this.relatedVideoImage = relatedVideoImage;
    this.relatedVideoImageRoot = relatedVideoImageRoot;
    this.relatedVideoInfo = relatedVideoInfo;
    this.relatedVideoIsWatched = relatedVideoIsWatched;
    this.relatedVideoSection = relatedVideoSection;
    this.relatedVideoSubscriber = relatedVideoSubscriber;
    this.relatedVideoTitle = relatedVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static LayoutRelatedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes that depend on a container are dropped, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflation only derives layout params from parent; attaching is
    // the separate addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_related_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent keeps the lookups inside this layout's own tree
    // even after it has been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID, reported by name if that view is missing.
    int id;
    // The views are checked in the order below. The first one missing ends the search, and its
    // resource name goes into the exception.
    missingId: {
      id = R.id.ageLimitComposeView;
      ComposeView ageLimitComposeView = rootView.findViewById(id);
      if (ageLimitComposeView == null) {
        break missingId;
      }

      id = R.id.relatedVideoDuration;
      TextView relatedVideoDuration = rootView.findViewById(id);
      if (relatedVideoDuration == null) {
        break missingId;
      }

      id = R.id.relatedVideoImage;
      ImageView relatedVideoImage = rootView.findViewById(id);
      if (relatedVideoImage == null) {
        break missingId;
      }

      id = R.id.relatedVideoImageRoot;
      AspectRatioFrameLayout relatedVideoImageRoot = rootView.findViewById(id);
      if (relatedVideoImageRoot == null) {
        break missingId;
      }

      id = R.id.relatedVideoInfo;
      TextView relatedVideoInfo = rootView.findViewById(id);
      if (relatedVideoInfo == null) {
        break missingId;
      }

      id = R.id.relatedVideoIsWatched;
      TextView relatedVideoIsWatched = rootView.findViewById(id);
      if (relatedVideoIsWatched == null) {
        break missingId;
      }

      id = R.id.relatedVideoSection;
      TextView relatedVideoSection = rootView.findViewById(id);
      if (relatedVideoSection == null) {
        break missingId;
      }

      id = R.id.relatedVideoSubscriber;
      TextView relatedVideoSubscriber = rootView.findViewById(id);
      if (relatedVideoSubscriber == null) {
        break missingId;
      }

      id = R.id.relatedVideoTitle;
      TextView relatedVideoTitle = rootView.findViewById(id);
      if (relatedVideoTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new LayoutRelatedVideoBinding((ConstraintLayout) rootView, ageLimitComposeView,
          relatedVideoDuration, relatedVideoImage, relatedVideoImageRoot, relatedVideoInfo,
          relatedVideoIsWatched, relatedVideoSection, relatedVideoSubscriber, relatedVideoTitle);
    }
    // Example: if relatedVideoInfo is absent, the first four lookups pass and id holds
    // R.id.relatedVideoInfo at the break, so the message names that ID; the last four views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
