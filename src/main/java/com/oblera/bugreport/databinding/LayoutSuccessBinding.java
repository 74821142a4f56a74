/*
 * Binds the success layout, a LinearLayout root with a single required finish button. bind checks
 * for that button and throws with its resource name when it is absent; inflate builds the tree and
 * delegates to bind.
 */
package com.oblera.bugreport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.oblera.bugreport.R;

public final class LayoutSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton finish;

  private LayoutSuccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton finish) {
    this.rootView = rootView;
    this.finish = finish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here too parent only supplies layout params and attaching is done separately, so
    // attachToParent being true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has one exit: either the button is found and the binding
    // returned, or id still holds R.id.finish for the message.
    missingId: {
      id = R.id.finish;
      MaterialButton finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      return new LayoutSuccessBinding((LinearLayout) rootView, finish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
