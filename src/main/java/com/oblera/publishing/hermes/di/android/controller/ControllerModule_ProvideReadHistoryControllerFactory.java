/*
 * Supplies a ReadHistoryController by resolving a ReadHistoryRepository from its provider and
 * passing it to ControllerModule.INSTANCE, with a null check on the result.
 */
package com.oblera.publishing.hermes.di.android.controller;

import com.oblera.publishing.hermes.core.readhistory.controller.ReadHistoryController;
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideReadHistoryControllerFactory implements Factory<ReadHistoryController> {
  private final Provider<ReadHistoryRepository> readHistoryRepositoryProvider;

  /**
   * Only the provider is stored here. The repository is not requested until get() is called.
   */
  public ControllerModule_ProvideReadHistoryControllerFactory(
      Provider<ReadHistoryRepository> readHistoryRepositoryProvider) {
    this.readHistoryRepositoryProvider = readHistoryRepositoryProvider;
  }

  @Override
  public ReadHistoryController get() {
    // No result is cached, so every get() requests the repository and calls the module again.
    return provideReadHistoryController(readHistoryRepositoryProvider.get());
  }

  public static ControllerModule_ProvideReadHistoryControllerFactory create(
      Provider<ReadHistoryRepository> readHistoryRepositoryProvider) {
    return new ControllerModule_ProvideReadHistoryControllerFactory(readHistoryRepositoryProvider);
  }

  public static ReadHistoryController provideReadHistoryController(
      ReadHistoryRepository readHistoryRepository) {
    // A null controller from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ControllerModule.INSTANCE.provideReadHistoryController(readHistoryRepository));
  }
}
