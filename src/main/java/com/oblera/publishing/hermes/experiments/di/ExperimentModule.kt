package com.oblera.publishing.hermes.experiments.di

import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.experiments.active.ActiveExperimentsInfoProvider
import com.oblera.publishing.hermes.experiments.model.RemoteExperimentsRepository
import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import javax.inject.Singleton

/**
 * The experiment manager, over the variants that the features contribute to the set.
 */
@Module
abstract class ExperimentModule {
    @Multibinds
    abstract fun supportedExperimentVariants(): Set<SupportedExperimentVariant>

    companion object {
        @Provides
        @Singleton
        fun provideExperimentManager(
            repository: RemoteExperimentsRepository,
            supportedVariants: Set<@JvmSuppressWildcards SupportedExperimentVariant>,
        ): ExperimentManager = ExperimentManager(repository, supportedVariants)

        @Provides
        fun provideActiveExperimentsInfoProvider(manager: ExperimentManager): ActiveExperimentsInfoProvider = manager
    }
}
