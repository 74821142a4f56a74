package com.oblera.publishing.hermes.new_ui.routing.routes

import android.content.Context
import androidx.navigation.NavDirections
import com.oblera.publishing.common.extractHost
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Implementation of [RouteResolver], resolving article URLs (web) to articles IDs,
 * which then can be used to navigate to an article screen.
 */
internal class ObleraArticleUrlResolver(
    val context: Context,
    val configuration: RouterConfiguration,
    private val articleIdExtractor: ArticleIdExtractor
) : RouteResolver {
    /** Above the look-up (3), which takes every address, and the web page (2), which takes the site's other pages. */
    override val order = 4

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        val domain = navigation.url.extractHost() ?: ""
        return if (configuration.internallySupportedNativeDomains.any { domain.equals(it, true) || domain.endsWith(".$it", true) }) {
            val articleId = articleIdExtractor.getArticleIdForUrl(navigation.url)
            // A supported domain whose URL yields no article ID still returns null.
            articleId?.let {
                NavGraphUiDirections.actionGlobalArticle(
                    articleId = articleId,
                    url = navigation.url,
                    referrer = navigation.referrer,
                    theme = navigation.theme,
                )
            }
        } else {
            null
        }
    }

}
