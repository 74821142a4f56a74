/*
 * Adds two resolvers to the shared set of route resolvers. Each one matches a host under the
 * configured schema and maps it to a global navigation action.
 */
package com.oblera.publishing.hermes.readhistory.di

import com.oblera.publishing.hermes.new_ui.NavGraphUiDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.SchemaHostRoute
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The links `<schema>://read_history` and `<schema>://push_history`. */
@Module
class ReadHistoryRoutingModule {
    /**
     * The lambda passes whatever SchemaHostRoute hands it straight to the read-history navigation
     * action.
     */
    @Provides
    @IntoSet
    fun provideReadHistoryRouteResolver(routerConfiguration: RouterConfiguration): RouteResolver =
        SchemaHostRoute(routerConfiguration, "read_history") { NavGraphUiDirections.actionGlobalReadHistory(it) }

    /**
     * The push-history route is contributed from this module too, under the same configured schema
     * as read history.
     */
    @Provides
    @IntoSet
    fun providePushHistoryRouteResolver(routerConfiguration: RouterConfiguration): RouteResolver =
        SchemaHostRoute(routerConfiguration, "push_history") { NavGraphUiDirections.actionGlobalPushHistory(it) }
}
