package com.oblera.publishing.hermes.configuration

import androidx.annotation.IdRes
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig
import com.oblera.publishing.hermes.configuration.page.PageThemes
import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.ui.common.configuration.PageThemesConfigurationProvider
import com.oblera.publishing.hermes.web.DefaultWebViewConfig
import com.oblera.publishing.hermes.web.common.WebViewConfig

/**
 * How the app's screens look and behave: the front page's destination in the navigation graph,
 * the page themes, the menu and the timestamp formats of the lists.
 */
interface UiConfiguration : PageThemesConfigurationProvider {
    /** The navigation destination of the front page; screens pop back to it. */
    @get:IdRes
    val frontpageDestination: Int
    override val pageThemes: PageThemes
    val menuConfiguration: MenuConfiguration
    val usesRemoteToolbarStyle: Boolean
    val isDarkModeSupportEnabled: Boolean
    val showFollowFloatingView: Boolean
    val friendlyTimestampFormatter: TimestampFormatter
    val pushHistoryTimestampFormatter: TimestampFormatter
    val readHistoryTimestampFormatter: TimestampFormatter

    /** The text styles of the feed's and the articles' texts, by style name. */
    val typography: Typography

    /** The app's links, whose article ids the screens read. */
    val routerConfiguration: RouterConfiguration

    /** The bookmarks, offered where the menu offers them. */
    val bookmarksConfig: BookmarksConfig
        get() = BookmarksConfig(friendlyTimestampFormatter, isEnabled = menuConfiguration.bookmarksEnabled)

    /** The settings of the app's WebViews; a brand without its own keeps the platform's defaults. */
    val webViewConfig: WebViewConfig
        get() = DefaultWebViewConfig()
}
