package com.oblera.publishing.hermes.sa.common.di

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import dagger.Binds
import dagger.Module

/** The SA configuration under the names the app's parts inject it by. */
@Module
abstract class SaConfigurationModule {
    @Binds
    abstract fun bindConfiguration(configuration: SaConfiguration): Configuration

    @Binds
    abstract fun bindUiConfiguration(configuration: SaConfiguration): UiConfiguration
}
