/*
 * Helpers for bottom-tab navigation: they decide whether the current destination is a tab root by
 * matching graph ids against the tab start destinations, pop a tab's back stack down to its start,
 * and ask the first child fragment to scroll up.
 */
package com.oblera.publishing.hermes.library_bottom_nav.utils

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.oblera.publishing.hermes.library_bottom_nav.configuration.BottomNavigationConfiguration
import com.oblera.publishing.hermes.toolbar.ScrollableToTop

object BottomNavUtils {

    /**
     * Picks one id to test: the parent graph's id when the current destination is that graph's
     * start, else the graph's start id; a null destination gives null, which no list contains, so
     * the result is true.
     */
    fun isNotRootTabFragment(navController: NavController, bottomItemIds: List<Int>): Boolean {
        val currentDestination = navController.currentDestination
        val parentGraph = currentDestination?.parent
        val parentGraphStartId = parentGraph?.startDestinationId

        val itemId = if (currentDestination?.id == parentGraphStartId)
            parentGraph?.id
        else
            parentGraphStartId

        return !bottomItemIds.contains(itemId)
    }

    fun isRootTabFragment(navController: NavController, bottomItemIds: List<Int>): Boolean = !isNotRootTabFragment(navController, bottomItemIds)

    fun mapToStartDestinations(bottomNavigationConfiguration: BottomNavigationConfiguration): List<Int> =
        bottomNavigationConfiguration.items.map { it.startDestination }

    /**
     * Pops once per non-graph entry lying more than one place above the first entry whose
     * destination id equals the menu item id; if none matches, the index is -1 and every non-graph
     * entry after the first is popped.
     */
    fun clearCurrentTabStack(navController: NavController, menuItem: MenuItem) {
        navController.currentBackStack.value.let { backStack ->
            backStack.indexOfFirst { it.destination.id == menuItem.itemId }.also { activeTabStartDestinationIndex ->
                // Pop every non-graph entry above the entry that follows the tab's graph
                val entriesToPop =
                    backStack
                        .filterIndexed { index, _ -> index > activeTabStartDestinationIndex + 1 }
                        .filter { it.destination !is NavGraph }
                repeat(entriesToPop.size) { navController.popBackStack() }
            }
        }
    }

    /**
     * Only the first child fragment is asked, and only if it implements ScrollableToTop; otherwise
     * nothing happens.
     */
    fun scrollToTop(navHostFragment: NavHostFragment) {
        (navHostFragment.childFragmentManager.fragments.getOrNull(0) as? ScrollableToTop)?.scrollToTop()
    }
}
