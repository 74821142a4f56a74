/*
 * Litho component that shows a follow button as an Android View whose behaviour lives in
 * FollowButtonSpec. Its Builder collects eleven required props and build() refuses to finish until
 * each has been set. When mounted, the component creates its view through the spec, then passes
 * props to the spec's onMount and onBind; isEquivalentProps compares all eleven props so Litho can
 * tell whether a new instance differs from the last.
 */
package com.oblera.follow.followbutton;

import android.content.Context;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.oblera.follow.FollowListener;
import com.oblera.follow.FollowLoginDialogFactory;
import com.oblera.follow.followdialog.UnfollowDialog;
import com.oblera.publishing.hermes.spotlight.SpotlightManager;
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener;
import com.oblera.publishing.iris.model.flexbox.Follow;
import com.oblera.publishing.iris.model.flexbox.FollowButtonState;
import com.oblera.publishing.iris.model.flexbox.StyleVariant;
import java.util.BitSet;
import java.util.Objects;

/**
 * @see com.oblera.follow.followbutton.FollowButtonSpec
 */
public final class FollowButton extends SpecGeneratedComponent {
  /**
   * Every prop is required; the builder tracks each one by index in mRequired, in
   * REQUIRED_PROPS_NAMES order.
   */
  @Prop(resType = ResType.NONE, optional = false)
  Follow follow;

  @Prop(resType = ResType.NONE, optional = false)
  FollowButtonState followButtonState;

  @Prop(resType = ResType.NONE, optional = false)
  FollowListener followListener;

  @Prop(resType = ResType.NONE, optional = false)
  FollowLoginDialogFactory followLoginDialogFactory;

  @Prop(resType = ResType.NONE, optional = false)
  Lifecycle lifecycle;

  @Prop(resType = ResType.NONE, optional = false)
  NotificationsDisabledDialogOpener notificationsDisabledDialogOpener;

  @Prop(resType = ResType.NONE, optional = false)
  String pageId;

  @Prop(resType = ResType.NONE, optional = false)
  StyleVariant selectedStyle;

  @Prop(resType = ResType.NONE, optional = false)
  SpotlightManager spotlightManager;

  @Prop(resType = ResType.NONE, optional = false)
  UnfollowDialog unfollowDialog;

  @Prop(resType = ResType.NONE, optional = false)
  StyleVariant unselectedStyle;

  /**
   * Private, so instances come only from create(), which pairs each new component with its
   * Builder.
   */
  private FollowButton() {
    super("FollowButton");
  }

  /**
   * Equivalent only when both are the same class and all eleven props are equal by Objects.equals;
   * listeners, dialogs and lifecycle use their own equals, which for types that do not override it
   * means the same object.
   */
  @Override
  public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    FollowButton followButtonRef = (FollowButton) other;
    if (!Objects.equals(follow, followButtonRef.follow)) {
      return false;
    }
    if (!Objects.equals(followButtonState, followButtonRef.followButtonState)) {
      return false;
    }
    if (!Objects.equals(followListener, followButtonRef.followListener)) {
      return false;
    }
    if (!Objects.equals(followLoginDialogFactory, followButtonRef.followLoginDialogFactory)) {
      return false;
    }
    if (!Objects.equals(lifecycle, followButtonRef.lifecycle)) {
      return false;
    }
    if (!Objects.equals(notificationsDisabledDialogOpener, followButtonRef.notificationsDisabledDialogOpener)) {
      return false;
    }
    if (!Objects.equals(pageId, followButtonRef.pageId)) {
      return false;
    }
    if (!Objects.equals(selectedStyle, followButtonRef.selectedStyle)) {
      return false;
    }
    if (!Objects.equals(spotlightManager, followButtonRef.spotlightManager)) {
      return false;
    }
    if (!Objects.equals(unfollowDialog, followButtonRef.unfollowDialog)) {
      return false;
    }
    if (!Objects.equals(unselectedStyle, followButtonRef.unselectedStyle)) {
      return false;
    }
    return true;
  }

  @Override
  public MountType getMountType() {
    // VIEW means the mount content is an Android View, made by the spec's onCreateMountContent.
    return MountType.VIEW;
  }

  @Override
  protected Object onCreateMountContent(Context context) {
    return FollowButtonSpec.INSTANCE.onCreateMountContent(context);
  }

  @Override
  public int poolSize() {
    // A pool size of 0 keeps no mount content for reuse, so each mount creates a fresh view
    // through onCreateMountContent.
    return 0;
  }

  @Override
  protected void onMount(ComponentContext context, Object view, InterStagePropsContainer _1) {
    // onMount gets the state, both styles and the follow data but not lifecycle, spotlightManager
    // or pageId; those go only to onBind, which Litho runs after mount.
    FollowButtonSpec.INSTANCE.onMount(context, (View) view, followButtonState, selectedStyle,
        unselectedStyle, follow, unfollowDialog, followListener, followLoginDialogFactory,
        notificationsDisabledDialogOpener);
  }

  @Override
  protected void onBind(ComponentContext context, Object view, InterStagePropsContainer _1) {
    // onBind receives the lifecycle, spotlight manager and pageId on top of the click
    // collaborators, but not the two styles.
    FollowButtonSpec.INSTANCE.onBind(context, (View) view, lifecycle, follow, spotlightManager,
        pageId, followButtonState, unfollowDialog, followListener, followLoginDialogFactory,
        notificationsDisabledDialogOpener);
  }

  public static Builder create(ComponentContext context) {
    // Zero for both style arguments means no default style attribute or resource.
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    final FollowButton instance = new FollowButton();
    return new Builder(context, defStyleAttr, defStyleRes, instance);
  }

  public static final class Builder extends Component.Builder<Builder> {
    FollowButton mFollowButton;

    ComponentContext mContext;

    /**
     * Each name sits at the index its setter marks, so checkArgs can name a missing prop: index 6
     * is pageId.
     */
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"follow", "followButtonState", "followListener", "followLoginDialogFactory", "lifecycle", "notificationsDisabledDialogOpener", "pageId", "selectedStyle", "spotlightManager", "unfollowDialog", "unselectedStyle"};

    private final int REQUIRED_PROPS_COUNT = 11;

    /**
     * One bit per required prop, cleared in the constructor and set by each setter.
     */
    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        FollowButton followButtonRef) {
      super(context, defStyleAttr, defStyleRes, followButtonRef);
      mFollowButton = followButtonRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      // Keeps mFollowButton pointing at the component the base builder now holds, so later setters
      // write into that one.
      mFollowButton = (FollowButton) component;
    }

    public Builder follow(Follow follow) {
      this.mFollowButton.follow = follow;
      // The bit is set even when null is passed, so the required check only proves a setter was
      // called.
      mRequired.set(0);
      return this;
    }

    public Builder followButtonState(FollowButtonState followButtonState) {
      this.mFollowButton.followButtonState = followButtonState;
      mRequired.set(1);
      return this;
    }

    public Builder followListener(FollowListener followListener) {
      this.mFollowButton.followListener = followListener;
      mRequired.set(2);
      return this;
    }

    public Builder followLoginDialogFactory(FollowLoginDialogFactory followLoginDialogFactory) {
      this.mFollowButton.followLoginDialogFactory = followLoginDialogFactory;
      mRequired.set(3);
      return this;
    }

    public Builder lifecycle(Lifecycle lifecycle) {
      this.mFollowButton.lifecycle = lifecycle;
      mRequired.set(4);
      return this;
    }

    public Builder notificationsDisabledDialogOpener(NotificationsDisabledDialogOpener notificationsDisabledDialogOpener) {
      this.mFollowButton.notificationsDisabledDialogOpener = notificationsDisabledDialogOpener;
      mRequired.set(5);
      return this;
    }

    public Builder pageId(String pageId) {
      this.mFollowButton.pageId = pageId;
      mRequired.set(6);
      return this;
    }

    public Builder selectedStyle(StyleVariant selectedStyle) {
      this.mFollowButton.selectedStyle = selectedStyle;
      mRequired.set(7);
      return this;
    }

    public Builder spotlightManager(SpotlightManager spotlightManager) {
      this.mFollowButton.spotlightManager = spotlightManager;
      mRequired.set(8);
      return this;
    }

    public Builder unfollowDialog(UnfollowDialog unfollowDialog) {
      this.mFollowButton.unfollowDialog = unfollowDialog;
      mRequired.set(9);
      return this;
    }

    public Builder unselectedStyle(StyleVariant unselectedStyle) {
      this.mFollowButton.unselectedStyle = unselectedStyle;
      mRequired.set(10);
      return this;
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public FollowButton build() {
      // checkArgs fails with the names of any props whose bit is clear; setting all but pageId
      // leaves bit 6 clear and build fails naming pageId.
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      // Returns the same instance the setters filled in; no copy is made.
      return mFollowButton;
    }
  }
}
