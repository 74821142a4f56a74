/*
 * Gives typed access to the views of the podcast player layout, so callers avoid repeated ID
 * lookups. inflate adds the layout's views into a given parent and then hands that parent to bind,
 * which makes the parent the binding's root. bind looks up every required child by ID in a fixed
 * order and wraps two of them in their own nested bindings. If any one is absent, bind throws and
 * names that ID. The constructor is private, so bind is the only way to get an instance.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oblera.publishing.hermes.R;

import java.util.Objects;

public final class PodcastPlayerViewBinding implements ViewBinding {
  /**
   * The view that lookups started from; after inflate, this is the caller's parent rather than a
   * freshly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout exoAdOverlay;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final CircularProgressIndicator exoBuffering;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final TextView exoErrorMessage;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final View exoShutter;

  @NonNull
  public final SubtitleView exoSubtitles;

  /**
   * Nested binding over the view with ID playerAdView; its own bind runs while this binding is
   * being built.
   */
  @NonNull
  public final PodcastPlayerAdsViewBinding playerAdView;

  @NonNull
  public final PodcastPlayerOverlayViewBinding playerOverlayView;

  private PodcastPlayerViewBinding(@NonNull View rootView, @NonNull FrameLayout exoAdOverlay,
      @NonNull ImageView exoArtwork, @NonNull CircularProgressIndicator exoBuffering,
      @NonNull AspectRatioFrameLayout exoContentFrame, @NonNull View exoControllerPlaceholder,
      @NonNull TextView exoErrorMessage, @NonNull FrameLayout exoOverlay, @NonNull View exoShutter,
      @NonNull SubtitleView exoSubtitles, @NonNull PodcastPlayerAdsViewBinding playerAdView,
      @NonNull PodcastPlayerOverlayViewBinding playerOverlayView) {
    this.rootView = rootView;
    this.exoAdOverlay = exoAdOverlay;
    this.exoArtwork = exoArtwork;
    this.exoBuffering = exoBuffering;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoErrorMessage = exoErrorMessage;
    this.exoOverlay = exoOverlay;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
    this.playerAdView = playerAdView;
    this.playerOverlayView = playerOverlayView;
  }

  /**
   * Returns the view passed to bind; for an inflate call that is the parent argument, not the
   * inflated layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the inflated views and becomes this binding's
    // root; a null would fail here, with a named message, instead of later in bind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the return value is ignored because bind starts from parent.
    inflater.inflate(R.layout.podcast_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PodcastPlayerViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a failed check it still names the view
    // that was not found.
    int id;
    // Labeled block: every break jumps past the return to the error path, and a normal finish
    // returns from inside the block.
    missingId: {
      id = R.id.exo_ad_overlay;
      FrameLayout exoAdOverlay = rootView.findViewById(id);
      if (exoAdOverlay == null) {
        break missingId;
      }

      id = R.id.exo_artwork;
      ImageView exoArtwork = rootView.findViewById(id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      CircularProgressIndicator exoBuffering = rootView.findViewById(id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = rootView.findViewById(id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_error_message;
      TextView exoErrorMessage = rootView.findViewById(id);
      if (exoErrorMessage == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = rootView.findViewById(id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = rootView.findViewById(id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = rootView.findViewById(id);
      if (exoSubtitles == null) {
        break missingId;
      }

      id = R.id.playerAdView;
      View playerAdView = rootView.findViewById(id);
      if (playerAdView == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the included layout lacks one of its required
      // views.
      PodcastPlayerAdsViewBinding binding_playerAdView = PodcastPlayerAdsViewBinding.bind(playerAdView);

      id = R.id.playerOverlayView;
      View playerOverlayView = rootView.findViewById(id);
      if (playerOverlayView == null) {
        break missingId;
      }
      PodcastPlayerOverlayViewBinding binding_playerOverlayView = PodcastPlayerOverlayViewBinding.bind(playerOverlayView);

      return new PodcastPlayerViewBinding(rootView, exoAdOverlay, exoArtwork, exoBuffering,
          exoContentFrame, exoControllerPlaceholder, exoErrorMessage, exoOverlay, exoShutter,
          exoSubtitles, binding_playerAdView, binding_playerOverlayView);
    }
    // getResourceName gives the full package:type/entry name; for example, if exo_shutter is
    // absent, id holds R.id.exo_shutter and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
