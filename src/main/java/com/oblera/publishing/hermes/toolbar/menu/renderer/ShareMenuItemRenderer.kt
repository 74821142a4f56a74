package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.app.Activity
import android.view.Menu
import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** The share item as a plain action, shown only while the screen's state lets it show ([ToolbarMenuItem.visible]). */
class ShareMenuItemRenderer(private val activity: Activity) : MenuItemRenderer<ToolbarMenuItem> {

    override fun isForItem(item: ToolbarMenuItem): Boolean = item.id == R.id.menu_share

    override fun render(menu: Menu, index: Int, item: ToolbarMenuItem) {
        DefaultMenuItemRenderer.render(menu, index, item)
        menu.findItem(item.id)?.apply {
            isVisible = item.visible
            title = activity.getString(R.string.share_title)
        }
    }
}
