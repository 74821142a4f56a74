/*
 * Dagger module that adds the first-launch data provider, which reads the launch event storage, to
 * the set of start-app providers.
 */
package com.oblera.publishing.hermes.crashtracking.di

import com.oblera.publishing.hermes.core.preferences.LaunchEventStorage
import com.oblera.publishing.hermes.crashtracking.FirstLaunchDateTimeStartAppEventDataProvider
import com.oblera.publishing.hermes.crashtracking.StartAppEventDataProvider
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The start-app event's first-launch time, one of the providers that StartAppTrackingManager reads. */
@Module
object CrashTrackingModule {
    @Provides
    @IntoSet
    fun provideFirstLaunchDateTimeStartAppEventDataProvider(launchEventStorage: LaunchEventStorage): StartAppEventDataProvider =
        FirstLaunchDateTimeStartAppEventDataProvider(launchEventStorage)
}
