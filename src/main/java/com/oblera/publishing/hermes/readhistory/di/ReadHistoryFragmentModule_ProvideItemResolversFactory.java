/*
 * Produces the list of ItemResolver for read history by passing one ReadHistoryItemResolver, taken
 * from its provider, to the shared ReadHistoryFragmentModule INSTANCE and checking that the
 * returned list is not null.
 */
package com.oblera.publishing.hermes.readhistory.di;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.readhistory.adapter.ReadHistoryItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.List;

public final class ReadHistoryFragmentModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  /**
   * Resolved on each get(), so the module builds the list again per request unless this provider
   * is scoped.
   */
  private final Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider;

  public ReadHistoryFragmentModule_ProvideItemResolversFactory(
      Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider) {
    this.readHistoryItemResolverProvider = readHistoryItemResolverProvider;
  }

  @Override
  public List<ItemResolver> get() {
    return provideItemResolvers(readHistoryItemResolverProvider.get());
  }

  public static ReadHistoryFragmentModule_ProvideItemResolversFactory create(
      javax.inject.Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider) {
    // The javax.inject overload only wraps its argument and then matches the Dagger overload
    // below.
    return new ReadHistoryFragmentModule_ProvideItemResolversFactory(Providers.asDaggerProvider(readHistoryItemResolverProvider));
  }

  public static ReadHistoryFragmentModule_ProvideItemResolversFactory create(
      Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider) {
    return new ReadHistoryFragmentModule_ProvideItemResolversFactory(readHistoryItemResolverProvider);
  }

  public static List<ItemResolver> provideItemResolvers(
      ReadHistoryItemResolver readHistoryItemResolver) {
    // A null list throws a NullPointerException here, while an empty list passes the check
    // unchanged.
    return Preconditions.checkNotNullFromProvides(ReadHistoryFragmentModule.INSTANCE.provideItemResolvers(readHistoryItemResolver));
  }
}
