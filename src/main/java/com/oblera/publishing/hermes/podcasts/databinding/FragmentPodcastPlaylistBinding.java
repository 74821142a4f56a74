/*
 * Gives typed access to a fragment layout whose FrameLayout root holds a circular progress
 * indicator, a RecyclerView and an error TextView. inflate builds the tree from
 * fragment_podcast_playlist and hands the root to bind. bind resolves the three children by ID and
 * returns a holder, or throws naming the first one missing.
 */
package com.oblera.publishing.hermes.podcasts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oblera.publishing.hermes.podcasts.R;

public final class FragmentPodcastPlaylistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewError;

  private FragmentPodcastPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root while still sizing its params for
    // parent. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_podcast_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: progressBar, recyclerView, then textViewError. The first null
    // exits the block with id still set to that view's ID.
    missingId: {
      id = R.id.progressBar;
      CircularProgressIndicator progressBar = (CircularProgressIndicator) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = (TextView) rootView.findViewById(id);
      if (textViewError == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new FragmentPodcastPlaylistBinding((FrameLayout) rootView, progressBar, recyclerView,
          textViewError);
    }
    // Example: if progressBar is found but recyclerView is not, id equals R.id.recyclerView and
    // the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
