/*
 * Maps hermes URLs from NavigationData to follow-feature navigation targets: getNavDeepLinkRequest
 * rewrites follow and add-popular links into app deep links, while getNavDirections turns
 * follow-context, edit and settings links into generated NavDirections. In each when the first
 * matching branch wins, and the method returns null when no branch matches. The companion helpers
 * build URLs in the shapes these methods match, so the prefixes and the URL builders must change
 * together.
 */
package com.oblera.follow.navigation

import android.content.Context
import android.net.Uri

import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections

import com.oblera.follow.FollowContext
import com.oblera.follow.NavFollowEditDirections
import com.oblera.follow.NavFollowSettingsDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.configuration.isSchemaCorrect
import com.oblera.publishing.hermes.routing.navigation.NavigationData

data class FollowRoute(
    private val routerConfiguration: RouterConfiguration,
) : RouteResolver {

    override fun getNavDeepLinkRequest(navigation: NavigationData): NavDeepLinkRequest? =
        when {
            navigation.url.startsWith(FOLLOW_PREFIX) -> {
                val uri = navigation.url.toUri()
                try {
                    NavDeepLinkRequest.Builder
                        .fromUri(
                            "$FOLLOW_DEEPLINK_PREFIX/${Uri.encode(uri.pathSegments[0])}".toUri(),
                        )
                        .build()
                } catch (e: Exception) {
                    null
                }
            }

            navigation.url.startsWith(FOLLOW_ADD_POPULAR_PREFIX) -> {
                NavDeepLinkRequest.Builder
                    .fromUri("$FOLLOW_DEEPLINK_PREFIX/addpopular".toUri())
                    .build()
            }

            else -> null
        }

    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        when {
            // Uses contains because the scheme before the route varies:
            // "hermes:follow-context:article" gives scheme "hermes" and context "article", and the
            // result is null unless routerConfiguration accepts that scheme.
            navigation.url.contains(FOLLOW_CONTEXT_DEEPLINK_ROUTE) -> {
                val schemaFromUrl = navigation.url.toUri().scheme
                val followContext = navigation.url.substringAfter(FOLLOW_CONTEXT_DEEPLINK_ROUTE)
                if (routerConfiguration.isSchemaCorrect(schemaFromUrl)) {
                    NavFollowEditDirections.actionGlobalFollowEditDialogFragment(followContext)
                } else {
                    null
                }
            }

            // Calls the action with no argument, so it uses the action's default.
            navigation.url.startsWith(FOLLOW_EDIT_PREFIX) ->
                NavFollowEditDirections.actionGlobalFollowEditDialogFragment()

            navigation.url.contains(FOLLOW_SETTINGS_LIST_PREFIX) ->
                NavFollowSettingsDirections.actionGlobalFollowSettingsFragment()

            else -> null
        }

    companion object {
        const val FOLLOW_PREFIX = "hermes://follow/"
        const val FOLLOW_CONTEXT_DEEPLINK_ROUTE = "follow-context:"
        private const val FOLLOW_DEEPLINK_PREFIX =
            "hermes-app://com.oblera.publishing.hermes/follow"
        const val FOLLOW_EDIT_PREFIX =
            "hermes://followEdit"
        const val FOLLOW_ADD_POPULAR_PREFIX =
            "hermes://followAddPopular/"
        const val FOLLOW_SETTINGS_LIST_PREFIX =
            "hermes://followSettings"

        /**
         * Builds a follow-context URL with the Article context, the shape getNavDirections
         * matches.
         */
        fun navigateToEditFollow(schema: String, router: Router, context: Context) {
            router.navigateTo(
                context,
                NavigationData(
                    "$schema:$FOLLOW_CONTEXT_DEEPLINK_ROUTE${FollowContext.Article.context}",
                    skipLookup = true,
                ),
            )
        }

        /**
         * Builds the add-popular URL, which getNavDeepLinkRequest maps to the addpopular deep
         * link.
         */
        fun navigateToAddFollow(router: Router, context: Context) {
            router.navigateTo(
                context,
                NavigationData("$FOLLOW_ADD_POPULAR_PREFIX", skipLookup = true),
            )
        }
    }
}
