package com.oblera.follow

import android.content.Context
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** What the follow buttons of the follow screens, articles and feeds do. */
interface FollowListener {
    /** Follows [uiFollowItem]; [onFollowed] runs on the main thread once the follow is queued. */
    fun onFollowButtonClick(context: Context, uiFollowItem: UiFollowItem, onFollowed: () -> Unit = {})

    fun onFollowingButtonClick(uiFollowItem: UiFollowItem)

    fun onNotificationImportanceClicked(context: Context, uiFollowItem: UiFollowItem)
}

/** What the podcasts' follow buttons do: follow a category, or open the dialog of one followed. */
interface FollowClickListener {
    fun onFollowClick(
        context: Context,
        id: String,
        provider: String?,
        title: String,
        followContext: UiFollowItem.Context,
        type: String,
    )

    fun onFollowedItemClick(context: Context, uiFollowItem: UiFollowItem)
}
