package com.oblera.publishing.hermes.routing.utils

import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions

/**
 * Navigates to an external navigation destination specified by [navDeepLinkRequest]
 * with the navigation options:
 * - [NavOptionsBuilder.restoreState] is always true
 * - [NavOptionsBuilder.popUpTo] with [PopUpToBuilder.saveState] on the start destination.
 */
internal fun NavController.navigateToExternalDeeplink(navDeepLinkRequest: NavDeepLinkRequest) {
    navigate(
        navDeepLinkRequest,
        navOptions {
            restoreState = true
            popUpTo(graph.findStartDestination().id) {
                saveState = true
            }
        },
    )
}

/**
 * Navigates to an internal navigation destination specified by [navDeepLinkRequest]
 * with the navigation options:
 * - [NavOptionsBuilder.restoreState] is always true
 * - [NavOptionsBuilder.popUpTo] with [PopUpToBuilder.saveState] on the current destination,
 * if there is one.
 */
internal fun NavController.navigateToInternalDeeplink(navDeepLinkRequest: NavDeepLinkRequest) {
    navigate(
        navDeepLinkRequest,
        navOptions {
            restoreState = true
            currentDestination?.id?.let { id ->
                popUpTo(id) {
                    saveState = true
                }
            }
        },
    )
}
