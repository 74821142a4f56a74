package com.oblera.publishing.hermes.toolbar.menu.item

import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** Shares the screen's page; shown as the screen's state says ([visible]). */
data class ShareMenuItem(override val visible: Boolean) : ToolbarMenuItem.Standard {
    override val id: Int = R.id.menu_share
    override val titleResId: Int = R.string.share_title
    override val iconResId: Int = R.drawable.ic_share
}
