package com.oblera.publishing.hermes.experiments.di;

import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.experiments.model.RemoteExperimentsRepository;
import com.oblera.publishing.hermes.experiments.supported.SupportedExperimentVariant;
import java.util.Set;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the experiment manager over the remote experiments and the variants the features support.
 */
public final class ExperimentModule_Companion_ProvideExperimentManagerFactory implements Factory<ExperimentManager> {
  private final Provider<RemoteExperimentsRepository> repositoryProvider;

  private final Provider<Set<SupportedExperimentVariant>> supportedVariantsProvider;

  public ExperimentModule_Companion_ProvideExperimentManagerFactory(
      Provider<RemoteExperimentsRepository> repositoryProvider,
      Provider<Set<SupportedExperimentVariant>> supportedVariantsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.supportedVariantsProvider = supportedVariantsProvider;
  }

  @Override
  public ExperimentManager get() {
    return provideExperimentManager(repositoryProvider.get(), supportedVariantsProvider.get());
  }

  public static ExperimentModule_Companion_ProvideExperimentManagerFactory create(
      Provider<RemoteExperimentsRepository> repositoryProvider,
      Provider<Set<SupportedExperimentVariant>> supportedVariantsProvider) {
    return new ExperimentModule_Companion_ProvideExperimentManagerFactory(repositoryProvider, supportedVariantsProvider);
  }

  public static ExperimentManager provideExperimentManager(RemoteExperimentsRepository repository,
      Set<SupportedExperimentVariant> supportedVariants) {
    return Preconditions.checkNotNullFromProvides(ExperimentModule.Companion.provideExperimentManager(repository, supportedVariants));
  }
}
