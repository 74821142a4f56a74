/*
 * Resolves a navigation URL to the global action that opens the podcast offline settings screen,
 * and returns null for any other URL.
 */
package com.oblera.publishing.hermes.podcasts.offline.navigation

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.podcasts.NavPodcastsOfflineDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

class PodcastOfflineRouteResolver : RouteResolver {

    override fun getNavDirections(navigation: NavigationData): NavDirections? = when {
        // The check uses contains, not startsWith, so the marker also matches when it sits mid-URL
        // or has a query appended.
        navigation.url.contains(PODCAST_OFFLINE_SETTINGS_PREFIX) ->
            NavPodcastsOfflineDirections.actionGlobalPodcastOfflineSettingsFragment()
        else -> null
    }

    companion object {
        const val PODCAST_OFFLINE_SETTINGS_PREFIX = "hermes://podcastOfflineSettings"
    }
}
