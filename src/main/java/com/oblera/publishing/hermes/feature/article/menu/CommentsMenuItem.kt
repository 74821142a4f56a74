/*
 * Toolbar comments entry with a fixed id and title and no icon. The caller supplies visibility and
 * the comment count, and the count may be null.
 */
package com.oblera.publishing.hermes.feature.article.menu

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

data class CommentsMenuItem(
    val commentsCount: Int?,
    override val visible: Boolean
) : ToolbarMenuItem.Standard {
    override val id: Int
        get() = R.id.menu_comments
    override val titleResId: Int
        get() = R.string.comments_title
    override val iconResId: Int?
        get() = null
}
