/*
 * Resolves the fragment_comments layout into typed fields: the comment input and its buttons, the
 * mode and sort radio buttons with their groups, and the list and scroll containers. inflate
 * creates the tree detached, adds it to the parent only on request, and passes the root to bind.
 * bind resolves twenty-five children by id in a fixed sequence and throws at the first one
 * missing. Every lookup goes through findChildViewById against the root, so the ids are searched
 * among the root's descendants. The root LinearLayout itself is stored twice, as rootView and as
 * content.
 */
package com.oblera.publishing.hermes.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.oblera.publishing.hermes.feature.R;

/**
 * A view binding class for the fragment_comments.xml layout file.
 *
 * <p>This class implements the ViewBinding interface and provides a type-safe reference to the view components in the
 * layout file. This simplifies the way views are accessed and interacted with in the Android UI, particularly when
 * dealing with complex layouts.
 *
 * <p>The class contains references to the LinearLayout rootView, MaterialButton addCommentButton, LinearLayout content,
 * MaterialTextView emptyView, MaterialTextView infoText, ConstraintLayout layouyyy, Guideline leftGuideline,
 * MaterialButton loadMoreButton, MaterialButton loginButton, MaterialRadioButton modeComments, MaterialRadioButton
 * modeHistory, RadioGroup modeRadioGroup, NestedScrollView nested, Group postGroup, RecyclerView recyclerView,
 * Guideline rightGuideline, MaterialRadioButton sortBest, MaterialRadioButton sortLatest, HorizontalScrollView
 * sortLayout, MaterialRadioButton sortMostDownvoted, MaterialRadioButton sortMostUpvoted, MaterialRadioButton
 * sortOldest, MaterialRadioButton sortPopular, RadioGroup sortRadioGroup, MaterialRadioButton sortRate,
 * SwipeRefreshLayout swipeToRefresh, and EditText text.
 *
 * <p>It provides methods for inflating the layout and binding the view components, as well as a getRoot() method for
 * getting a reference to the root view.
 */
@SuppressWarnings("all")
public final class FragmentCommentsBinding implements ViewBinding {
  /**
   * Backing value of getRoot; content refers to this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addCommentButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final ConstraintLayout layouyyy;

  /**
   * Guideline, and Group further down, are layout helpers yet still views with ids, so bind
   * requires them exactly like visible widgets.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final MaterialButton loadMoreButton;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * The two mode buttons get their own fields next to modeRadioGroup, so callers can act on either
   * option directly as well as through the group.
   */
  @NonNull
  public final MaterialRadioButton modeComments;

  @NonNull
  public final MaterialRadioButton modeHistory;

  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final Group postGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Seven sort buttons are bound one by one; bind insists on all seven, so dropping one from the
   * layout makes bind throw unless its lookup is removed too.
   */
  @NonNull
  public final MaterialRadioButton sortBest;

  @NonNull
  public final MaterialRadioButton sortLatest;

  @NonNull
  public final HorizontalScrollView sortLayout;

  @NonNull
  public final MaterialRadioButton sortMostDownvoted;

  @NonNull
  public final MaterialRadioButton sortMostUpvoted;

  @NonNull
  public final MaterialRadioButton sortOldest;

  @NonNull
  public final MaterialRadioButton sortPopular;

  @NonNull
  public final RadioGroup sortRadioGroup;

  @NonNull
  public final MaterialRadioButton sortRate;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Typed as a plain EditText; bind assigns whatever view carries this id to that type, so a view
   * of an unrelated class there raises ClassCastException.
   */
  @NonNull
  public final EditText text;

  /**
   * Private, so instances come only from bind, after all twenty-five looked-up children have
   * passed their null checks.
   */
  private FragmentCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addCommentButton, @NonNull LinearLayout content,
      @NonNull MaterialTextView emptyView, @NonNull MaterialTextView infoText,
      @NonNull ConstraintLayout layouyyy, @NonNull Guideline leftGuideline,
      @NonNull MaterialButton loadMoreButton, @NonNull MaterialButton loginButton,
      @NonNull MaterialRadioButton modeComments, @NonNull MaterialRadioButton modeHistory,
      @NonNull RadioGroup modeRadioGroup, @NonNull NestedScrollView nested,
      @NonNull Group postGroup, @NonNull RecyclerView recyclerView,
      @NonNull Guideline rightGuideline, @NonNull MaterialRadioButton sortBest,
      @NonNull MaterialRadioButton sortLatest, @NonNull HorizontalScrollView sortLayout,
      @NonNull MaterialRadioButton sortMostDownvoted, @NonNull MaterialRadioButton sortMostUpvoted,
      @NonNull MaterialRadioButton sortOldest, @NonNull MaterialRadioButton sortPopular,
      @NonNull RadioGroup sortRadioGroup, @NonNull MaterialRadioButton sortRate,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull EditText text) {
    this.rootView = rootView;
    this.addCommentButton = addCommentButton;
    this.content = content;
    this.emptyView = emptyView;
    this.infoText = infoText;
    this.layouyyy = layouyyy;
    this.leftGuideline = leftGuideline;
    this.loadMoreButton = loadMoreButton;
    this.loginButton = loginButton;
    this.modeComments = modeComments;
    this.modeHistory = modeHistory;
    this.modeRadioGroup = modeRadioGroup;
    this.nested = nested;
    this.postGroup = postGroup;
    this.recyclerView = recyclerView;
    this.rightGuideline = rightGuideline;
    this.sortBest = sortBest;
    this.sortLatest = sortLatest;
    this.sortLayout = sortLayout;
    this.sortMostDownvoted = sortMostDownvoted;
    this.sortMostUpvoted = sortMostUpvoted;
    this.sortOldest = sortOldest;
    this.sortPopular = sortPopular;
    this.sortRadioGroup = sortRadioGroup;
    this.sortRate = sortRate;
    this.swipeToRefresh = swipeToRefresh;
    this.text = text;
  }

  /**
   * Returns the concrete LinearLayout instead of ViewBinding's View, sparing callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes have nothing to be resolved against and
    // are discarded; the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to shape layout params; with attachToRoot false,
    // the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup; after a break it still names the view that was not
    // found.
    int id;
    // A failed check jumps past the return to the error path after this block, so once one lookup
    // fails, the later ones never run.
    missingId: {
      id = R.id.addCommentButton;
      MaterialButton addCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (addCommentButton == null) {
        break missingId;
      }

      // content needs no lookup because it is the root itself, cast to LinearLayout; a root of
      // another type throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.emptyView;
      MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.infoText;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layouyyy;
      ConstraintLayout layouyyy = ViewBindings.findChildViewById(rootView, id);
      if (layouyyy == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.loadMoreButton;
      MaterialButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.modeComments;
      MaterialRadioButton modeComments = ViewBindings.findChildViewById(rootView, id);
      if (modeComments == null) {
        break missingId;
      }

      id = R.id.modeHistory;
      MaterialRadioButton modeHistory = ViewBindings.findChildViewById(rootView, id);
      if (modeHistory == null) {
        break missingId;
      }

      id = R.id.modeRadioGroup;
      RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioGroup == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.postGroup;
      Group postGroup = ViewBindings.findChildViewById(rootView, id);
      if (postGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sortBest;
      MaterialRadioButton sortBest = ViewBindings.findChildViewById(rootView, id);
      if (sortBest == null) {
        break missingId;
      }

      id = R.id.sortLatest;
      MaterialRadioButton sortLatest = ViewBindings.findChildViewById(rootView, id);
      if (sortLatest == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      HorizontalScrollView sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sortMostDownvoted;
      MaterialRadioButton sortMostDownvoted = ViewBindings.findChildViewById(rootView, id);
      if (sortMostDownvoted == null) {
        break missingId;
      }

      id = R.id.sortMostUpvoted;
      MaterialRadioButton sortMostUpvoted = ViewBindings.findChildViewById(rootView, id);
      if (sortMostUpvoted == null) {
        break missingId;
      }

      id = R.id.sortOldest;
      MaterialRadioButton sortOldest = ViewBindings.findChildViewById(rootView, id);
      if (sortOldest == null) {
        break missingId;
      }

      id = R.id.sortPopular;
      MaterialRadioButton sortPopular = ViewBindings.findChildViewById(rootView, id);
      if (sortPopular == null) {
        break missingId;
      }

      id = R.id.sortRadioGroup;
      RadioGroup sortRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      id = R.id.sortRate;
      MaterialRadioButton sortRate = ViewBindings.findChildViewById(rootView, id);
      if (sortRate == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Order must track the constructor exactly; nine of these arguments are MaterialRadioButton,
      // so swapping two of them would compile and bind the wrong buttons.
      return new FragmentCommentsBinding((LinearLayout) rootView, addCommentButton, content,
          emptyView, infoText, layouyyy, leftGuideline, loadMoreButton, loginButton, modeComments,
          modeHistory, modeRadioGroup, nested, postGroup, recyclerView, rightGuideline, sortBest,
          sortLatest, sortLayout, sortMostDownvoted, sortMostUpvoted, sortOldest, sortPopular,
          sortRadioGroup, sortRate, swipeToRefresh, text);
    }
    // getResourceName expands the int in id to package:type/name. For example, if only sortRate
    // were missing, every earlier lookup passes, id holds the sortRate id, and the message ends in
    // id/sortRate.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every binding that bind returns has all its fields set,
    // as the @NonNull marks state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
