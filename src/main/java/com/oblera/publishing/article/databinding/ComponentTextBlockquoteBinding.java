/*
 * Binds the blockquote layout, a LinearLayout holding author and quote MaterialTextViews, to typed
 * references. Both inflate overloads pass the inflated root to bind. bind resolves the two
 * children by ID and returns a holder that callers read through its public fields and getRoot.
 */
package com.oblera.publishing.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.article.R;

public final class ComponentTextBlockquoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView blockquoteAuthor;

  @NonNull
  public final MaterialTextView blockquoteText;

  private ComponentTextBlockquoteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView blockquoteAuthor, @NonNull MaterialTextView blockquoteText) {
    this.rootView = rootView;
    this.blockquoteAuthor = blockquoteAuthor;
    this.blockquoteText = blockquoteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTextBlockquoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTextBlockquoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout parameters apply to the new root. With attachment false,
    // the inflater returns that root rather than the parent, and addView attaches it afterwards
    // when asked.
    View root = inflater.inflate(R.layout.component_text_blockquote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTextBlockquoteBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the labeled block leaves it on the view that
    // came back null. The author is checked first, so if both views are missing the message names
    // the author.
    int id;
    missingId: {
      id = R.id.blockquoteAuthor;
      MaterialTextView blockquoteAuthor = ViewBindings.findChildViewById(rootView, id);
      if (blockquoteAuthor == null) {
        break missingId;
      }

      id = R.id.blockquoteText;
      MaterialTextView blockquoteText = ViewBindings.findChildViewById(rootView, id);
      if (blockquoteText == null) {
        break missingId;
      }

      return new ComponentTextBlockquoteBinding((LinearLayout) rootView, blockquoteAuthor,
          blockquoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
