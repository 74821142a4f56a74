/*
 * Supplies the app-wide search pieces to Dagger: a SearchController built on the shared
 * NewsfeedController, and a route resolver for the `search` host. Neither method carries a scope
 * annotation, so each request builds a new object.
 */
package com.oblera.publishing.hermes.search.di

import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController
import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.SchemaHostRoute
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.hermes.search.controller.SearchController
import com.oblera.publishing.hermes.tracking.model.Referrer
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The search over the news API and its link `<schema>://search` (the toolbar's `router.navigateTo(ctx, "search")`). */
@Module
object SearchApplicationModule {
    @Provides
    fun provideSearchController(newsfeedController: NewsfeedController): SearchController = SearchController(newsfeedController)

    @Provides
    @IntoSet
    fun provideSearchRouteResolver(routerConfiguration: RouterConfiguration): RouteResolver =
        SchemaHostRoute(routerConfiguration, "search") { NavGraphUiDirections.actionGlobalSearch(it ?: Referrer.FrontPage()) }
}
