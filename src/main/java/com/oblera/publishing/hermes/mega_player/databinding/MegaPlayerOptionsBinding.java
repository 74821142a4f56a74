/*
 * Binds the player's options layout, a LinearLayout holding a download row, an open-article text
 * and a share text, and keeps typed references to them. The inflate methods build the layout and
 * then always call bind, so a freshly inflated view and an existing view pass the same
 * required-child checks. The download row is a nested layout, so bind passes that child view to
 * MegaPlayerOptionsDownloadBinding.bind and stores the resulting binding rather than the raw view.
 */
package com.oblera.publishing.hermes.mega_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.mega_player.R;

@SuppressWarnings("ALL")
public final class MegaPlayerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MegaPlayerOptionsDownloadBinding downloadEpisode;

  @NonNull
  public final MaterialTextView openArticle;

  @NonNull
  public final MaterialTextView share;

  private MegaPlayerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MegaPlayerOptionsDownloadBinding downloadEpisode,
      @NonNull MaterialTextView openArticle, @NonNull MaterialTextView share) {
    this.rootView = rootView;
    this.downloadEpisode = downloadEpisode;
    this.openArticle = openArticle;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MegaPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MegaPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always receives the inflated
    // root itself; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.mega_player_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MegaPlayerOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.downloadEpisode;
      View downloadEpisode = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisode == null) {
        break missingId;
      }
      // The nested bind runs its own lookups, so a missing image, progress bar or text inside the
      // download row throws from there, naming that inner ID, before openArticle is even looked
      // up.
      MegaPlayerOptionsDownloadBinding binding_downloadEpisode = MegaPlayerOptionsDownloadBinding.bind(downloadEpisode);

      id = R.id.openArticle;
      MaterialTextView openArticle = ViewBindings.findChildViewById(rootView, id);
      if (openArticle == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialTextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a LinearLayout; any other root type fails
      // with ClassCastException, and only after every child has been found.
      return new MegaPlayerOptionsBinding((LinearLayout) rootView, binding_downloadEpisode,
          openArticle, share);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
