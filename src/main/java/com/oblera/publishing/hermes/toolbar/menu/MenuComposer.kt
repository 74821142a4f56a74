package com.oblera.publishing.hermes.toolbar.menu

import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Decides which toolbar items a screen shows and handles their clicks. Composers take either the
 * screen's toolbar state or a [Source]; each implements the form its screens use.
 */
interface MenuComposer {
    fun compose(toolbarScreenState: ToolbarScreenState): List<ToolbarMenuItem> = emptyList()

    fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {}

    fun compose(source: Source): List<ToolbarMenuItem> = emptyList()

    fun handleMenuClickEvent(menuId: Int, referrer: Referrer) {}

    /** The kind of screen a menu is composed for. */
    sealed class Source {
        data class Newsfeed(val showPodcast: Boolean = false, val isLoggedIn: Boolean = false) : Source()

        data class Article(val commentsCount: Int?, val bookmarked: Boolean) : Source()
    }
}
