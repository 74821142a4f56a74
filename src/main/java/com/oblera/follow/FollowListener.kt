package com.oblera.follow

import android.content.Context
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** What the follow buttons of the follow screens, articles and feeds do. */
interface FollowListener {
    fun onFollowButtonClick(context: Context, uiFollowItem: UiFollowItem)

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
