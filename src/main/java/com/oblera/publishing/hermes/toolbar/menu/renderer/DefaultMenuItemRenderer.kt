/*
 * Fallback renderer that turns any toolbar item into Android menu entries. A standard item becomes
 * one always-shown action, a bundle adds each of its children, and custom items are left to other
 * renderers.
 */
package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.view.Menu
import android.view.MenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

object DefaultMenuItemRenderer : MenuItemRenderer<ToolbarMenuItem> {

    override fun render(menu: Menu, index: Int, item: ToolbarMenuItem) {
        when (item) {
            is ToolbarMenuItem.Standard -> {
                val menuItem = menu
                    .add(item.id, item.id, index, item.titleResId)
                val iconResId = item.iconResId
                if (iconResId != null) {
                    menuItem.setIcon(iconResId)
                }
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            is ToolbarMenuItem.Bundle -> {
                // Bundle children go in group Menu.NONE, ordered by their position in the bundle
                // rather than by index. Each child must be Standard, or the cast throws
                // ClassCastException.
                for ((idx: Int, it: ToolbarMenuItem) in item.items.withIndex()) {
                    it as ToolbarMenuItem.Standard
                    val menuItem = menu
                        .add(Menu.NONE, it.id, idx, it.titleResId)
                    if (item.showIcons) {
                        val iconResId = (it).iconResId
                        if (iconResId != null) {
                            menuItem.setIcon(iconResId)
                        }
                    }
                }
            }
            is ToolbarMenuItem.Custom -> Unit
        }
    }

    /**
     * It accepts every item, so it can act as the catch-all renderer.
     */
    override fun isForItem(item: ToolbarMenuItem): Boolean = true
}
