/*
 * Binds the views of the notification_importance_item layout to typed fields for one importance
 * row. Both inflate overloads load the layout and pass its root to bind, which looks up six
 * required children by id, casts the root to ConstraintLayout and returns the finished binding.
 * bind also works on a view that was inflated elsewhere, for example one a list adapter reuses.
 * The fields are final and set only in the private constructor, so a binding never points at
 * different views later.
 */
package com.oblera.follow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.follow.R;

public final class NotificationImportanceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final MaterialTextView title;

  private NotificationImportanceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView selected, @NonNull View separator,
      @NonNull MaterialTextView subtitle, @NonNull LinearLayout textLayout,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.selected = selected;
    this.separator = separator;
    this.subtitle = subtitle;
    this.textLayout = textLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationImportanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationImportanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching is done
    // separately below. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.notification_importance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationImportanceItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // The children are checked in the order icon, selected, separator, subtitle, textLayout,
    // title. If, for example, both selected and title are absent, the error reports selected.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new NotificationImportanceItemBinding((ConstraintLayout) rootView, icon, selected,
          separator, subtitle, textLayout, title);
    }
    // bind never returns a partly filled binding: any missing child ends in this
    // NullPointerException, which carries the resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
