package com.oblera.publishing.hermes.experiments.di;

import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.experiments.active.ActiveExperimentsInfoProvider;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The experiment manager, as the provider of the active experiments' info.
 */
public final class ExperimentModule_Companion_ProvideActiveExperimentsInfoProviderFactory implements Factory<ActiveExperimentsInfoProvider> {
  private final Provider<ExperimentManager> managerProvider;

  public ExperimentModule_Companion_ProvideActiveExperimentsInfoProviderFactory(
      Provider<ExperimentManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ActiveExperimentsInfoProvider get() {
    return provideActiveExperimentsInfoProvider(managerProvider.get());
  }

  public static ExperimentModule_Companion_ProvideActiveExperimentsInfoProviderFactory create(
      Provider<ExperimentManager> managerProvider) {
    return new ExperimentModule_Companion_ProvideActiveExperimentsInfoProviderFactory(managerProvider);
  }

  public static ActiveExperimentsInfoProvider provideActiveExperimentsInfoProvider(
      ExperimentManager manager) {
    return Preconditions.checkNotNullFromProvides(ExperimentModule.Companion.provideActiveExperimentsInfoProvider(manager));
  }
}
