/*
 * Gives typed access to the onboarding_fragment layout: its root ConstraintLayout and one required
 * FragmentContainerView. Both inflate overloads inflate the layout unattached, optionally add it
 * to a parent, and call bind. bind looks up onboarding_placeholder and throws a
 * NullPointerException naming that ID if it is absent.
 */
package com.oblera.pulse.tracker.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.oblera.pulse.tracker.onboarding.R;

public final class OnboardingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the onboarding_placeholder ID; bind never returns an instance without it.
   */
  @NonNull
  public final FragmentContainerView onboardingPlaceholder;

  private OnboardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView onboardingPlaceholder) {
    this.rootView = rootView;
    this.onboardingPlaceholder = onboardingPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than the parent;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required here, so this block has a single check; a missing view leads to
    // the throw below.
    missingId: {
      FragmentContainerView onboardingPlaceholder = rootView.findViewById(R.id.onboarding_placeholder);
      if (onboardingPlaceholder == null) {
        id = R.id.onboarding_placeholder;
        break missingId;
      }
      return new OnboardingFragmentBinding((ConstraintLayout) rootView, onboardingPlaceholder);
    }
    // Turns the numeric ID into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
