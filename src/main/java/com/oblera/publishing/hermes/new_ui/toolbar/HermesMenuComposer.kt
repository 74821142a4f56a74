/*
 * Builds the toolbar menu for a given screen source and acts on clicks by menu id. compose starts
 * from an empty list and appends items in a fixed order for each source. handleMenuClickEvent
 * routes a clicked id through the router, nav directions or the notification settings resolver.
 */
package com.oblera.publishing.hermes.new_ui.toolbar

import android.content.Context

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.events.ToolbarItemClick
import com.oblera.publishing.hermes.feature.article.menu.BookmarkMenuItem
import com.oblera.publishing.hermes.feature.article.menu.CommentsMenuItem
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.new_ui.routing.NotificationSettingsActivityResolver
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.menu.HermesMenuItems
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections

class HermesMenuComposer(
    private val context: Context,
    private val uiConfiguration: UiConfiguration,
    private val router: Router
) : MenuComposer {
    /**
     * Items appear in the order they are appended. For example, an Article with commentsCount 5,
     * bookmarks enabled and any bookmarked value yields comments(5, true), then bookmark, then
     * share.
     */
    override fun compose(source: MenuComposer.Source): List<ToolbarMenuItem> {
        return mutableListOf<ToolbarMenuItem>().also { menuItems ->
            when (source) {
                is MenuComposer.Source.Newsfeed -> {
                    menuItems += HermesMenuItems.search
                    if (source.showPodcast) {
                        menuItems += HermesMenuItems.podcast
                    }
                }
                is MenuComposer.Source.Article -> {
                    // A null count still adds a comments item, as (0, false). A non-null count of
                    // 0 gives (0, true) instead.
                    source.commentsCount?.let { commentCount ->
                        menuItems += CommentsMenuItem(commentCount, true)
                    } ?: run {
                        menuItems += CommentsMenuItem(0, false)
                    }
                    // The bookmark item depends on configuration only. source.bookmarked just sets
                    // its state.
                    if (uiConfiguration.bookmarksConfig.isEnabled) {
                        menuItems += BookmarkMenuItem(source.bookmarked)
                    }
                    menuItems += HermesMenuItems.share
                }
            }
        }
    }

    override fun handleMenuClickEvent(menuId: Int, referrer: Referrer) {
        // An id that matches no branch does nothing.
        when (menuId) {
            R.id.menu_podcast -> {
                // Search and settings always use a front-page referrer and ignore the one passed
                // in. Only push settings forwards the caller's referrer.
                router.navigateTo(context, "podcasts")
                Tracker.track(ToolbarItemClick.podcast)
            }
            R.id.menu_search -> {
                context.navigateWithDirections(
                    NavGraphUiDirections.actionGlobalSearch(Referrer.FrontPage())
                )
            }
            R.id.menu_settings -> {
                context.navigateWithDirections(
                    NavGraphUiDirections.actionGlobalSettings(Referrer.FrontPage())
                )
            }
            R.id.menu_push_settings -> {
                // Here the caller's referrer is passed through to the resolver.
                NotificationSettingsActivityResolver.navigateToSettings(context, referrer)
            }
        }
    }
}
