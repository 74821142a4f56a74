package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import com.google.android.gms.cast.framework.CastButtonFactory
import com.oblera.publishing.hermes.toolbar.CastToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.menu.ThemeableMediaRouteActionProvider

/**
 * The toolbar's Cast button ([CastToolbarMenuItem]): a media route button in the toolbar's icon colour, over the
 * devices that the Cast framework finds; it shows while one is found and opens the device chooser.
 */
class CastMenuItemRenderer(private val activity: Activity) : MenuItemRenderer<ToolbarMenuItem> {

    override fun isForItem(item: ToolbarMenuItem): Boolean = item is CastToolbarMenuItem

    override fun render(menu: Menu, index: Int, item: ToolbarMenuItem) {
        val menuItem = menu.add(item.id, item.id, index, androidx.mediarouter.R.string.mr_button_content_description)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        MenuItemCompat.setActionProvider(
            menuItem,
            ThemeableMediaRouteActionProvider(activity, ContextCompat.getColor(activity, R.color.base_icon_color)),
        )
        CastButtonFactory.setUpMediaRouteButton(activity.applicationContext, menu, item.id)
    }
}
