/*
 * Gives typed access to the geoblock content layout's title, description and button. bind looks
 * each one up under the given root and fails at once when one is missing, so every field is
 * non-null once built.
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.playback.R;

public final class GeoblockContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoGeoblockTitle;

  @NonNull
  public final TextView videoGeoblockDescription;

  @NonNull
  public final Button videoGeoblockButton;

  private GeoblockContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView videoGeoblockTitle, @NonNull TextView videoGeoblockDescription,
      @NonNull Button videoGeoblockButton) {
    this.rootView = rootView;
    this.videoGeoblockTitle = videoGeoblockTitle;
    this.videoGeoblockDescription = videoGeoblockDescription;
    this.videoGeoblockButton = videoGeoblockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockContentViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every lookup leave through one failure path; id is set before each
    // lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.videoGeoblockTitle;
      TextView videoGeoblockTitle = rootView.findViewById(id);
      if (videoGeoblockTitle == null) {
        break missingId;
      }

      id = R.id.videoGeoblockDescription;
      TextView videoGeoblockDescription = rootView.findViewById(id);
      if (videoGeoblockDescription == null) {
        break missingId;
      }

      id = R.id.videoGeoblockButton;
      Button videoGeoblockButton = rootView.findViewById(id);
      if (videoGeoblockButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new GeoblockContentViewBinding((LinearLayout) rootView, videoGeoblockTitle,
          videoGeoblockDescription, videoGeoblockButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
