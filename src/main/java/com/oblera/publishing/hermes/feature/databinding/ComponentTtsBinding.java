/*
 * Binds the text-to-speech control's layout to typed fields. inflate() builds
 * R.layout.component_tts and hands the root to bind(), which looks up the play button, title,
 * duration and progress bar by id and wraps them with the root LinearLayout. bind() fails with a
 * NullPointerException that names the first id it can't find, checking the ids in the order the
 * fields are declared.
 */
package com.oblera.publishing.hermes.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.feature.R;

public final class ComponentTtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ttsPlayButton;

  @NonNull
  public final TextView ttsTitle;

  @NonNull
  public final TextView ttsDuration;

  @NonNull
  public final ProgressBar ttsProgress;

  private ComponentTtsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ttsPlayButton,
      @NonNull TextView ttsTitle, @NonNull TextView ttsDuration, @NonNull ProgressBar ttsProgress) {
    this.rootView = rootView;
    this.ttsPlayButton = ttsPlayButton;
    this.ttsTitle = ttsTitle;
    this.ttsDuration = ttsDuration;
    this.ttsProgress = ttsProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so a given parent only supplies the layout
    // params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.component_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTtsBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it holds the id that was missing.
    int id;
    // A labelled block: a failed lookup breaks out of it, which skips the return and falls through
    // to the exception below.
    missingId: {
      id = R.id.ttsPlayButton;
      ImageButton ttsPlayButton = rootView.findViewById(id);
      if (ttsPlayButton == null) {
        break missingId;
      }

      id = R.id.ttsTitle;
      TextView ttsTitle = rootView.findViewById(id);
      if (ttsTitle == null) {
        break missingId;
      }

      id = R.id.ttsDuration;
      TextView ttsDuration = rootView.findViewById(id);
      if (ttsDuration == null) {
        break missingId;
      }

      id = R.id.ttsProgress;
      ProgressBar ttsProgress = rootView.findViewById(id);
      if (ttsProgress == null) {
        break missingId;
      }

      return new ComponentTtsBinding((LinearLayout) rootView, ttsPlayButton, ttsTitle, ttsDuration,
          ttsProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
