package com.oblera.publishing.hermes.toolbar.menu.item

import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** The article's comments with their [numberOfComments]; a tap opens them while [isClickable]. */
data class CommentsMenuItem(val numberOfComments: Int, val isClickable: Boolean) : ToolbarMenuItem.Standard {
    override val id: Int = R.id.menu_comments
    override val titleResId: Int = R.string.comments_title
    override val iconResId: Int? = null
    override val visible: Boolean = true
}
