/*
 * Wraps the view tree of R.layout.fragment_cogwheel_dialog, which has a NestedScrollView root, so
 * callers reach its images, section rows, texts and button through fields instead of repeated id
 * lookups. Inflation and binding are split: the inflate overloads build the tree from the layout
 * and pass it to bind, and bind also accepts a tree that already exists. bind resolves every id
 * against the root and calls the private constructor only when all of them are found; otherwise it
 * throws a NullPointerException carrying the resource name of the missing id.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.oblera.publishing.hermes.R;

/**
 * Holds the thirteen views of R.layout.fragment_cogwheel_dialog. The private constructor is reached
 * only from bind after every lookup succeeded, so all fields are non-null.
 */
public final class FragmentCogwheelDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as NestedScrollView, so
   * callers can use its scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The field name is the camelCase form of a snake_case id; the other ids in this class already
   * match their field names.
   */
  @NonNull
  public final ImageView advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon;

  /**
   * The holder sets no listener on this view or on any other, so all click and visibility behavior
   * is attached by the caller.
   */
  @NonNull
  public final ImageView cogwheelDialogCloseButton;

  @NonNull
  public final LinearLayout cogwheelDialogFirstSection;

  @NonNull
  public final LinearLayout cogwheelDialogFirstSectionLink;

  @NonNull
  public final TextView cogwheelDialogFirstSectionLinkText;

  @NonNull
  public final TextView cogwheelDialogFooter;

  @NonNull
  public final ImageView cogwheelDialogObleraLogo;

  @NonNull
  public final LinearLayout cogwheelDialogSecondSection;

  @NonNull
  public final LinearLayout cogwheelDialogSecondSectionLink;

  @NonNull
  public final TextView cogwheelDialogSecondSectionLinkText;

  @NonNull
  public final TextView cogwheelDialogSubtitle;

  @NonNull
  public final TextView cogwheelDialogTitle;

  /**
   * The layout must declare MaterialButton, or a subclass of it, for this id, because bind casts
   * the lookup result to that type on assignment.
   */
  @NonNull
  public final MaterialButton cogwheelHideButton;

  /**
   * Parameters follow the field order, and bind passes the views by position. Reordering
   * parameters without updating that call would silently swap views of the same type, such as the
   * several TextViews or LinearLayouts.
   */
  private FragmentCogwheelDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon,
      @NonNull ImageView cogwheelDialogCloseButton,
      @NonNull LinearLayout cogwheelDialogFirstSection,
      @NonNull LinearLayout cogwheelDialogFirstSectionLink,
      @NonNull TextView cogwheelDialogFirstSectionLinkText, @NonNull TextView cogwheelDialogFooter,
      @NonNull ImageView cogwheelDialogObleraLogo,
      @NonNull LinearLayout cogwheelDialogSecondSection,
      @NonNull LinearLayout cogwheelDialogSecondSectionLink,
      @NonNull TextView cogwheelDialogSecondSectionLinkText,
      @NonNull TextView cogwheelDialogSubtitle, @NonNull TextView cogwheelDialogTitle,
      @NonNull MaterialButton cogwheelHideButton) {
    this.rootView = rootView;
    this.advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon =
        advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon;
    this.cogwheelDialogCloseButton = cogwheelDialogCloseButton;
    this.cogwheelDialogFirstSection = cogwheelDialogFirstSection;
    this.cogwheelDialogFirstSectionLink = cogwheelDialogFirstSectionLink;
    this.cogwheelDialogFirstSectionLinkText = cogwheelDialogFirstSectionLinkText;
    this.cogwheelDialogFooter = cogwheelDialogFooter;
    this.cogwheelDialogObleraLogo = cogwheelDialogObleraLogo;
    this.cogwheelDialogSecondSection = cogwheelDialogSecondSection;
    this.cogwheelDialogSecondSectionLink = cogwheelDialogSecondSectionLink;
    this.cogwheelDialogSecondSectionLinkText = cogwheelDialogSecondSectionLinkText;
    this.cogwheelDialogSubtitle = cogwheelDialogSubtitle;
    this.cogwheelDialogTitle = cogwheelDialogTitle;
    this.cogwheelHideButton = cogwheelHideButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCogwheelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching: the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCogwheelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. Attaching is done by hand
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cogwheel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCogwheelDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Thirteen lookups run in the order below and stop at the first null. The error then names that
    // id through getResourceName, so moving a check changes which missing view is reported when
    // several are absent.
    missingId: {
      // Each step stores the id before calling findViewById, so when the null check fails, id
      // already holds the value that the error path reports.
      id = R.id.advertisement_transparency_dialog_first_section_second_subsection_manage_your_ad_settings_external_icon;
      // findViewById searches the root and its descendants. The result is cast to ImageView on
      // assignment, so a view of another class with this id throws ClassCastException before the
      // null check.
      ImageView advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon =
          rootView.findViewById(id);
      if (advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon
          == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogCloseButton;
      ImageView cogwheelDialogCloseButton = rootView.findViewById(id);
      if (cogwheelDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFirstSection;
      LinearLayout cogwheelDialogFirstSection = rootView.findViewById(id);
      if (cogwheelDialogFirstSection == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFirstSectionLink;
      LinearLayout cogwheelDialogFirstSectionLink = rootView.findViewById(id);
      if (cogwheelDialogFirstSectionLink == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFirstSectionLinkText;
      TextView cogwheelDialogFirstSectionLinkText = rootView.findViewById(id);
      if (cogwheelDialogFirstSectionLinkText == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogFooter;
      TextView cogwheelDialogFooter = rootView.findViewById(id);
      if (cogwheelDialogFooter == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogObleraLogo;
      ImageView cogwheelDialogObleraLogo = rootView.findViewById(id);
      if (cogwheelDialogObleraLogo == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogSecondSection;
      LinearLayout cogwheelDialogSecondSection = rootView.findViewById(id);
      if (cogwheelDialogSecondSection == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogSecondSectionLink;
      LinearLayout cogwheelDialogSecondSectionLink = rootView.findViewById(id);
      if (cogwheelDialogSecondSectionLink == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogSecondSectionLinkText;
      TextView cogwheelDialogSecondSectionLinkText = rootView.findViewById(id);
      if (cogwheelDialogSecondSectionLinkText == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogSubtitle;
      TextView cogwheelDialogSubtitle = rootView.findViewById(id);
      if (cogwheelDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.cogwheelDialogTitle;
      TextView cogwheelDialogTitle = rootView.findViewById(id);
      if (cogwheelDialogTitle == null) {
        break missingId;
      }

      id = R.id.cogwheelHideButton;
      MaterialButton cogwheelHideButton = rootView.findViewById(id);
      if (cogwheelHideButton == null) {
        break missingId;
      }

      // The cast of rootView to NestedScrollView runs after all lookups, so a complete tree with a
      // different root type fails here with ClassCastException.
      return new FragmentCogwheelDialogBinding((NestedScrollView) rootView,
          advertisementTransparencyDialogFirstSectionSecondSubsectionManageYourAdSettingsExternalIcon,
          cogwheelDialogCloseButton, cogwheelDialogFirstSection, cogwheelDialogFirstSectionLink,
          cogwheelDialogFirstSectionLinkText, cogwheelDialogFooter, cogwheelDialogObleraLogo,
          cogwheelDialogSecondSection, cogwheelDialogSecondSectionLink,
          cogwheelDialogSecondSectionLinkText, cogwheelDialogSubtitle, cogwheelDialogTitle,
          cogwheelHideButton);
    }
    // getResourceName formats the id as package:type/entry. For example, if only the hide button
    // is absent, the message ends in id/cogwheelHideButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
