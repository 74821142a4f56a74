/*
 * Dagger wiring for the read-history fragment. The abstract module requests the fragment's
 * injector with ReadHistoryFragmentModule installed and declares the theme config and login wall
 * as optional bindings. The object module supplies the view-model factory and the fragment's
 * lifecycle. Because the lifecycle comes from the fragment instance, it can only be injected
 * inside that fragment's subcomponent.
 */
package com.oblera.publishing.hermes.readhistory.di

import androidx.lifecycle.Lifecycle
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository
import com.oblera.publishing.hermes.loginwall.LoginWall
import com.oblera.publishing.hermes.readhistory.ReadHistoryFragment
import com.oblera.publishing.hermes.readhistory.ReadHistoryViewModelFactory
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryItemUiStateCreator
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryThemeConfig
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
abstract class ReadHistoryFragmentsModule {
    @ContributesAndroidInjector(modules = [ReadHistoryFragmentModule::class])
    abstract fun readHistoryFragment(): ReadHistoryFragment

    /** A brand's theme for the list, when it binds one. */
    @BindsOptionalOf
    abstract fun readHistoryThemeConfig(): ReadHistoryThemeConfig

    /** The app's login wall, when one is bound; without it no screen is walled. */
    @BindsOptionalOf
    abstract fun loginWall(): LoginWall
}

@Module
object ReadHistoryFragmentModule {
    /**
     * Has no scope, so each injection of the fragment builds a new factory.
     */
    @Provides
    fun provideReadHistoryViewModelFactory(
        readHistoryRepository: ReadHistoryRepository,
        readHistoryItemUiStateCreator: ReadHistoryItemUiStateCreator,
    ): ReadHistoryViewModelFactory = ReadHistoryViewModelFactory(readHistoryRepository, readHistoryItemUiStateCreator)

    /**
     * The fragment is the instance this subcomponent injects, so anything here that needs a
     * Lifecycle gets the fragment's lifecycle, not its activity's.
     */
    @Provides
    fun provideLifecycle(fragment: ReadHistoryFragment): Lifecycle = fragment.lifecycle
}
