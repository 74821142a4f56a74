package com.oblera.publishing.hermes.toolbar

/** The toolbar's Chromecast button, which its own renderer draws. */
object CastToolbarMenuItem : ToolbarMenuItem.Custom {
    override val id: Int = R.id.menu_cast
    override val visible: Boolean = true
}
