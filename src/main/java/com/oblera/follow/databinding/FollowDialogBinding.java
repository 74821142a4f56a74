/*
 * Binds the views of the follow_dialog layout to typed fields, so callers reach them without their
 * own lookups. Both inflate overloads load the layout and pass its root to bind. bind finds each
 * required child by id, casts the root to LinearLayout and builds the binding, and it can also be
 * called directly on a view that is already inflated. Every field is set once in the private
 * constructor, and getRoot returns that root for use as the dialog's content.
 */
package com.oblera.follow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.follow.R;

public final class FollowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView doNotFollow;

  @NonNull
  public final LinearLayout notificationOptions;

  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView subTitle;

  @NonNull
  public final MaterialTextView title;

  private FollowDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView doNotFollow,
      @NonNull LinearLayout notificationOptions, @NonNull View separator,
      @NonNull MaterialTextView subTitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.doNotFollow = doNotFollow;
    this.notificationOptions = notificationOptions;
    this.separator = separator;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the adding
    // happens on the next line. A true flag with a null parent fails at addView, so a caller must
    // pass a parent whenever it asks to attach.
    View root = inflater.inflate(R.layout.follow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowDialogBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id for the error message.
    int id;
    // The lookups run in a fixed order, so when several views are absent the error names the first
    // missing one of doNotFollow, notificationOptions, separator, subTitle and title.
    missingId: {
      id = R.id.doNotFollow;
      MaterialTextView doNotFollow = ViewBindings.findChildViewById(rootView, id);
      if (doNotFollow == null) {
        break missingId;
      }

      id = R.id.notificationOptions;
      LinearLayout notificationOptions = ViewBindings.findChildViewById(rootView, id);
      if (notificationOptions == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subTitle;
      MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // after all five children were found.
      return new FollowDialogBinding((LinearLayout) rootView, doNotFollow, notificationOptions,
          separator, subTitle, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
