/*
 * Builds a ReadHistoryViewModelFactory from a ReadHistoryRepository and a
 * ReadHistoryItemUiStateCreator. Each call to get pulls one of each from the providers and hands
 * them to the module's provide method. The module's result is null-checked before it is returned.
 */
package com.oblera.publishing.hermes.readhistory.di;

import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository;
import com.oblera.publishing.hermes.readhistory.ReadHistoryViewModelFactory;
import com.oblera.publishing.hermes.readhistory.ui.ReadHistoryItemUiStateCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Nothing is cached here, so every call to get repeats the whole chain; any reuse of results
 * depends on how the supplied providers behave.
 */
public final class ReadHistoryFragmentModule_ProvideReadHistoryViewModelFactoryFactory implements Factory<ReadHistoryViewModelFactory> {
  private final Provider<ReadHistoryRepository> readHistoryRepositoryProvider;

  private final Provider<ReadHistoryItemUiStateCreator> readHistoryItemUiStateCreatorProvider;

  public ReadHistoryFragmentModule_ProvideReadHistoryViewModelFactoryFactory(
      Provider<ReadHistoryRepository> readHistoryRepositoryProvider,
      Provider<ReadHistoryItemUiStateCreator> readHistoryItemUiStateCreatorProvider) {
    this.readHistoryRepositoryProvider = readHistoryRepositoryProvider;
    this.readHistoryItemUiStateCreatorProvider = readHistoryItemUiStateCreatorProvider;
  }

  @Override
  public ReadHistoryViewModelFactory get() {
    return provideReadHistoryViewModelFactory(readHistoryRepositoryProvider.get(), readHistoryItemUiStateCreatorProvider.get());
  }

  public static ReadHistoryFragmentModule_ProvideReadHistoryViewModelFactoryFactory create(
      Provider<ReadHistoryRepository> readHistoryRepositoryProvider,
      Provider<ReadHistoryItemUiStateCreator> readHistoryItemUiStateCreatorProvider) {
    return new ReadHistoryFragmentModule_ProvideReadHistoryViewModelFactoryFactory(readHistoryRepositoryProvider, readHistoryItemUiStateCreatorProvider);
  }

  /**
   * Static so a component that already holds both values can call it without providers. The module
   * is reached through its single INSTANCE, and a null return becomes a NullPointerException.
   */
  public static ReadHistoryViewModelFactory provideReadHistoryViewModelFactory(
      ReadHistoryRepository readHistoryRepository,
      ReadHistoryItemUiStateCreator readHistoryItemUiStateCreator) {
    return Preconditions.checkNotNullFromProvides(ReadHistoryFragmentModule.INSTANCE.provideReadHistoryViewModelFactory(readHistoryRepository, readHistoryItemUiStateCreator));
  }
}
