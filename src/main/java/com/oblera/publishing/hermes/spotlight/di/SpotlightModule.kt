package com.oblera.publishing.hermes.spotlight.di

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.preferences.SpotlightStorage
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight
import dagger.Binds
import dagger.Module
import dagger.multibindings.Multibinds

/** The spotlights that the features contribute, and where their shown state is kept. */
@Module
abstract class SpotlightModule {
    @Multibinds
    abstract fun spotlights(): Set<Spotlight>

    @Binds
    abstract fun bindSpotlightStorage(preferences: HermesPreferences): SpotlightStorage
}
