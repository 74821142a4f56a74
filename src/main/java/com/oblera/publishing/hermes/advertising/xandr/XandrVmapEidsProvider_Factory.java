/*
 * Dagger factory for XandrVmapEidsProvider that calls its constructor with an XandrPPIDsProvider
 * and a Country. Because the constructor is private, create() is the only way in.
 */
package com.oblera.publishing.hermes.advertising.xandr;

import com.oblera.publishing.hermes.core.configuration.Country;
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XandrVmapEidsProvider_Factory implements Factory<XandrVmapEidsProvider> {
  private final Provider<XandrPPIDsProvider> ppidsProviderProvider;

  private final Provider<Country> countryProvider;

  private XandrVmapEidsProvider_Factory(Provider<XandrPPIDsProvider> ppidsProviderProvider,
      Provider<Country> countryProvider) {
    this.ppidsProviderProvider = ppidsProviderProvider;
    this.countryProvider = countryProvider;
  }

  /**
   * Both providers are resolved on every call, so each get() returns a new XandrVmapEidsProvider.
   */
  @Override
  public XandrVmapEidsProvider get() {
    return newInstance(ppidsProviderProvider.get(), countryProvider.get());
  }

  public static XandrVmapEidsProvider_Factory create(
      Provider<XandrPPIDsProvider> ppidsProviderProvider, Provider<Country> countryProvider) {
    return new XandrVmapEidsProvider_Factory(ppidsProviderProvider, countryProvider);
  }

  /**
   * The constructor is called directly, with no null check, so any null argument goes straight
   * into the new provider.
   */
  public static XandrVmapEidsProvider newInstance(XandrPPIDsProvider ppidsProvider,
      Country country) {
    return new XandrVmapEidsProvider(ppidsProvider, country);
  }
}
