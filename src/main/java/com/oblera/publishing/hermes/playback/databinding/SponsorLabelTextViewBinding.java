/*
 * Wraps the sponsor_label_text_view layout, whose root view is itself the label, so the binding
 * holds one MaterialTextView under two names. bind() does no id lookup; it checks the root for
 * null and casts it.
 */
package com.oblera.publishing.hermes.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.playback.R;

public final class SponsorLabelTextViewBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same object as rootView, because the layout's root is the label itself.
   */
  @NonNull
  public final MaterialTextView sponsorLabelText;

  private SponsorLabelTextViewBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView sponsorLabelText) {
    this.rootView = rootView;
    this.sponsorLabelText = sponsorLabelText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorLabelTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorLabelTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; passing attachToParent as
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sponsor_label_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorLabelTextViewBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with the message "rootView" before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView throws ClassCastException here.
    MaterialTextView sponsorLabelText = (MaterialTextView) rootView;

    return new SponsorLabelTextViewBinding((MaterialTextView) rootView, sponsorLabelText);
  }
}
