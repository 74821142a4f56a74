package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.view.Menu
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** Draws the toolbar menu items it [isForItem] into the menu. */
interface MenuItemRenderer<T : ToolbarMenuItem> {
    fun render(menu: Menu, index: Int, item: T)

    fun isForItem(item: ToolbarMenuItem): Boolean
}
