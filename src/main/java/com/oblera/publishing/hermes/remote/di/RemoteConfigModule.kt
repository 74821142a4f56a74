/*
 * Builds one RemoteConfigClient for the whole app. Every RemoteConfigRecord bound into the set is
 * folded into a key-to-default map, which is passed to the underlying client along with the debug
 * flag and a scheduler provider.
 */
package com.oblera.publishing.hermes.remote.di

import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.persistance.remote.firebase.RemoteConfigClient as FirebaseRemoteConfigClient
import com.oblera.publishing.hermes.remote.RemoteConfigClient
import com.oblera.publishing.hermes.remote.RemoteConfigRecord
import com.oblera.publishing.hermes.rx.AndroidSchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * If two records share a key, associate keeps the last one iterated, so only one default survives
 * for that key.
 */
@Module
object RemoteConfigModule {

    /** Debug builds fetch without caching; the records are the defaults of their keys. */
    @Provides
    @Singleton
    fun provideRemoteConfigClient(
        configuration: Configuration,
        defaults: Set<@JvmSuppressWildcards RemoteConfigRecord>,
    ): RemoteConfigClient =
        RemoteConfigClient(
            FirebaseRemoteConfigClient(
                configuration.isDebug,
                defaults.associate { it.key to it.value },
                AndroidSchedulerProvider(),
            )
        )
}
