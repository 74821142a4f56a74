package com.oblera.publishing.hermes.cogwheel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.publishing.hermes.cogwheel.R;

/**
 * Typed handles to the views of fragment_cogwheel_dialog.
 */
public final class FragmentCogwheelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cogwheelDialogSubtitle;

  @NonNull
  public final View cogwheelDialogFirstSectionLink;

  @NonNull
  public final TextView cogwheelDialogFirstSectionLinkText;

  @NonNull
  public final View cogwheelDialogSecondSectionLink;

  @NonNull
  public final TextView cogwheelDialogSecondSectionLinkText;

  @NonNull
  public final Button cogwheelHideButton;

  @NonNull
  public final View cogwheelDialogCloseButton;

  @NonNull
  public final TextView cogwheelDialogFooter;

  private FragmentCogwheelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cogwheelDialogSubtitle, @NonNull View cogwheelDialogFirstSectionLink, @NonNull TextView cogwheelDialogFirstSectionLinkText, @NonNull View cogwheelDialogSecondSectionLink, @NonNull TextView cogwheelDialogSecondSectionLinkText, @NonNull Button cogwheelHideButton, @NonNull View cogwheelDialogCloseButton, @NonNull TextView cogwheelDialogFooter) {
    this.rootView = rootView;
    this.cogwheelDialogSubtitle = cogwheelDialogSubtitle;
    this.cogwheelDialogFirstSectionLink = cogwheelDialogFirstSectionLink;
    this.cogwheelDialogFirstSectionLinkText = cogwheelDialogFirstSectionLinkText;
    this.cogwheelDialogSecondSectionLink = cogwheelDialogSecondSectionLink;
    this.cogwheelDialogSecondSectionLinkText = cogwheelDialogSecondSectionLinkText;
    this.cogwheelHideButton = cogwheelHideButton;
    this.cogwheelDialogCloseButton = cogwheelDialogCloseButton;
    this.cogwheelDialogFooter = cogwheelDialogFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCogwheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCogwheelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cogwheel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCogwheelDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cogwheelDialogSubtitle;
      TextView cogwheelDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFirstSectionLink;
      View cogwheelDialogFirstSectionLink = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogFirstSectionLink == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFirstSectionLinkText;
      TextView cogwheelDialogFirstSectionLinkText = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogFirstSectionLinkText == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogSecondSectionLink;
      View cogwheelDialogSecondSectionLink = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogSecondSectionLink == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogSecondSectionLinkText;
      TextView cogwheelDialogSecondSectionLinkText = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogSecondSectionLinkText == null) {
        break missingId;
      }

      id = R.id.cogwheelHideButton;
      Button cogwheelHideButton = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelHideButton == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogCloseButton;
      View cogwheelDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFooter;
      TextView cogwheelDialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (cogwheelDialogFooter == null) {
        break missingId;
      }

      return new FragmentCogwheelDialogBinding((LinearLayout) rootView, cogwheelDialogSubtitle, cogwheelDialogFirstSectionLink, cogwheelDialogFirstSectionLinkText, cogwheelDialogSecondSectionLink, cogwheelDialogSecondSectionLinkText, cogwheelHideButton, cogwheelDialogCloseButton, cogwheelDialogFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
