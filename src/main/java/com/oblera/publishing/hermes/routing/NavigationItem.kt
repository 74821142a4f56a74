package com.oblera.publishing.hermes.routing

import androidx.navigation.NavDestination

/** A destination to add to a navigation graph and the action id that opens it. */
data class NavigationItem(val actionId: Int, val navDestination: NavDestination)
