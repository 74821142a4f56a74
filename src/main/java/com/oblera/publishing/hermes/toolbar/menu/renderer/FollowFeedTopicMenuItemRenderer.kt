/*
 * Renders only the follow-topic item. It always adds the menu entry. When a follow state is known,
 * it shows the entry as an always-visible action with the state's icon; when the state is null, it
 * hides the entry.
 */
package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.view.Menu
import android.view.MenuItem
import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.FollowFeedTopicMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.FollowToolbarIconState

class FollowFeedTopicMenuItemRenderer : MenuItemRenderer<ToolbarMenuItem> {

    /**
     * This matches by id alone, so an item with this id that is not a FollowFeedTopicMenuItem
     * passes the check, but render adds nothing for it.
     */
    override fun isForItem(item: ToolbarMenuItem): Boolean =
        listOf(R.id.menu_follow_feed_topic).contains(item.id)

    override fun render(menu: Menu, index: Int, item: ToolbarMenuItem) {
        when (item) {
            is FollowFeedTopicMenuItem -> {
                when (item.followToolbarIconState) {
                    is FollowToolbarIconState.Followed -> {
                        showIcon(addIcon(menu, item, index), item)
                    }
                    FollowToolbarIconState.UnFollowed -> {
                        showIcon(addIcon(menu, item, index), item)
                    }
                    // With no state yet, the entry is still added, so its id exists in the menu,
                    // but it stays hidden.
                    null -> {
                        hideIcon(addIcon(menu, item, index))
                    }
                }
            }
        }
    }

    private fun addIcon(menu: Menu, item: FollowFeedTopicMenuItem, index: Int): MenuItem =
        menu
            .add(item.id, item.id, index, item.titleResId)

    private fun hideIcon(menuItem: MenuItem) {
        menuItem.isVisible = false
    }

    private fun showIcon(
        menuItem: MenuItem,
        followFeedTopicMenuItem: FollowFeedTopicMenuItem
    ) {
        menuItem.isVisible = true
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // For Followed and UnFollowed, the item's iconResId is always non-null, so the assertion
        // holds on both paths that call this.
        menuItem.setIcon(followFeedTopicMenuItem.iconResId!!)
    }
}
