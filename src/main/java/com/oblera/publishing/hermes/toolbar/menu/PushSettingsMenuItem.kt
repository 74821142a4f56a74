/*
 * A fixed toolbar item whose id, title, icon and visibility never change.
 */
package com.oblera.publishing.hermes.toolbar.menu

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** The push-history screen's link to the push settings. */
object PushSettingsMenuItem : ToolbarMenuItem.Standard {
    override val id = R.id.menu_push_settings
    override val titleResId = R.string.menu_item_push_settings
    override val iconResId = R.drawable.ic_notification
    /**
     * Always true, so no screen state can hide this item.
     */
    override val visible = true
}
