/*
 * Chooses whether the toolbar offers a cast item. Podcast screens always get it, web screens get
 * it only when their URL matches a TV host, and every other state gets an empty list.
 */
package com.oblera.publishing.hermes.toolbar

import com.oblera.publishing.hermes.toolbar.menu.MenuComposer

class CastMenuItemComposer : MenuComposer {
    override fun compose(toolbarScreenState: ToolbarScreenState): List<ToolbarMenuItem> =
        if (isPodcastSection(toolbarScreenState) || (toolbarScreenState is ToolbarScreenState.Web && isTvSection(toolbarScreenState))) {
            listOf(CastToolbarMenuItem)
        } else {
            emptyList()
        }

    /**
     * Cast clicks need no handling here, so this does nothing.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) = Unit

    private fun isPodcastSection(toolbarScreenState: ToolbarScreenState): Boolean =
        (toolbarScreenState is ToolbarScreenState.PodcastSimple ||
            toolbarScreenState is ToolbarScreenState.PodcastEpisode)

    /**
     * This is a plain substring check, so a matching host anywhere in the URL, even in a path or
     * query, counts.
     */
    private fun isTvSection(toolbarScreenState: ToolbarScreenState.Web): Boolean = toolbarScreenState.url.contains("tv.vg.no") || toolbarScreenState.url.contains("tv.aftonbladet.se")
}
