/*
 * Adds the GalleryRoute value to the app's set of RouteResolver instances, so gallery links are
 * resolved alongside the other resolvers.
 */
package com.oblera.di

import com.oblera.navigation.GalleryRoute
import com.oblera.publishing.hermes.routing.RouteResolver
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The link `hermes://gallery/<payload>`. */
@Module
class GalleryRoutingModule {
    @Provides
    @IntoSet
    fun provideGalleryRouteResolver(): RouteResolver = GalleryRoute
}
