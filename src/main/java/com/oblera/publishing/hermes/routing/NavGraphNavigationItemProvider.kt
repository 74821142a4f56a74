package com.oblera.publishing.hermes.routing

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.navigation.NavController

/** Adds a whole navigation graph resource as one destination, opened by [actionId]. */
class NavGraphNavigationItemProvider(
    @IdRes private val actionId: Int,
    @NavigationRes private val navGraphId: Int,
) : CustomNavigationItemsProvider {
    override fun provideCustomNavigationItems(navController: NavController): List<NavigationItem> =
        listOf(NavigationItem(actionId, navController.navInflater.inflate(navGraphId)))
}
