/*
 * Binds the bug report form: a ScrollView root holding text inputs for title, steps, current
 * result, expected result and reporter, an attach-file button, a files header with a file
 * container, and an additional-info section with its header. inflate builds the tree and delegates
 * to bind, which resolves all ten child views or throws, so callers can use every public field
 * without null checks.
 */
package com.oblera.bugreport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.bugreport.R;

public final class LayoutBugReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout additionalInfo;

  @NonNull
  public final MaterialTextView additionalInfoHeader;

  @NonNull
  public final MaterialButton attachFile;

  @NonNull
  public final TextInputLayout currentResultText;

  @NonNull
  public final TextInputLayout expectedResultText;

  @NonNull
  public final LinearLayout fileContainer;

  @NonNull
  public final MaterialTextView filesHeader;

  @NonNull
  public final TextInputLayout reporterText;

  @NonNull
  public final TextInputLayout stepsText;

  @NonNull
  public final TextInputLayout titleText;

  private LayoutBugReportBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout additionalInfo, @NonNull MaterialTextView additionalInfoHeader,
      @NonNull MaterialButton attachFile, @NonNull TextInputLayout currentResultText,
      @NonNull TextInputLayout expectedResultText, @NonNull LinearLayout fileContainer,
      @NonNull MaterialTextView filesHeader, @NonNull TextInputLayout reporterText,
      @NonNull TextInputLayout stepsText, @NonNull TextInputLayout titleText) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalInfoHeader = additionalInfoHeader;
    this.attachFile = attachFile;
    this.currentResultText = currentResultText;
    this.expectedResultText = expectedResultText;
    this.fileContainer = fileContainer;
    this.filesHeader = filesHeader;
    this.reporterText = reporterText;
    this.stepsText = stepsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element of the layout are not applied
    // until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBugReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null; id is updated before each one so
    // the thrown message names exactly that view, e.g. if additionalInfo and additionalInfoHeader
    // resolve but attachFile does not, the message ends with the attachFile ID's resource name.
    missingId: {
      id = R.id.additionalInfo;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when
      // the ID is absent instead of throwing.
      LinearLayout additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.additionalInfoHeader;
      MaterialTextView additionalInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoHeader == null) {
        break missingId;
      }

      id = R.id.attachFile;
      MaterialButton attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }

      id = R.id.currentResultText;
      TextInputLayout currentResultText = ViewBindings.findChildViewById(rootView, id);
      if (currentResultText == null) {
        break missingId;
      }

      id = R.id.expectedResultText;
      TextInputLayout expectedResultText = ViewBindings.findChildViewById(rootView, id);
      if (expectedResultText == null) {
        break missingId;
      }

      id = R.id.fileContainer;
      LinearLayout fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = R.id.filesHeader;
      MaterialTextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = R.id.reporterText;
      TextInputLayout reporterText = ViewBindings.findChildViewById(rootView, id);
      if (reporterText == null) {
        break missingId;
      }

      id = R.id.stepsText;
      TextInputLayout stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextInputLayout titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // view is not a ScrollView.
      return new LayoutBugReportBinding((ScrollView) rootView, additionalInfo, additionalInfoHeader,
          attachFile, currentResultText, expectedResultText, fileContainer, filesHeader,
          reporterText, stepsText, titleText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
