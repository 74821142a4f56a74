package com.oblera.publishing.hermes.routing

import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator

fun NavController.createFragmentDestination(
    destinationId: Int,
    destinationClassName: String
): FragmentNavigator.Destination {
    // This only creates the destination with the given class name and id; adding it to a graph is
    // left to the caller.
    return navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
        setClassName(destinationClassName)
        id = destinationId
    }
}

/** Destinations that the brand adds to a tab's navigation graph, each with the action that opens it. */
interface CustomNavigationItemsProvider {
    fun provideCustomNavigationItems(navController: NavController): List<NavigationItem>
}
