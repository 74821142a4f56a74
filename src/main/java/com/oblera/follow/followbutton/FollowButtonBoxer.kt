package com.oblera.follow.followbutton

import androidx.lifecycle.Lifecycle

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.oblera.follow.FollowListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.followdialog.UnfollowDialog
import com.oblera.publishing.flexboxer.litho.FlexboxerLitho
import com.oblera.publishing.flexboxer.litho.boxer.Boxer
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.iris.model.flexbox.FollowButtonBox
import com.oblera.publishing.iris.model.flexbox.TapAction

/**
 * Turns a follow button box into the follow button component (FollowButtonSpec), in the follow
 * state that the screen set on the box. The item's metadata may name the page ("pageId") for the
 * button's spotlight.
 */
@Suppress("LongParameterList")
internal class FollowButtonBoxer(
    private val lifecycle: Lifecycle,
    private val spotlightManager: SpotlightManager,
    private val unfollowDialog: UnfollowDialog,
    private val followListener: FollowListener,
    private val followLoginDialogFactory: FollowLoginDialogFactory,
    private val notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener,
) : Boxer<FollowButtonBox> {

    override fun repack(
        flexboxer: FlexboxerLitho,
        componentContext: ComponentContext,
        input: FollowButtonBox,
        ignoreUnknown: Boolean,
        isNightMode: Boolean,
        metadata: Map<String, Any?>,
        onClick: (Box, TapAction, String?) -> Unit,
    ): Component.Builder<*> =
        FollowButton.create(componentContext)
            .lifecycle(lifecycle)
            .follow(input.follow)
            .spotlightManager(spotlightManager)
            .pageId(metadata["pageId"] as? String ?: "")
            .followButtonState(input.followButtonState)
            .selectedStyle(input.selectedStyle)
            .unselectedStyle(input.unselectedStyle)
            .unfollowDialog(unfollowDialog)
            .followListener(followListener)
            .followLoginDialogFactory(followLoginDialogFactory)
            .notificationsDisabledDialogOpener(notificationsDisabledDialogOpener)

    companion object {
        /** The follow button's spotlight is tried once a run of the app. */
        var wasSpotlightDisplayed = false
    }
}
