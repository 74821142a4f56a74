/*
 * Turns navigation data into an intent, nav directions, a deep-link request or a route action by
 * delegating to SimpleRouter over a merged list of route resolvers. The built-in resolvers from
 * create are combined with app-specific ones in provideRoutes and ordered by
 * RouteResolverComparator before the superclass receives them. When navigation.forceBrowser is
 * set, getIntent goes straight to the WebBrowserRoute resolver, and the other three lookups return
 * null, so only an intent can result. The web domain list is checked only after the superclass has
 * been built.
 */
package com.oblera.publishing.hermes.new_ui.routing

import android.content.Context
import android.content.Intent
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration
import com.oblera.publishing.hermes.auth.intent.LoginIntentCreator
import com.oblera.publishing.hermes.new_ui.routing.routes.ForcedWebBrowserRoute
import com.oblera.publishing.hermes.new_ui.routing.routes.FrontpageRoute
import com.oblera.publishing.hermes.new_ui.routing.routes.LookUpRouteResolver
import com.oblera.publishing.hermes.new_ui.routing.routes.SpidLoginRoute
import com.oblera.publishing.hermes.new_ui.routing.routes.WebBrowserRoute
import com.oblera.publishing.hermes.routing.RouteAction
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.SimpleRouter
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.routing.routes.IntentActionRoute
import com.oblera.publishing.hermes.ui.common.configuration.FrontpageConfiguration
import java.util.PriorityQueue

public class HermesRouter(
    context: Context,
    loginIntentCreator: LoginIntentCreator,
    routerConfiguration: RouterConfiguration,
    appSpecificRoutes: List<RouteResolver> = emptyList(),
    webFlowsConfiguration: WebFlowsConfiguration,
    authenticator: Authenticator,
    private val frontpageConfiguration: FrontpageConfiguration
) : SimpleRouter(
    routes = provideRoutes(
        defaultRoutes = create(
            context,
            routerConfiguration,
            webFlowsConfiguration,
            authenticator,
            loginIntentCreator,
            frontpageConfiguration
        ),
        appSpecificRoutes = appSpecificRoutes
    ),
    routerConfiguration = routerConfiguration
) {

    /**
     * Kotlin runs this after the SimpleRouter constructor, so create and provideRoutes have
     * already run when an empty domain list or a blank entry such as " " throws.
     */
    init {
        if (routerConfiguration.internallySupportedWebDomains.isEmpty()) {
            throw IllegalArgumentException("At least one domain should be provided")
        } else if (routerConfiguration.internallySupportedWebDomains.any { it.isBlank() }) {
            throw IllegalArgumentException("Use non-blank string for domain value")
        }
    }

    override fun getIntent(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>
    ): Intent? {
        // A forced browser skips skipRoutes and every other resolver; first throws
        // NoSuchElementException if getRouteResolvers holds no WebBrowserRoute.
        val intent = if (navigation.forceBrowser) {
            getRouteResolvers().first { it is WebBrowserRoute }.getIntent(navigation)
        } else {
            super.getIntent(navigation, skipRoutes)
        } ?: return null

        // An intent already naming a component or package is returned as is; any other intent is
        // wrapped in an untitled system chooser so the user picks the handling app.
        return when {
            intent.component != null || intent.`package` != null -> intent
            else -> Intent.createChooser(intent, null)
        }
    }

    override fun getNavDirections(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>
    ): NavDirections? {
        // Forced-browser navigation never yields in-app directions, leaving getIntent as the only
        // result for it.
        return when {
            navigation.forceBrowser -> null
            else -> super.getNavDirections(navigation, skipRoutes)
        }
    }

    override fun getNavDeepLinkRequest(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>
    ): NavDeepLinkRequest? {
        // Same rule as getNavDirections: forceBrowser yields no deep-link request.
        return when {
            navigation.forceBrowser -> null
            else -> super.getNavDeepLinkRequest(navigation, skipRoutes)
        }
    }

    override fun getRouteAction(
        navigation: NavigationData,
        skipRoutes: Set<RouteResolver>
    ): RouteAction? {
        // Same rule again: forceBrowser yields no route action.
        return when {
            navigation.forceBrowser -> null
            else -> super.getRouteAction(navigation, skipRoutes)
        }

    }

    /**
     * An action id counts as the frontpage only when it equals the configured frontpage action.
     */
    override fun isFrontpageAction(actionId: Int): Boolean =
        actionId == frontpageConfiguration.frontpageAction

    companion object {
        /**
         * List position here does not set priority, because provideRoutes reorders everything with
         * the comparator; the resolvers declare their own order values, for example
         * ForcedWebBrowserRoute 10, SpidLoginRoute 8, FrontpageRoute 4 and LookUpRouteResolver 3.
         */
        private fun create(
            context: Context,
            routerConfiguration: RouterConfiguration,
            webFlowsConfiguration: WebFlowsConfiguration,
            authenticator: Authenticator,
            loginIntentCreator: LoginIntentCreator,
            frontpageConfiguration: FrontpageConfiguration
        ): List<RouteResolver> = listOf(
            ForcedWebBrowserRoute(context, routerConfiguration.forcedExternalBrowserRegexes),
            SpidLoginRoute(context, loginIntentCreator, webFlowsConfiguration, authenticator),
            IntentActionRoute(context),
            FrontpageRoute(routerConfiguration.schema, frontpageConfiguration),
            LookUpRouteResolver,
            WebBrowserRoute,
        )

        /**
         * Iterating a PriorityQueue does not follow comparator order, so the queue is polled until
         * generateSequence meets the first null. Duplicates are kept, and resolvers the comparator
         * ranks equal come out in no guaranteed order. When both lists are empty, the capacity is
         * 0 and PriorityQueue throws IllegalArgumentException.
         */
        fun provideRoutes(
            defaultRoutes: List<RouteResolver>,
            appSpecificRoutes: List<RouteResolver>
        ): List<RouteResolver> {
            // Polling drains the queue in comparator order
            return PriorityQueue<RouteResolver>(
                defaultRoutes.size + appSpecificRoutes.size,
                RouteResolverComparator)
                .apply { addAll(defaultRoutes) }
                .apply { addAll(appSpecificRoutes) }
                .let { queue -> generateSequence { queue.poll() }.toList() }
        }
    }
}
