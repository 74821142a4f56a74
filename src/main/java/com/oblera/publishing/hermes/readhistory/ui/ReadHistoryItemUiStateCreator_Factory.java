/*
 * Creates a new ReadHistoryItemUiStateCreator from a ReadHistoryConfig on each call to get.
 */
package com.oblera.publishing.hermes.readhistory.ui;

import com.oblera.publishing.hermes.readhistory.config.ReadHistoryConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReadHistoryItemUiStateCreator_Factory implements Factory<ReadHistoryItemUiStateCreator> {
  private final Provider<ReadHistoryConfig> readHistoryConfigProvider;

  public ReadHistoryItemUiStateCreator_Factory(
      Provider<ReadHistoryConfig> readHistoryConfigProvider) {
    this.readHistoryConfigProvider = readHistoryConfigProvider;
  }

  @Override
  public ReadHistoryItemUiStateCreator get() {
    return newInstance(readHistoryConfigProvider.get());
  }

  public static ReadHistoryItemUiStateCreator_Factory create(
      Provider<ReadHistoryConfig> readHistoryConfigProvider) {
    return new ReadHistoryItemUiStateCreator_Factory(readHistoryConfigProvider);
  }

  /**
   * Calls the constructor directly with no null check on the result. The config is fetched from
   * the provider only when get runs, not when the factory is created.
   */
  public static ReadHistoryItemUiStateCreator newInstance(ReadHistoryConfig readHistoryConfig) {
    return new ReadHistoryItemUiStateCreator(readHistoryConfig);
  }
}
