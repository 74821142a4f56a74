/*
 * Renders a follow button as a Litho mount component whose mount content is a ComposeView. onBind
 * converts the Follow prop into a UiFollowItem and may attach a one-time spotlight overlay to the
 * view. onMount resolves colors from the selected or unselected StyleVariant and sets the Compose
 * content. Clicks from the button and from the spotlight overlay both go through onButtonClick,
 * which chooses between a login dialog, an unfollow confirmation or a direct follow based on
 * FollowButtonState. Notification-icon clicks go straight to FollowListener.
 */
package com.oblera.follow.followbutton

import android.content.Context
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnBind
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.R
import com.oblera.follow.toFollowedItem
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.edit.FollowButtonWithIconComposable
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.spotlight.SpotlightViewContext
import com.oblera.publishing.hermes.spotlight.model.SpotlightData
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.tracking.model.SpotlightTrackingData
import com.oblera.publishing.hermes.tracking.model.SpotlightType
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.extensions.findHostActivity
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import com.oblera.publishing.iris.model.flexbox.Follow
import com.oblera.publishing.iris.model.flexbox.FollowButtonState
import com.oblera.publishing.iris.model.flexbox.StyleVariant

import kotlinx.coroutines.launch

/**
 * poolSize = 0 tells Litho not to keep recycled mount content, so each mount gets its own
 * ComposeView from onCreateMountContent.
 */
@MountSpec(poolSize = 0)
object FollowButtonSpec {

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): View {
        // onMount casts the view back to ComposeView, so the mount content must stay this type.
        return ComposeView(context)
    }

    @OnBind
    fun onBind(
        context: ComponentContext,
        view: View,
        @Prop lifecycle: Lifecycle,
        @Prop follow: Follow,
        @Prop spotlightManager: SpotlightManager,
        @Prop pageId: String,
        @Prop followButtonState: FollowButtonState,
        @Prop unfollowDialog: UnfollowDialog,
        @Prop followListener: FollowListener,
        @Prop followLoginDialogFactory: FollowLoginDialogFactory,
        @Prop notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener
    ) {
        // The item is rebuilt from props on every bind, and the spotlight click closure captures
        // this copy and the button state as they are at bind time.
        val uiFollowItem = follow.toUi(followButtonState)
        // Passes view.context rather than the Litho ComponentContext, so findHostActivity in
        // setUpSpotlight starts from the view's own context.
        setUpSpotlight(lifecycle, view.context, view, pageId, follow.id, spotlightManager) {
            onButtonClick(
                view.context,
                uiFollowItem,
                followButtonState,
                followListener,
                unfollowDialog,
                followLoginDialogFactory,
                notificationsDisabledDialogOpener
            )
        }
    }

    @OnMount
    fun onMount(
        context: ComponentContext,
        view: View,
        @Prop followButtonState: FollowButtonState,
        @Prop selectedStyle: StyleVariant,
        @Prop unselectedStyle: StyleVariant,
        @Prop follow: Follow,
        @Prop unfollowDialog: UnfollowDialog,
        @Prop followListener: FollowListener,
        @Prop followLoginDialogFactory: FollowLoginDialogFactory,
        @Prop notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener
    ) {
        val uiFollowItem = follow.toUi(followButtonState)

        // This theme color is the fallback when a style leaves its color unset, while border and
        // background fall back to transparent instead.
        val contentColor = Color(ContextCompat.getColor(view.context, R.color.follow_item_content_color))

        val isFollowing = followButtonState.following
        // Each getter returns null when the chosen StyleVariant field is null, and the elvis
        // operator replaces that with the fallback. For example, isFollowing = true with
        // selectedStyle.color = null gives contentColor for both the icon and the text.
        val iconColor = getIconColor(selectedStyle, unselectedStyle, isFollowing) ?: contentColor
        val backgroundColor = getBackgroundColor(selectedStyle, unselectedStyle, isFollowing) ?: Color.Transparent
        val textColor = getButtonTextColor(selectedStyle, unselectedStyle, isFollowing) ?: contentColor
        val borderColor = getButtonBorderColor(selectedStyle, unselectedStyle, isFollowing) ?: Color.Transparent

        (view as ComposeView).setContent {
            // The click callback passes on the item handed back by the composable rather than the
            // bind-time uiFollowItem. The notifications button reuses borderColor, so both buttons
            // share one outline color.
            FollowButtonWithIconComposable(
                item = uiFollowItem,
                text = getButtonText(followButtonState),
                onFollowItemClick = { clickedItem -> onButtonClick(view.context, clickedItem, followButtonState, followListener, unfollowDialog, followLoginDialogFactory, notificationsDisabledDialogOpener) },
                onNotificationsClick = { clickedItem -> onNotificationImportanceClick(followListener, view, clickedItem) },
                backgroundColor = backgroundColor,
                textColor = textColor,
                borderColor = borderColor,
                isFollowing = isFollowing,
                notificationsContentColor = iconColor,
                notificationsBorderColor = borderColor,
            )
        }
    }

    private fun onNotificationImportanceClick(followListener: FollowListener, view: View, uiFollowItem: UiFollowItem) {
        followListener.onNotificationImportanceClicked(view.context, uiFollowItem)
    }

    /**
     * Reads the selected style when following and the unselected one otherwise; a malformed color
     * string makes Color.parse throw rather than fall back.
     */
    private fun getButtonTextColor(
        selectedStyle: StyleVariant,
        unselectedStyle: StyleVariant,
        isFollowing: Boolean
    ): Color? = if (isFollowing) {
        selectedStyle.color
    } else {
        unselectedStyle.color
    }?.let { Color.parse(it) }

    private fun getButtonBorderColor(
        selectedStyle: StyleVariant,
        unselectedStyle: StyleVariant,
        isFollowing: Boolean
    ): Color? = if (isFollowing) {
        selectedStyle.borderColor
    } else {
        unselectedStyle.borderColor
    }?.let { Color.parse(it) }

    /**
     * Reads the same field as the text color, so the icon and the label always match for a given
     * follow state.
     */
    private fun getIconColor(
        selectedStyle: StyleVariant,
        unselectedStyle: StyleVariant,
        isFollowing: Boolean
    ): Color? = if (isFollowing) {
        selectedStyle.color
    } else {
        unselectedStyle.color
    }?.let { Color.parse(it) }

    private fun getBackgroundColor(
        selectedStyle: StyleVariant,
        unselectedStyle: StyleVariant,
        isFollowing: Boolean
    ): Color? = if (isFollowing) {
        selectedStyle.backgroundColor
    } else {
        unselectedStyle.backgroundColor
    }?.let { Color.parse(it) }

    private fun onButtonClick(
        context: Context,
        uiFollowItem: UiFollowItem,
        followButtonState: FollowButtonState,
        followListener: FollowListener,
        unfollowDialog: UnfollowDialog,
        followLoginDialogFactory: FollowLoginDialogFactory,
        notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener
    ) {
        // Logged-out users get only a login dialog built from the item's tracking info, and no
        // follow change is requested.
        if (!followButtonState.isLoggedIn) {
            followLoginDialogFactory.create(
                type = FollowLoginDialogType.ARTICLE,
                followTrackingInfo = uiFollowItem.createFollowTrackingInfo()
            )
        } else if (followButtonState.following) {
            // Unfollowing needs confirmation: the listener is called only from the dialog's
            // positive button, which then dismisses the dialog.
            unfollowDialog.createDialog(
                context = context,
                followedItem = uiFollowItem.toFollowedItem(),
                onPositiveButtonClick = {
                    followListener.onFollowingButtonClick(uiFollowItem)
                    it.dismiss()
                }
            )
        } else {
            // The follow is requested first. The notifications dialog opener is then consulted
            // only when the item's importance level maps to settings that can show notifications,
            // and showIfNecessary decides whether anything appears.
            followListener.onFollowButtonClick(context, uiFollowItem)
            val notifications = FollowNotifications.fromImportance(uiFollowItem.notificationImportanceLevel)
            if (notifications.isAbleToShowNotifications()) {
                notificationsDisabledDialogOpener.showIfNecessary(context)
            }
        }
    }

    /**
     * Marked Composable because stringResource reads resources from the composition, so this can
     * only be called inside setContent.
     */
    @Composable
    private fun getButtonText(followButtonState: FollowButtonState): String =
        if (followButtonState.following) {
            stringResource(R.string.following_podcast)
        } else {
            stringResource(R.string.follow_podcast)
        }

    /**
     * Arguments are positional, so their order must match the FollowTrackingInfo constructor
     * parameters.
     */
    private fun UiFollowItem.createFollowTrackingInfo(): FollowTrackingInfo = FollowTrackingInfo(
        id, itemType, provider, context, title, notificationImportanceLevel
    )

    private fun setUpSpotlight(
        lifecycle: Lifecycle,
        context: Context,
        view: View,
        pageId: String,
        elementId: String,
        spotlightManager: SpotlightManager,
        onButtonClick: () -> Unit
    ) {
        // Runs in the lifecycle's coroutine scope, so pending work is cancelled when that
        // lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            // Only try to show the spotlight once
            if (FollowButtonBoxer.wasSpotlightDisplayed) return@launch
            // The flag is set before shouldShowSpotlight is asked, so a declined check or a
            // missing host activity still uses up the single attempt for every later bind.
            FollowButtonBoxer.wasSpotlightDisplayed = true
            // This suspending check, keyed by the spotlight name, decides whether the manager
            // wants the overlay shown at all.
            if (spotlightManager.shouldShowSpotlight("SPOTLIGHT_ARTICLE_FOLLOW")) {
                val title = view.resources.getString(R.string.spotlight_article_title)
                val description = view.resources.getString(R.string.spotlight_article_description)
                val spotlightData = SpotlightData(
                    title = title,
                    description = description,
                    backgroundColorResId = R.color.spotlight_background_color,
                    roundedCornerRadiusDp = 20,
                    cutoutCornerRadiusDp = 14,
                    titleColorResId = R.color.spotlight_title_color,
                    descriptionColorResId = R.color.spotlight_description_color,
                    horizontalSpacingDp = 50,
                    trackingData = SpotlightTrackingData(
                        type = SpotlightType.ARTICLE_FOLLOW,
                        pageId = pageId,
                        elementId = elementId,
                        pageType = "article"
                    )
                )
                // Without a host Activity the overlay cannot be attached, and the spotlight is
                // skipped without notice.
                val hostActivity = context.findHostActivity()
                if (hostActivity != null) {
                    spotlightManager.createSpotlightView(
                        spotlightViewContext = SpotlightViewContext.ActivitySpotlightViewContext(hostActivity),
                        targetView = view,
                        spotlightData = spotlightData,
                        spotlightOnClickCallback = {
                            launch {
                                // Launched as a separate coroutine so onButtonClick, which runs
                                // right after, does not wait for the spotlight follow action.
                                spotlightManager.followSpotlightAction()
                            }
                            onButtonClick()
                        }
                    )
                }
            }
        }
    }

}
