/*
 * Turns a NavigationData into one navigation target by asking an ordered list of RouteResolver
 * instances, then carries that target out against an Android Context. The context-based navigateTo
 * calls createDirection, which walks the resolvers not in skipRoutes in list order. For each
 * resolver it tries a route action, a deep-link request, nav directions and then an intent. The
 * first hit is wrapped in a RouteDirection subtype for the when to dispatch. The single-kind
 * getters use the same resolver order but ask for one kind only, and the host/segment overload
 * builds a URL and feeds it into the same path.
 */
package com.oblera.publishing.hermes.routing

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.oblera.publishing.common.fixHttp
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.routing.utils.navigateToInternalDeeplink
import com.oblera.publishing.hermes.ui.common.extensions.findNavController
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.logger.getLogger

open class SimpleRouter(
    private val routes: List<RouteResolver>,
    private val routerConfiguration: RouterConfiguration
) : Router {

    override fun getRouteResolvers(): List<RouteResolver> = routes

    /** The first of the router's resolvers that is a [type], if any. */
    fun <T : RouteResolver> getRouteOfType(type: Class<T>): T? = routes.firstNotNullOfOrNull { type.takeIf { t -> t.isInstance(it) }?.cast(it) }

    /**
     * Returns false only when no resolver produced a direction. True means a direction was found
     * and dispatched, including the route-action case where a context that is not a
     * RouteActionConsumer makes the safe cast yield null and nothing is consumed.
     */
    override fun navigateTo(
        context: Context,
        navigation: NavigationData,
        navOptions: NavOptions?,
        skipRoutes: Set<RouteResolver>
    ): Boolean {
        val direction = createDirection(navigation, skipRoutes)
        when (direction) {
            is IntentDirection -> context.startActivity(direction.intent)
            is NavDeepLinkRequestDirection -> context.findNavController().navigateToInternalDeeplink(direction.request)
            is NavDirectionsDirection -> context.navigateWithDirections(direction.navDirections, navOptions)
            is RouteActionDirection -> (context as? RouteActionConsumer)?.consume(direction.action)
            null -> return false
        }

        return true
    }

    /**
     * Asks only for intents and passes the URL unchanged, while createDirection passes it through
     * fixHttp first.
     */
    override fun getIntent(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>,
    ): Intent? =
        (routes - skipRoutes)
            .firstNotNullOfOrNull { it.getIntent(navigation) }
            .also {
                if (it == null) {
                    getLogger().i { "No Intent found for $navigation" }
                }
            }

    override fun getNavDirections(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>,
    ): NavDirections? =
        (routes - skipRoutes)
            .firstNotNullOfOrNull { it.getNavDirections(navigation) }
            .also {
                if (it == null) {
                    getLogger().i { "No NavDirections found for $navigation" }
                }
            }

    override fun getNavDeepLinkRequest(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>,
    ): NavDeepLinkRequest? =
        (routes - skipRoutes)
            .firstNotNullOfOrNull { it.getNavDeepLinkRequest(navigation) }
            .also {
                if (it == null) {
                    getLogger().i { "No NavDeepLinkRequest found for $navigation" }
                }
            }

    override fun getRouteAction(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>,
    ): RouteAction? =
        (routes - skipRoutes)
            .firstNotNullOfOrNull { it.getRouteAction(navigation) }
            .also {
                if (it == null) {
                    getLogger().i { "No RouteAction found for $navigation" }
                }
            }

    override fun navigateTo(
        context: Context,
        host: String,
        segment: String?,
        skipLookup: Boolean,
    ) {
        navigateTo(
            context,
            NavigationData(
                url = "${routerConfiguration.schema}://$host${segment?.let { "/$it" } ?: ""}",
                skipLookup = skipLookup
            )
        )
    }

    /**
     * Never reports any action id as a frontpage action.
     */
    override fun isFrontpageAction(actionId: Int): Boolean {
        return false
    }

    /**
     * Precedence is per resolver first, then per kind. If A yields only an Intent and a later B
     * yields a RouteAction, A's IntentDirection wins because A is asked for every kind before B is
     * tried.
     */
    private fun createDirection(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>,
    ): RouteDirection? {
        // copy keeps every other field and swaps in the URL returned by fixHttp.
        val modifiedNavigation = navigation.copy(
            url = navigation.url.fixHttp()
        )
        // Route actions are resolved against the original URL, everything else against the normalized one.
        return (routes - skipRoutes)
            .firstNotNullOfOrNull findFirst@{
                it.getRouteAction(navigation)?.let { action ->
                    return@findFirst RouteActionDirection(action)
                }
                it.getNavDeepLinkRequest(modifiedNavigation)?.let { request ->
                    return@findFirst NavDeepLinkRequestDirection(request)
                }
                it.getNavDirections(modifiedNavigation)?.let { navDirections ->
                    return@findFirst NavDirectionsDirection(navDirections)
                }
                createRouteIntent(it, modifiedNavigation)?.let { intent ->
                    return@findFirst IntentDirection(intent)
                }
                // Returning null makes firstNotNullOfOrNull move on to the next resolver.
                null
            }
            .also {
                if (it == null) {
                    getLogger().i { "No Direction found for $navigation" }
                }
            }
    }

    private fun createRouteIntent(
        resolver: RouteResolver,
        navigationData: NavigationData,
    ): Intent? {
        // Wall-clock milliseconds around the resolver call. The duration is logged only when an
        // intent was found.
        val s = System.currentTimeMillis()
        val intent = resolver.getIntent(navigationData)
        val time = System.currentTimeMillis() - s
        if (intent != null) {
            getLogger().d {
                "Route resolved in $time ms by RESOLVER: ${resolver.javaClass.simpleName} to COMPONENT: ${intent.component?.shortClassName} ACTION: ${intent.action} URL: ${intent.data} TYPE: ${intent.type}"
            }
        }
        return intent
    }

    /**
     * Because RouteDirection is sealed, the when in navigateTo covers all four subtypes plus null,
     * so a new subtype needs a matching branch there.
     */
    sealed class RouteDirection
    data class IntentDirection(val intent: Intent) : RouteDirection()
    data class NavDirectionsDirection(val navDirections: NavDirections) : RouteDirection()
    data class NavDeepLinkRequestDirection(val request: NavDeepLinkRequest) : RouteDirection()
    data class RouteActionDirection(val action: RouteAction) : RouteDirection()
}
