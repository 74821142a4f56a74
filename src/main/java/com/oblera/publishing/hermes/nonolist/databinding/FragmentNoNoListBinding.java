/*
 * Wraps the no-no list layout, a ConstraintLayout root holding one MaterialTextView, and gives
 * typed access to both. inflate builds the view tree, and bind looks up the text view by ID,
 * failing fast when it is absent.
 */
package com.oblera.publishing.hermes.nonolist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.nonolist.R;

public final class FragmentNoNoListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView noNoText;

  private FragmentNoNoListBinding(ConstraintLayout rootView,
      MaterialTextView noNoText) {
    this.rootView = rootView;
    this.noNoText = noNoText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNoNoListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNoNoListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_no_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNoNoListBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, which reports the missing ID by resource name.
    missingId: {
      id = R.id.noNoText;
      MaterialTextView noNoText = ViewBindings.findChildViewById(rootView, id);
      if (noNoText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentNoNoListBinding((ConstraintLayout) rootView, noNoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
