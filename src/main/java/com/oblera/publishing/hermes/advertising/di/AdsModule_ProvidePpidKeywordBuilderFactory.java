/*
 * Dagger factory for the KeywordsBuilder that AdsModule makes from a PpidKeywordProvider: get()
 * fetches the current PpidKeywordProvider and hands it to the module, whose result must be
 * non-null. Nothing is cached, so each get() repeats both steps.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;
import com.oblera.publishing.hermes.advertising.xandr.PpidKeywordProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvidePpidKeywordBuilderFactory implements Factory<KeywordsBuilder> {
  private final Provider<PpidKeywordProvider> ppidKeywordProviderProvider;

  public AdsModule_ProvidePpidKeywordBuilderFactory(Provider<PpidKeywordProvider> ppidKeywordProviderProvider) {
    this.ppidKeywordProviderProvider = ppidKeywordProviderProvider;
  }

  @Override
  public KeywordsBuilder get() {
    return providePpidKeywordBuilder(ppidKeywordProviderProvider.get());
  }

  public static AdsModule_ProvidePpidKeywordBuilderFactory create(javax.inject.Provider<PpidKeywordProvider> ppidKeywordProviderProvider) {
    // Adapts a javax.inject provider before storing it; the other overload stores a Dagger
    // provider directly.
    return new AdsModule_ProvidePpidKeywordBuilderFactory(Providers.asDaggerProvider(ppidKeywordProviderProvider));
  }

  public static AdsModule_ProvidePpidKeywordBuilderFactory create(Provider<PpidKeywordProvider> ppidKeywordProviderProvider) {
    return new AdsModule_ProvidePpidKeywordBuilderFactory(ppidKeywordProviderProvider);
  }

  public static KeywordsBuilder providePpidKeywordBuilder(PpidKeywordProvider ppidKeywordProvider) {
    // Throws NullPointerException when the module returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.providePpidKeywordBuilder(ppidKeywordProvider));
  }
}
