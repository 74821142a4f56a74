/*
 * Sets up injection for the push-history fragment. The abstract module asks Dagger Android for a
 * fragment injector whose subcomponent installs PushHistoryFragmentModule, and that module
 * supplies the view-model factory. The theme config is declared optional, so the graph resolves
 * whether or not a brand binds one.
 */
package com.oblera.publishing.hermes.pushhistory.di

import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository
import com.oblera.publishing.hermes.pushhistory.PushHistoryFragment
import com.oblera.publishing.hermes.pushhistory.PushHistoryViewModelFactory
import com.oblera.publishing.hermes.pushhistory.config.PushHistoryConfig
import com.oblera.publishing.hermes.pushhistory.ui.PushHistoryThemeConfig
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
abstract class PushHistoryFragmentsModule {
    /**
     * The subcomponent gets bindings only from PushHistoryFragmentModule; everything else it
     * needs, such as the repository and config, must come from the parent component.
     */
    @ContributesAndroidInjector(modules = [PushHistoryFragmentModule::class])
    abstract fun pushHistoryFragment(): PushHistoryFragment

    /** A brand's theme for the list, when it binds one. */
    @BindsOptionalOf
    abstract fun pushHistoryThemeConfig(): PushHistoryThemeConfig
}

@Module
object PushHistoryFragmentModule {
    /**
     * Has no scope, so each injection of the fragment receives a new factory.
     */
    @Provides
    fun providePushHistoryViewModelFactory(
        pushHistoryRepository: PushHistoryRepository,
        pushHistoryConfig: PushHistoryConfig,
    ): PushHistoryViewModelFactory = PushHistoryViewModelFactory(pushHistoryRepository, pushHistoryConfig)
}
