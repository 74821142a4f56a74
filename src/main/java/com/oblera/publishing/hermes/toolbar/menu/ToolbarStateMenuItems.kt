package com.oblera.publishing.hermes.toolbar.menu

import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** The podcast front, as [HermesMenuItems] has it. */
val PodcastMenuItem = HermesMenuItems.podcast

/** Opens the search, as [HermesMenuItems] has it. */
val SearchNavigatorMenuItem = HermesMenuItems.search

/** The reader's account. */
object KontoMenuItem : ToolbarMenuItem.Standard {
    override val id = R.id.menu_konto
    override val titleResId = R.string.menu_item_konto
    override val iconResId = R.drawable.ic_account_user
    override val visible = true
}

/** The search screen's [query]; its own renderer draws it where the toolbar holds the search field. */
data class SearchQueryMenuItem(val query: String) : ToolbarMenuItem.Custom {
    override val id = R.id.menu_search_query
    override val visible = true
}
