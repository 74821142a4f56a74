package com.oblera.publishing.hermes.sa.di

import com.oblera.publishing.hermes.configuration.UiConfiguration
import com.oblera.publishing.hermes.sa.R
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfiguration
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider
import dagger.Module
import dagger.Provides

/**
 * SA's toolbar in the main activity: its logo, and its colours from the page themes when the UI
 * configuration says so.
 */
@Module
object SaToolbarModule {
    @Provides
    fun provideToolbarConfigurationProvider(uiConfiguration: UiConfiguration): ToolbarConfigurationProvider =
        object : ToolbarConfigurationProvider {
            override val toolbarConfiguration =
                ToolbarConfiguration(usesRemoteToolbarStyle = uiConfiguration.usesRemoteToolbarStyle)

            override fun defaultLogoRes(isFrontPage: Boolean): Int = R.drawable.logo
        }
}
