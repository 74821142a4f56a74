/*
 * Supplies the List of ItemResolver for the push-history screen by resolving one
 * PushHistoryItemResolver and passing it to the module's providesItemResolvers. The list the
 * module returns is handed back as is, and a null list throws NullPointerException.
 */
package com.oblera.publishing.hermes.di.android.pushhistory;

import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.pushhistory.adapter.PushHistoryItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PushHistoryModule_ProvidesItemResolversFactory implements Factory<List<ItemResolver>> {
  private final Provider<PushHistoryItemResolver> pushHistoryItemResolverProvider;

  public PushHistoryModule_ProvidesItemResolversFactory(
      Provider<PushHistoryItemResolver> pushHistoryItemResolverProvider) {
    this.pushHistoryItemResolverProvider = pushHistoryItemResolverProvider;
  }

  @Override
  public List<ItemResolver> get() {
    // The resolver is looked up afresh on every call, and nothing here reuses an earlier list.
    return providesItemResolvers(pushHistoryItemResolverProvider.get());
  }

  public static PushHistoryModule_ProvidesItemResolversFactory create(
      Provider<PushHistoryItemResolver> pushHistoryItemResolverProvider) {
    return new PushHistoryModule_ProvidesItemResolversFactory(pushHistoryItemResolverProvider);
  }

  public static List<ItemResolver> providesItemResolvers(
      PushHistoryItemResolver pushHistoryItemResolver) {
    return Preconditions.checkNotNullFromProvides(PushHistoryModule.INSTANCE.providesItemResolvers(pushHistoryItemResolver));
  }
}
