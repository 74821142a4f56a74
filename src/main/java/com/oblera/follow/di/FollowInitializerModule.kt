/*
 * Contributes two set entries used at start-up. The initializer runs the repository's syncItems on
 * the IO dispatcher and returns true whatever the sync does, as long as it does not throw. The
 * data provider takes the first list of followed items from getItems and counts them per context,
 * namespace and type for the start-app event.
 */
package com.oblera.follow.di

import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.crashtracking.StartAppData
import com.oblera.publishing.hermes.crashtracking.StartAppEventDataProvider
import com.oblera.publishing.hermes.crashtracking.StartAppFollowData
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.initialization.tracking.EventFollowedItem
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/** At launch: the followed items are synced from the follow API, and counted for the start-app event. */
@Module
object FollowInitializerModule {
    @Provides
    @IntoSet
    fun provideFollowSyncInitializer(
        followRepository: FollowRepository,
        dispatcherProvider: DispatcherProvider,
    ): ActivityElementInitializer = object : ActivityElementInitializer() {
        override suspend fun doInitialize(): Boolean {
            withContext(dispatcherProvider.io) { followRepository.syncItems() }
            return true
        }
    }

    @Provides
    @IntoSet
    fun provideFollowStartAppEventDataProvider(
        followRepository: FollowRepository,
        applicationScope: ApplicationScopeProvider,
    ): StartAppEventDataProvider = object : StartAppEventDataProvider {
        // Items (sport, null, team), (sport, null, team) and (article, ns, topic) give two
        // EventFollowedItem entries with counts 2 and 1. A null namespace becomes the empty
        // string, so it groups with an empty one.
        override suspend fun provideData(): StartAppData = StartAppFollowData(
            followRepository.getItems().first()
                .groupBy { Triple(it.identity.context.context, it.identity.namespace.orEmpty(), it.identity.type) }
                .map { (key, items) -> EventFollowedItem(key.first, key.second, key.third, items.size) },
        )
    }
}
