/*
 * Provides a KeywordsBuilder that AdsModule.INSTANCE makes from an
 * AdvertisingCookieKeywordValueProvider. The factory holds only a provider of that value provider,
 * so nothing is resolved until get() runs. Every get() resolves it anew and makes another builder.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.configuration.provider.AdvertisingCookieKeywordValueProvider;
import com.oblera.publishing.hermes.advertising.keywords.factory.builder.KeywordsBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvideCmpAdvertisingKeywordsBuilderFactory implements Factory<KeywordsBuilder> {
  private final Provider<AdvertisingCookieKeywordValueProvider> advertisingCookieKeywordValueProviderProvider;

  public AdsModule_ProvideCmpAdvertisingKeywordsBuilderFactory(Provider<AdvertisingCookieKeywordValueProvider> advertisingCookieKeywordValueProviderProvider) {
    this.advertisingCookieKeywordValueProviderProvider = advertisingCookieKeywordValueProviderProvider;
  }

  @Override
  public KeywordsBuilder get() {
    return provideCmpAdvertisingKeywordsBuilder(advertisingCookieKeywordValueProviderProvider.get());
  }

  public static AdsModule_ProvideCmpAdvertisingKeywordsBuilderFactory create(javax.inject.Provider<AdvertisingCookieKeywordValueProvider> advertisingCookieKeywordValueProviderProvider) {
    // A javax.inject.Provider is wrapped into Dagger's Provider. Dagger's type is the more
    // specific one, so a caller that already holds it reaches the next overload and no wrapper is
    // added.
    return new AdsModule_ProvideCmpAdvertisingKeywordsBuilderFactory(Providers.asDaggerProvider(advertisingCookieKeywordValueProviderProvider));
  }

  public static AdsModule_ProvideCmpAdvertisingKeywordsBuilderFactory create(Provider<AdvertisingCookieKeywordValueProvider> advertisingCookieKeywordValueProviderProvider) {
    return new AdsModule_ProvideCmpAdvertisingKeywordsBuilderFactory(advertisingCookieKeywordValueProviderProvider);
  }

  public static KeywordsBuilder provideCmpAdvertisingKeywordsBuilder(AdvertisingCookieKeywordValueProvider advertisingCookieKeywordValueProvider) {
    // checkNotNullFromProvides turns a null result of the module method into a
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideCmpAdvertisingKeywordsBuilder(advertisingCookieKeywordValueProvider));
  }
}
