package com.oblera.publishing.hermes.feature.loginwall.di

import com.oblera.publishing.hermes.feature.loginwall.LoginWallRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The login wall's link (`hermes://login/<payload>`) in the router's set. */
@Module
object LoginRoutingModule {
    @Provides
    @IntoSet
    fun provideLoginWallRoute(): RouteResolver = LoginWallRoute()
}
