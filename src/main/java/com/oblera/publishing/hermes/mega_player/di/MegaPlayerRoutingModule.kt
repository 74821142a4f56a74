/*
 * Adds the mega player's route to the router's multibound set of route resolvers.
 */
package com.oblera.publishing.hermes.mega_player.di

import com.oblera.publishing.hermes.mega_player.navigation.MegaPlayerRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The mega player's link in the router's set. */
@Module
object MegaPlayerRoutingModule {
    /**
     * listOfNotNull drops a null additional schema, so the route gets one or two schemas, the main
     * one first.
     */
    @Provides
    @IntoSet
    fun provideMegaPlayerRoute(routerConfiguration: RouterConfiguration): RouteResolver =
        MegaPlayerRoute(listOfNotNull(routerConfiguration.schema, routerConfiguration.additionalSchema))
}
