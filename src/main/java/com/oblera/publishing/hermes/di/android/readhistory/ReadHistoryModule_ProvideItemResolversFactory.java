/*
 * Supplies the List of ItemResolver for the read-history screen by resolving a
 * ReadHistoryItemResolver and passing it to the module's provideItemResolvers. Both get() and the
 * static method end in the same module call, and a null result throws NullPointerException.
 */
package com.oblera.publishing.hermes.di.android.readhistory;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.readhistory.adapter.ReadHistoryItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ReadHistoryModule_ProvideItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider;

  public ReadHistoryModule_ProvideItemResolversFactory(
      Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider) {
    this.readHistoryItemResolverProvider = readHistoryItemResolverProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // The item resolver is resolved on each call and no list is stored here, so reuse depends on
    // the provider's scoping.
    return provideItemResolvers(readHistoryItemResolverProvider.get());
  }

  public static ReadHistoryModule_ProvideItemResolversFactory create(
      Provider<ReadHistoryItemResolver> readHistoryItemResolverProvider) {
    return new ReadHistoryModule_ProvideItemResolversFactory(readHistoryItemResolverProvider);
  }

  public static List<ItemResolver> provideItemResolvers(
      ReadHistoryItemResolver readHistoryItemResolver) {
    return Preconditions.checkNotNullFromProvides(ReadHistoryModule.INSTANCE.provideItemResolvers(readHistoryItemResolver));
  }
}
