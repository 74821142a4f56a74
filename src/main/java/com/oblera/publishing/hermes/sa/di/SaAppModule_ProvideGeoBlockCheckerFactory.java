/*
 * Builds a GeoBlockChecker from two injected providers: get() pulls a GeoBlockApi and an
 * EeaGeoBlockChecker, then passes both to the module singleton's provideGeoBlockChecker. The
 * static provideGeoBlockChecker lets a caller that already holds both values skip the providers,
 * and either path throws if the module returns null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.playback.geoblock.EeaGeoBlockChecker;
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockApi;
import com.oblera.publishing.hermes.playback.geoblock.GeoBlockChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaAppModule_ProvideGeoBlockCheckerFactory implements Factory<GeoBlockChecker> {
  private final Provider<GeoBlockApi> geoBlockApiProvider;

  private final Provider<EeaGeoBlockChecker> eeaGeoBlockCheckerProvider;

  public SaAppModule_ProvideGeoBlockCheckerFactory(Provider<GeoBlockApi> geoBlockApiProvider,
      Provider<EeaGeoBlockChecker> eeaGeoBlockCheckerProvider) {
    this.geoBlockApiProvider = geoBlockApiProvider;
    this.eeaGeoBlockCheckerProvider = eeaGeoBlockCheckerProvider;
  }

  @Override
  public GeoBlockChecker get() {
    // Both providers are queried on every get(), so whether each call yields a new checker depends
    // on how those providers and this factory are scoped.
    return provideGeoBlockChecker(geoBlockApiProvider.get(), eeaGeoBlockCheckerProvider.get());
  }

  public static SaAppModule_ProvideGeoBlockCheckerFactory create(
      Provider<GeoBlockApi> geoBlockApiProvider,
      Provider<EeaGeoBlockChecker> eeaGeoBlockCheckerProvider) {
    return new SaAppModule_ProvideGeoBlockCheckerFactory(geoBlockApiProvider, eeaGeoBlockCheckerProvider);
  }

  public static GeoBlockChecker provideGeoBlockChecker(GeoBlockApi geoBlockApi,
      EeaGeoBlockChecker eeaGeoBlockChecker) {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideGeoBlockChecker(geoBlockApi, eeaGeoBlockChecker));
  }
}
