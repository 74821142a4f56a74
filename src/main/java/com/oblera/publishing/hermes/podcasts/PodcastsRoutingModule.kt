package com.oblera.publishing.hermes.podcasts

import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The podcast front's route in the router's set. */
@Module
object PodcastsRoutingModule {
    @Provides
    @IntoSet
    fun providePodcastsRouteResolver(): RouteResolver = PodcastsRouteResolver()
}

/** The podcasts link (the drawer's and the toolbar's "hermes://podcasts") opens the podcast front. */
class PodcastsRouteResolver : RouteResolver {
    /** Before the look-up (3), which would take the link for an address of the newspaper's site. */
    override val order: Int = 6

    override fun getNavDirections(navigation: NavigationData): NavDirections? =
        if (navigation.url.substringAfter("://") == PODCASTS) {
            NavPodcastsDirections.actionGlobalPodcastsSectionFragment()
        } else {
            null
        }

    private companion object {
        const val PODCASTS = "podcasts"
    }
}
