package com.oblera.follow

import android.content.Context
import android.net.Uri
import com.oblera.follow.followdialog.FollowDialogData
import com.oblera.follow.navigation.FollowRoute
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import kotlinx.serialization.json.Json

/**
 * Opens the follow dialog (notification level, stop following) for followed items: their data
 * goes in the follow link, which [FollowRoute] turns into the dialog's deep link.
 */
class FollowDialogHandler(
    private val router: Router,
    private val json: Json,
) {
    fun showFollowDialog(context: Context, uiFollowItem: UiFollowItem) {
        val data = FollowDialogData(
            title = uiFollowItem.title,
            notificationImportanceLevel = uiFollowItem.notificationImportanceLevel,
            context = uiFollowItem.context,
            type = uiFollowItem.itemType,
            followedItem = listOf(uiFollowItem),
        )
        router.navigateTo(
            context,
            NavigationData(FollowRoute.FOLLOW_PREFIX + Uri.encode(json.encodeToString(FollowDialogData.serializer(), data)), skipLookup = true),
        )
    }
}
