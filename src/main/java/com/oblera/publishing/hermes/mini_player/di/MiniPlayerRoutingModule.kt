/*
 * Adds the mini player's route to the set of route resolvers that Dagger collects. The route is
 * built from the router's schemas and the stream configuration.
 */
package com.oblera.publishing.hermes.mini_player.di

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.mini_player.MiniPlayerRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The media links (`<schema>:miniPlayer/...`, `<schema>:audio/...`) in the router's set. */
@Module
object MiniPlayerRoutingModule {

    /**
     * listOfNotNull turns a missing additional schema into an empty list, and a set one into a
     * list of one.
     */
    @Provides
    @IntoSet
    fun provideMiniPlayerRoute(routerConfiguration: RouterConfiguration, streamConfig: StreamConfig): RouteResolver =
        MiniPlayerRoute(routerConfiguration.schema, listOfNotNull(routerConfiguration.additionalSchema), streamConfig)
}
