/*
 * Resolves internal links whose parsed type is "article", turning them either into in-app
 * navigation directions or into an Intent for the main activity. Both methods parse the incoming
 * NavigationData with toInternalLinkData and return null for any other link type, so another
 * resolver can handle it. Only the navigation path first passes the URL through the publisher
 * schema remover.
 */
package com.oblera.publishing.hermes.feature.article

import android.content.Context
import android.content.Intent

import androidx.navigation.NavDirections

import com.oblera.publishing.MainActivityIntentProvider
import com.oblera.publishing.hermes.feature.NavArticleDirections
import com.oblera.publishing.hermes.new_ui.routing.routes.toInternalLinkData
import com.oblera.publishing.hermes.routing.PublisherSchemaRemover
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class InternalUrlArticleRoute(
    private val context: Context,
    private val mainActivityIntentProvider: MainActivityIntentProvider,
    private val publisherSchemaRemover: PublisherSchemaRemover,
) : RouteResolver {
    /**
     * Fixed rank this resolver exposes through RouteResolver; nothing in this class reads it.
     */
    override val order: Int = 7

    /**
     * Cleans the URL with publisherSchemaRemover before parsing, but keeps the untouched
     * navigation for the fallback URL and theme. The web URL wins when getWebUrl() is non-null,
     * otherwise the parsed link URL is used.
     */
    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        navigation
            .copy(url = publisherSchemaRemover.removePublisherSchemaFromUrl(navigation.url))
            .toInternalLinkData()
            ?.takeIf { it.type == TYPE_ARTICLE }
            ?.let { linkData ->
                NavArticleDirections.actionGlobalArticle(
                    id = linkData.id,
                    url = navigation.getWebUrl() ?: linkData.url,
                    theme = navigation.theme,
                )
            }

    /**
     * Parses navigation's URL exactly as given, with no schema removal, and hands only the parsed
     * link URL to the intent provider.
     */
    override fun getIntent(navigation: NavigationData): Intent? =
        navigation.toInternalLinkData()
            ?.takeIf { it.type == TYPE_ARTICLE }
            ?.let { linkData ->
                mainActivityIntentProvider.getIntent(
                    context = context,
                    url = linkData.url,
                )
            }

    companion object {
        /**
         * Must equal the parsed link type exactly; the comparison is case-sensitive.
         */
        const val TYPE_ARTICLE = "article"
    }
}
