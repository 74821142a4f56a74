/*
 * Adds a SessionClearedCleanUpProcess to the injected set; its clearResources launches the local
 * store's clearItems in the application scope.
 */
package com.oblera.follow.di

import com.oblera.follow.local.FollowLocalStore
import com.oblera.publishing.hermes.auth.cleanup.SessionClearedCleanUpProcess
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.coroutines.launch

/** With the session, the device forgets the user's followed items. */
@Module
object FollowCleanUpModule {
    @Provides
    @IntoSet
    fun provideClearSessionModule(
        followLocalStore: FollowLocalStore,
        applicationScope: ApplicationScopeProvider,
    ): SessionClearedCleanUpProcess = object : SessionClearedCleanUpProcess {
        // clearResources returns at once; the store is cleared later, in the launched coroutine.
        override fun clearResources() {
            applicationScope.applicationScope.launch { followLocalStore.clearItems() }
        }
    }
}
