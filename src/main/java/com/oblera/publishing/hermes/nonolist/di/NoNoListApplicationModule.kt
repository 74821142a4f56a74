/*
 * Builds the no-no list's parts for the app graph: a config client from the remote config client
 * and the shared Json, plus an initializer and a route resolver that both take the same
 * NoNoListConfigRepository from the graph. The initializer goes into the set of
 * ActivityElementInitializer and the resolver into the set of RouteResolver, so code that takes
 * those sets picks them up without naming them.
 */
package com.oblera.publishing.hermes.nonolist.di

import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigClient
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigInitializer
import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigRepository
import com.oblera.publishing.hermes.nonolist.route.NoNoListRouteResolver
import com.oblera.publishing.hermes.remote.RemoteConfigClient
import com.oblera.publishing.hermes.routing.RouteResolver
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.serialization.json.Json

/**
 * The no-no list: its remote config client, the initializer that loads it and the route that
 * stops its links.
 */
@Module
class NoNoListApplicationModule {
    /**
     * Unscoped, so each injection point gets a new client.
     */
    @Provides
    fun provideNoNoListConfigClient(
        remoteConfig: RemoteConfigClient,
        json: Json,
    ): NoNoListConfigClient = NoNoListConfigClient(remoteConfig, json)

    @Provides
    @IntoSet
    fun provideNoNoListConfigInitializer(
        noNoListConfigClient: NoNoListConfigClient,
        noNoListConfigRepository: NoNoListConfigRepository,
    ): ActivityElementInitializer = NoNoListConfigInitializer(noNoListConfigClient, noNoListConfigRepository)

    @Provides
    @IntoSet
    fun provideNoNoListRouteResolver(noNoListConfigRepository: NoNoListConfigRepository): RouteResolver =
        NoNoListRouteResolver(noNoListConfigRepository)
}
