/*
 * Gives the global action to the offline podcast settings as a NavDirections with no arguments;
 * the private constructor leaves only the factory.
 */
package com.oblera.publishing.hermes.podcasts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** The offline podcast settings' global action in nav_graph_ui. */
class NavPodcastsOfflineDirections private constructor() {
    companion object {
        fun actionGlobalPodcastOfflineSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_podcastOfflineSettingsFragment)
    }
}
