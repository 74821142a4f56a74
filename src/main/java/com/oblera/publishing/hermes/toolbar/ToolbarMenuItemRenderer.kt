package com.oblera.publishing.hermes.toolbar

import android.view.Menu
import com.oblera.publishing.hermes.toolbar.menu.renderer.MenuItemRenderers

/** Draws the toolbar's menu: each item with the first of [menuItemRenderers] that is for it. */
class ToolbarMenuItemRenderer(private val menuItemRenderers: MenuItemRenderers) {
    fun render(menu: Menu, items: List<ToolbarMenuItem>) {
        items.forEachIndexed { index, item ->
            menuItemRenderers.list.firstOrNull { it.isForItem(item) }?.render(menu, index, item)
        }
    }
}
