/*
 * Toolbar bookmark entry whose icon follows its state: true gives the filled bookmark drawable,
 * false the outline one. Id, title and visibility are fixed, so two instances differ only in
 * bookmarked.
 */
package com.oblera.publishing.hermes.feature.article.menu

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

data class BookmarkMenuItem(
    val bookmarked: Boolean
) : ToolbarMenuItem.Standard {
    override val id: Int
        get() = R.id.menu_bookmark
    override val titleResId: Int
        get() = R.string.bookmark
    override val visible: Boolean
        get() = true
    override val iconResId: Int?
        get() = if (bookmarked) R.drawable.bookmark else R.drawable.bookmark_outline
}
