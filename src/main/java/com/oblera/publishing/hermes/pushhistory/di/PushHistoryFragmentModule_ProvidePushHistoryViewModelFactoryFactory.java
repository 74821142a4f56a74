/*
 * Supplies a PushHistoryViewModelFactory. Each get() fetches the repository and then the
 * push-history config from their providers and passes them to the static method, which delegates
 * to PushHistoryFragmentModule.INSTANCE.
 */
package com.oblera.publishing.hermes.pushhistory.di;

import com.oblera.publishing.hermes.core.pushhistory.repository.PushHistoryRepository;
import com.oblera.publishing.hermes.pushhistory.PushHistoryViewModelFactory;
import com.oblera.publishing.hermes.pushhistory.config.PushHistoryConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PushHistoryFragmentModule_ProvidePushHistoryViewModelFactoryFactory implements Factory<PushHistoryViewModelFactory> {
  private final Provider<PushHistoryRepository> pushHistoryRepositoryProvider;

  private final Provider<PushHistoryConfig> pushHistoryConfigProvider;

  public PushHistoryFragmentModule_ProvidePushHistoryViewModelFactoryFactory(
      Provider<PushHistoryRepository> pushHistoryRepositoryProvider,
      Provider<PushHistoryConfig> pushHistoryConfigProvider) {
    this.pushHistoryRepositoryProvider = pushHistoryRepositoryProvider;
    this.pushHistoryConfigProvider = pushHistoryConfigProvider;
  }

  @Override
  public PushHistoryViewModelFactory get() {
    // No result is cached here, so every get() makes a fresh module call with newly fetched
    // arguments.
    return providePushHistoryViewModelFactory(pushHistoryRepositoryProvider.get(), pushHistoryConfigProvider.get());
  }

  public static PushHistoryFragmentModule_ProvidePushHistoryViewModelFactoryFactory create(
      Provider<PushHistoryRepository> pushHistoryRepositoryProvider,
      Provider<PushHistoryConfig> pushHistoryConfigProvider) {
    return new PushHistoryFragmentModule_ProvidePushHistoryViewModelFactoryFactory(pushHistoryRepositoryProvider, pushHistoryConfigProvider);
  }

  /**
   * Usable without a factory instance when both arguments are already at hand.
   */
  public static PushHistoryViewModelFactory providePushHistoryViewModelFactory(
      PushHistoryRepository pushHistoryRepository, PushHistoryConfig pushHistoryConfig) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null into the graph.
    return Preconditions.checkNotNullFromProvides(PushHistoryFragmentModule.INSTANCE.providePushHistoryViewModelFactory(pushHistoryRepository, pushHistoryConfig));
  }
}
