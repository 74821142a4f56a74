/*
 * Binds the seven required child views of R.layout.dialog_login_wall, whose root must be a
 * LinearLayout, into one holder of final references. Callers either inflate the layout through one
 * of the two inflate methods or pass an existing view tree to bind. Both paths end in bind, which
 * looks up each view by id and then either builds the holder or throws, naming the first id it
 * could not find.
 */
package com.oblera.publishing.hermes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.hermes.R;

public final class DialogLoginWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginreqBottomtext;

  @NonNull
  public final LinearLayout loginreqButtonLine;

  @NonNull
  public final Button loginreqCancel;

  @NonNull
  public final Button loginreqOk;

  @NonNull
  public final LinearLayout loginreqOtherPublishersIcons;

  @NonNull
  public final TextView loginreqRationaleText;

  @NonNull
  public final TextView loginreqToptext;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field is set once
   * and none is null for the holder's lifetime.
   */
  private DialogLoginWallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginreqBottomtext, @NonNull LinearLayout loginreqButtonLine,
      @NonNull Button loginreqCancel, @NonNull Button loginreqOk,
      @NonNull LinearLayout loginreqOtherPublishersIcons, @NonNull TextView loginreqRationaleText,
      @NonNull TextView loginreqToptext) {
    this.rootView = rootView;
    this.loginreqBottomtext = loginreqBottomtext;
    this.loginreqButtonLine = loginreqButtonLine;
    this.loginreqCancel = loginreqCancel;
    this.loginreqOk = loginreqOk;
    this.loginreqOtherPublishersIcons = loginreqOtherPublishersIcons;
    this.loginreqRationaleText = loginreqRationaleText;
    this.loginreqToptext = loginreqToptext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. attachToRoot is always false,
    // so the root is attached just below and never twice. With attachToParent true the parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_login_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loginreqBottomtext;
      TextView loginreqBottomtext = rootView.findViewById(id);
      if (loginreqBottomtext == null) {
        break missingId;
      }

      id = R.id.loginreqButtonLine;
      LinearLayout loginreqButtonLine = rootView.findViewById(id);
      if (loginreqButtonLine == null) {
        break missingId;
      }

      id = R.id.loginreqCancel;
      Button loginreqCancel = rootView.findViewById(id);
      if (loginreqCancel == null) {
        break missingId;
      }

      id = R.id.loginreqOk;
      Button loginreqOk = rootView.findViewById(id);
      if (loginreqOk == null) {
        break missingId;
      }

      id = R.id.loginreqOtherPublishersIcons;
      LinearLayout loginreqOtherPublishersIcons = rootView.findViewById(id);
      if (loginreqOtherPublishersIcons == null) {
        break missingId;
      }

      id = R.id.loginreqRationaleText;
      TextView loginreqRationaleText = rootView.findViewById(id);
      if (loginreqRationaleText == null) {
        break missingId;
      }

      id = R.id.loginreqToptext;
      TextView loginreqToptext = rootView.findViewById(id);
      if (loginreqToptext == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException even when every child is present.
      return new DialogLoginWallBinding((LinearLayout) rootView, loginreqBottomtext,
          loginreqButtonLine, loginreqCancel, loginreqOk, loginreqOtherPublishersIcons,
          loginreqRationaleText, loginreqToptext);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
