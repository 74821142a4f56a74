package com.oblera.publishing.hermes.sa.di.settings

import com.oblera.publishing.hermes.sa.config.SaPreferenceProvider
import com.oblera.publishing.hermes.settings.PreferenceProvider
import dagger.Binds
import dagger.Module

/** SA's list of settings for the settings screen. */
@Module
abstract class SaSettingsModule {
    @Binds
    abstract fun bindPreferenceProvider(provider: SaPreferenceProvider): PreferenceProvider
}
