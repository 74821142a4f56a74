/*
 * Binds the experiment pieces: two multibound sets that features fill, the preferences object as
 * ExperimentsStorage, and one ExperimentManager that is shared under its own type and under
 * ActiveExperimentsInfoProvider.
 */
package com.oblera.publishing.hermes.experiments.di

import com.oblera.publishing.hermes.core.preferences.ExperimentsStorage
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.experiments.active.ActiveExperimentsInfoProvider
import com.oblera.publishing.hermes.experiments.model.RemoteExperimentsRepository
import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant
import com.oblera.publishing.hermes.remote.RemoteConfigRecord
import com.oblera.publishing.hermes.remote.di.RemoteConfigModule
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import javax.inject.Singleton

/**
 * The experiment manager, over the variants that the features contribute to the set, with the
 * experiments from the remote config.
 */
@Module(includes = [RemoteConfigModule::class])
abstract class ExperimentModule {
    @Multibinds
    abstract fun supportedExperimentVariants(): Set<SupportedExperimentVariant>

    /** The remote config's defaults, which features add to. */
    @Multibinds
    abstract fun remoteConfigDefaults(): Set<RemoteConfigRecord>

    @Binds
    abstract fun bindExperimentsStorage(preferences: HermesPreferences): ExperimentsStorage

    companion object {
        @Provides
        @Singleton
        fun provideExperimentManager(
            repository: RemoteExperimentsRepository,
            supportedVariants: Set<@JvmSuppressWildcards SupportedExperimentVariant>,
        ): ExperimentManager = ExperimentManager(repository, supportedVariants)

        /**
         * Returns that same singleton, so callers of ActiveExperimentsInfoProvider share its
         * cached fetch.
         */
        @Provides
        fun provideActiveExperimentsInfoProvider(manager: ExperimentManager): ActiveExperimentsInfoProvider = manager
    }
}
