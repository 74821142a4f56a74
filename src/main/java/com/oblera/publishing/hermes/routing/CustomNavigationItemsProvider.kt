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
