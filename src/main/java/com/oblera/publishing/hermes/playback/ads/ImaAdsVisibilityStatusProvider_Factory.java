/*
 * Builds ImaAdsVisibilityStatusProvider objects for Dagger. Each get() call asks both stored
 * providers for a value and passes the two values through newInstance to the constructor, so every
 * call returns a new object. create() and the public constructor only store the providers, and
 * nothing is resolved until get() runs.
 */
package com.oblera.publishing.hermes.playback.ads;

import com.oblera.publishing.hermes.playback.AdEventProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ImaAdsVisibilityStatusProvider_Factory implements Factory<ImaAdsVisibilityStatusProvider> {
  private final Provider<AdEventProvider> adEventProvider;

  private final Provider<AllowSkipImaAdsProvider> allowSkipImaAdsProvider;

  public ImaAdsVisibilityStatusProvider_Factory(Provider<AdEventProvider> adEventProvider,
      Provider<AllowSkipImaAdsProvider> allowSkipImaAdsProvider) {
    this.adEventProvider = adEventProvider;
    this.allowSkipImaAdsProvider = allowSkipImaAdsProvider;
  }

  @Override
  public ImaAdsVisibilityStatusProvider get() {
    // Arguments are evaluated left to right, so adEventProvider is queried before
    // allowSkipImaAdsProvider; if the first throws, the second is never asked.
    return newInstance(adEventProvider.get(), allowSkipImaAdsProvider.get());
  }

  public static ImaAdsVisibilityStatusProvider_Factory create(
      Provider<AdEventProvider> adEventProvider,
      Provider<AllowSkipImaAdsProvider> allowSkipImaAdsProvider) {
    return new ImaAdsVisibilityStatusProvider_Factory(adEventProvider, allowSkipImaAdsProvider);
  }

  public static ImaAdsVisibilityStatusProvider newInstance(AdEventProvider adEventProvider,
      AllowSkipImaAdsProvider allowSkipImaAdsProvider) {
    return new ImaAdsVisibilityStatusProvider(adEventProvider, allowSkipImaAdsProvider);
  }
}
