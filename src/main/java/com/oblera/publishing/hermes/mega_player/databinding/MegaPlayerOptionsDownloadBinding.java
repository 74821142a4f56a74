/*
 * Binds the download row of the options menu: an image, a progress bar and a text label under a
 * LinearLayout root. MegaPlayerOptionsBinding.bind calls bind here with its nested row view, while
 * the inflate methods let the row be created on its own. Either way bind checks the children in
 * the order image, progress, text, stops at the first one absent and throws instead of returning a
 * partial binding. The returned object only holds references; showing progress or changing the
 * label is left to whoever holds the binding.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.mega_player.R;

@SuppressWarnings("ALL")
public final class MegaPlayerOptionsDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadEpisodeImage;

  @NonNull
  public final ProgressBar downloadEpisodeProgress;

  @NonNull
  public final MaterialTextView downloadEpisodeText;

  private MegaPlayerOptionsDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadEpisodeImage, @NonNull ProgressBar downloadEpisodeProgress,
      @NonNull MaterialTextView downloadEpisodeText) {
    this.rootView = rootView;
    this.downloadEpisodeImage = downloadEpisodeImage;
    this.downloadEpisodeProgress = downloadEpisodeProgress;
    this.downloadEpisodeText = downloadEpisodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MegaPlayerOptionsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MegaPlayerOptionsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately lets the parent supply layout params during
    // inflation without attaching, so the value handed to bind is the row's own root;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.mega_player_options_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MegaPlayerOptionsDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.downloadEpisodeImage;
      ImageView downloadEpisodeImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisodeImage == null) {
        break missingId;
      }

      id = R.id.downloadEpisodeProgress;
      ProgressBar downloadEpisodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisodeProgress == null) {
        break missingId;
      }

      id = R.id.downloadEpisodeText;
      MaterialTextView downloadEpisodeText = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisodeText == null) {
        break missingId;
      }

      // All three children are known non-null here, which is what lets the fields be marked
      // NonNull; the cast assumes the row's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new MegaPlayerOptionsDownloadBinding((LinearLayout) rootView, downloadEpisodeImage,
          downloadEpisodeProgress, downloadEpisodeText);
    }
    // Because id is reassigned before each lookup, for example to downloadEpisodeProgress when the
    // image is found but the progress bar is not, the message names exactly the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
