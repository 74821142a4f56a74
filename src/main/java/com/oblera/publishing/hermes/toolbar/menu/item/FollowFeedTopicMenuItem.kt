/*
 * Describes the follow-topic toolbar action and picks its icon from the follow state passed in;
 * FollowFeedTopicMenuItemRenderer reads this icon and sets the entry's visibility itself.
 */
package com.oblera.publishing.hermes.toolbar.menu.item

import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

data class FollowFeedTopicMenuItem(val followToolbarIconState: FollowToolbarIconState?) :
    ToolbarMenuItem.Standard {
    override val id: Int = R.id.menu_follow_feed_topic

    /**
     * This is fixed at false for every instance, whatever the follow state is.
     */
    override val visible: Boolean = false

    override val titleResId: Int = R.string.menu_follow_feed

    override val iconResId: Int? =
        when (followToolbarIconState) {
            is FollowToolbarIconState.Followed -> {
                // A followed topic gets an icon by importance; for example, IMPORTANT gives
                // ic_follow_important.
                when (followToolbarIconState.followToolbarIconStateImportance) {
                    FollowToolbarIconStateImportance.ALL -> R.drawable.ic_follow_all
                    FollowToolbarIconStateImportance.IMPORTANT -> R.drawable.ic_follow_important
                    FollowToolbarIconStateImportance.NONE -> R.drawable.ic_follow_no
                }
            }
            FollowToolbarIconState.UnFollowed, null -> {
                R.drawable.ic_follow_feed
            }
        }
}
