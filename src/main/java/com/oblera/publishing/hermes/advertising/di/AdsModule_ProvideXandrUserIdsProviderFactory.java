/*
 * Dagger factory for XandrUserIdsProvider: get() pulls a XandrPPIDsProvider, a Configuration and
 * an AaidProvider from three providers and hands them to AdsModule, whose result is checked for
 * null. Only the providers are stored, so each get() fetches all three inputs and calls the module
 * anew.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.adid.AaidProvider;
import com.oblera.publishing.hermes.advertising.xandr.XandrUserIdsProvider;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvideXandrUserIdsProviderFactory implements Factory<XandrUserIdsProvider> {
  private final Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<AaidProvider> aaidProviderProvider;

  /**
   * Stores the three providers unread; nothing is fetched until get().
   */
  public AdsModule_ProvideXandrUserIdsProviderFactory(Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider, Provider<Configuration> configurationProvider, Provider<AaidProvider> aaidProviderProvider) {
    this.xandrPPIDsProviderProvider = xandrPPIDsProviderProvider;
    this.configurationProvider = configurationProvider;
    this.aaidProviderProvider = aaidProviderProvider;
  }

  @Override
  public XandrUserIdsProvider get() {
    // Java evaluates the arguments left to right, so the PPIDs, configuration and AAID providers
    // are asked in that order on every call.
    return provideXandrUserIdsProvider(xandrPPIDsProviderProvider.get(), configurationProvider.get(), aaidProviderProvider.get());
  }

  public static AdsModule_ProvideXandrUserIdsProviderFactory create(javax.inject.Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider, javax.inject.Provider<Configuration> configurationProvider, javax.inject.Provider<AaidProvider> aaidProviderProvider) {
    // Each javax.inject provider is wrapped separately; the argument order matches the
    // constructor's.
    return new AdsModule_ProvideXandrUserIdsProviderFactory(Providers.asDaggerProvider(xandrPPIDsProviderProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(aaidProviderProvider));
  }

  public static AdsModule_ProvideXandrUserIdsProviderFactory create(Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider, Provider<Configuration> configurationProvider, Provider<AaidProvider> aaidProviderProvider) {
    return new AdsModule_ProvideXandrUserIdsProviderFactory(xandrPPIDsProviderProvider, configurationProvider, aaidProviderProvider);
  }

  public static XandrUserIdsProvider provideXandrUserIdsProvider(XandrPPIDsProvider xandrPPIDsProvider, Configuration configuration, AaidProvider aaidProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // of get() or of this static method never sees null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideXandrUserIdsProvider(xandrPPIDsProvider, configuration, aaidProvider));
  }
}
