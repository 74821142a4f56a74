package com.oblera.publishing.hermes.routing

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.oblera.publishing.hermes.routing.navigation.NavigationData

/**
 * Opens a link: its resolvers turn the URL into an action, a deep link request, nav directions or an
 * intent.
 */
interface Router {

    fun getRouteResolvers(): List<RouteResolver>

    /** False when no resolver knows the URL. */
    fun navigateTo(
        context: Context,
        navigation: NavigationData,
        navOptions: NavOptions? = null,
        skipRoutes: Set<RouteResolver> = emptySet(),
    ): Boolean

    fun getIntent(navigation: NavigationData, skipRoutes: Set<RouteResolver> = emptySet()): Intent?

    fun getNavDirections(navigation: NavigationData, skipRoutes: Set<RouteResolver> = emptySet()): NavDirections?

    fun getNavDeepLinkRequest(navigation: NavigationData, skipRoutes: Set<RouteResolver> = emptySet()): NavDeepLinkRequest?

    fun getRouteAction(navigation: NavigationData, skipRoutes: Set<RouteResolver> = emptySet()): RouteAction?

    /** Opens `<schema>://host[/segment]`. */
    fun navigateTo(context: Context, host: String, segment: String? = null, skipLookup: Boolean = false)

    fun isFrontpageAction(actionId: Int): Boolean

    /** Navigates [navController] itself (a tab's own host) to the directions the URL resolves to. */
    fun navigateToNavDirections(navController: NavController, navigation: NavigationData): Boolean =
        getNavDirections(navigation)?.let { navController.navigate(it) } != null
}
