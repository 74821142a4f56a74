package com.oblera.publishing.hermes.di.hermes

import com.oblera.publishing.hermes.coroutines.AndroidDispatcherProvider
import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.di.coroutines.CoroutinesModule
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer
import com.oblera.publishing.hermes.initialization.ElementInitializer
import com.oblera.publishing.hermes.initialization.HermesLaunchInitializer
import com.oblera.publishing.hermes.initialization.LaunchInitializer
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds

/** The app's start: the launch initializer and the initializer sets that the parts add to. */
@Module(includes = [CoroutinesModule::class])
abstract class HermesModule {
    @Binds
    abstract fun bindLaunchInitializer(launchInitializer: HermesLaunchInitializer): LaunchInitializer

    @Multibinds
    abstract fun elementInitializers(): Set<ElementInitializer>

    @Multibinds
    abstract fun activityElementInitializers(): Set<ActivityElementInitializer>

    companion object {
        /** The dispatchers under the name that part of the app injects them by. */
        @Provides
        fun provideDispatcherProvider(): DispatcherProvider = AndroidDispatcherProvider()
    }
}
