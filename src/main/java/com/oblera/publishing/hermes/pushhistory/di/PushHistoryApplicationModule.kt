/*
 * Application-level Dagger bindings for push history: a route resolver added to the shared
 * resolver set, and the repository backed by the push DAO.
 */
package com.oblera.publishing.hermes.pushhistory.di

import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository
import com.oblera.publishing.hermes.new_ui.routing.routes.PushHistoryRoute
import com.oblera.publishing.hermes.persistance.SQLitePushRepository
import com.oblera.publishing.hermes.persistance.push.dao.PushDao
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The push history over the push table that the push service fills, and its link `hermes://push-history`. */
@Module
class PushHistoryApplicationModule {
    /**
     * Goes into the Set<RouteResolver> multibinding alongside the resolvers that other modules
     * contribute.
     */
    @Provides
    @IntoSet
    fun providePushHistoryRouteResolver(routerConfiguration: RouterConfiguration): RouteResolver =
        PushHistoryRoute()

    /**
     * Has no scope annotation, so each request builds a new SQLitePushRepository over the injected
     * PushDao.
     */
    @Provides
    fun providePushHistoryRepository(pushDao: PushDao): PushHistoryRepository = SQLitePushRepository(pushDao)
}
