package com.oblera.follow.di

import com.oblera.follow.navigation.FollowRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The follow links (dialog, edit, settings, add popular) in the router's set. */
@Module
object FollowRoutingModule {
    @Provides
    @IntoSet
    fun provideFollowRoute(routerConfiguration: RouterConfiguration): RouteResolver = FollowRoute(routerConfiguration)
}
