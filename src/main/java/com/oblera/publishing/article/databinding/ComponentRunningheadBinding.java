/*
 * Binds the running-head layout, a LinearLayout holding a section text view and a tag text view,
 * each alongside a FrameLayout container, all exposed as typed fields. The inflate overloads
 * inflate the layout detached, optionally add it to the parent, and pass it to bind. bind requires
 * all four children and fails on the first one that is missing.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

public final class ComponentRunningheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView componentRunningheadSection;

  @NonNull
  public final FrameLayout componentRunningheadSectionContainer;

  @NonNull
  public final TextView componentRunningheadTag;

  @NonNull
  public final FrameLayout componentRunningheadTagContainer;

  /**
   * Private, so instances come only from bind, which supplies non-null views for every field.
   */
  private ComponentRunningheadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView componentRunningheadSection,
      @NonNull FrameLayout componentRunningheadSectionContainer,
      @NonNull TextView componentRunningheadTag,
      @NonNull FrameLayout componentRunningheadTagContainer) {
    this.rootView = rootView;
    this.componentRunningheadSection = componentRunningheadSection;
    this.componentRunningheadSectionContainer = componentRunningheadSectionContainer;
    this.componentRunningheadTag = componentRunningheadTag;
    this.componentRunningheadTagContainer = componentRunningheadTagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRunningheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRunningheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts to LinearLayout,
    // while parent still provides the layout params.
    View root = inflater.inflate(R.layout.component_runninghead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRunningheadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. id then still holds that view's ID,
    // which the error message after the block resolves into a name.
    missingId: {
      id = R.id.componentRunningheadSection;
      TextView componentRunningheadSection = rootView.findViewById(id);
      if (componentRunningheadSection == null) {
        break missingId;
      }

      // Containers and text views are looked up separately by their own IDs, so a layout that has
      // the text view but lacks its container still fails here.
      id = R.id.componentRunningheadSectionContainer;
      FrameLayout componentRunningheadSectionContainer = rootView.findViewById(id);
      if (componentRunningheadSectionContainer == null) {
        break missingId;
      }

      id = R.id.componentRunningheadTag;
      TextView componentRunningheadTag = rootView.findViewById(id);
      if (componentRunningheadTag == null) {
        break missingId;
      }

      id = R.id.componentRunningheadTagContainer;
      FrameLayout componentRunningheadTagContainer = rootView.findViewById(id);
      if (componentRunningheadTagContainer == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root of another type therefore
      // fails with ClassCastException rather than the missing-view error.
      return new ComponentRunningheadBinding((LinearLayout) rootView,
          componentRunningheadSection, componentRunningheadSectionContainer,
          componentRunningheadTag, componentRunningheadTagContainer);
    }
    // getResourceName resolves the failing ID to its resource name, so the exception identifies
    // the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
