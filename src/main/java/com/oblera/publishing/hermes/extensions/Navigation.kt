/*
 * Adds the navigation item's destination to the graph and maps its action id to that destination's
 * id, so navigating by the action reaches it.
 */
package com.oblera.publishing.hermes.extensions

import androidx.navigation.NavGraph

import com.oblera.publishing.hermes.routing.NavigationItem

fun NavGraph.addCustomNavigationItem(navigationItem: NavigationItem) {
    addDestination(navigationItem.navDestination)
    putAction(navigationItem.actionId, navigationItem.navDestination.id)
}
