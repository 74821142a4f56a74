/*
 * Dagger factory for XandrVmapEidsProvider: get() fetches a XandrPPIDsProvider and a Configuration
 * from their providers and passes both to AdsModule, rejecting a null result. The factory keeps
 * only the two providers, so each get() reads them and calls the module again.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.xandr.XandrVmapEidsProvider;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvideXandrVmapEidsProviderFactory implements Factory<XandrVmapEidsProvider> {
  private final Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Only stores the providers; no instance is fetched yet.
   */
  public AdsModule_ProvideXandrVmapEidsProviderFactory(Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider, Provider<Configuration> configurationProvider) {
    this.xandrPPIDsProviderProvider = xandrPPIDsProviderProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public XandrVmapEidsProvider get() {
    // Arguments are evaluated left to right: the PPIDs provider is asked before the configuration
    // provider.
    return provideXandrVmapEidsProvider(xandrPPIDsProviderProvider.get(), configurationProvider.get());
  }

  public static AdsModule_ProvideXandrVmapEidsProviderFactory create(javax.inject.Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider, javax.inject.Provider<Configuration> configurationProvider) {
    // Both javax.inject providers are wrapped before construction; the next overload takes Dagger
    // providers directly.
    return new AdsModule_ProvideXandrVmapEidsProviderFactory(Providers.asDaggerProvider(xandrPPIDsProviderProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static AdsModule_ProvideXandrVmapEidsProviderFactory create(Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider, Provider<Configuration> configurationProvider) {
    return new AdsModule_ProvideXandrVmapEidsProviderFactory(xandrPPIDsProviderProvider, configurationProvider);
  }

  public static XandrVmapEidsProvider provideXandrVmapEidsProvider(XandrPPIDsProvider xandrPPIDsProvider, Configuration configuration) {
    // Throws NullPointerException when the module returns null, so null never leaves this factory.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideXandrVmapEidsProvider(xandrPPIDsProvider, configuration));
  }
}
