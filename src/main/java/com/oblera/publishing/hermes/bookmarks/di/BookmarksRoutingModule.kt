/*
 * Adds to the set of route resolvers one that matches host bookmarks under the configured schema
 * and navigates with the global bookmarks action, handing it the route's argument.
 */
package com.oblera.publishing.hermes.bookmarks.di

import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.SchemaHostRoute
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The link `<schema>://bookmarks`. */
@Module
class BookmarksRoutingModule {
    @Provides
    @IntoSet
    fun provideBookmarksRouteResolver(routerConfiguration: RouterConfiguration): RouteResolver =
        SchemaHostRoute(routerConfiguration, "bookmarks") { NavGraphUiDirections.actionGlobalBookmarks(it) }
}
