/*
 * Binds the table layout, a FrameLayout root with one required TableLayout child. The inflate
 * overloads inflate the layout detached, optionally add it to the parent, and pass the view to
 * bind. bind finds the table by ID or throws an exception naming the missing ID.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.publishing.article.R;

public final class ComponentTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null in every instance, because bind throws before construction when the lookup fails.
   */
  @NonNull
  public final TableLayout table;

  private ComponentTableBinding(@NonNull FrameLayout rootView, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTableBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns a binding or breaks out with id naming the
    // table's ID.
    missingId: {
      id = R.id.table;
      TableLayout table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing table is reported before a wrong root type
      // would be.
      return new ComponentTableBinding((FrameLayout) rootView, table);
    }
    // getResourceName converts the ID to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
