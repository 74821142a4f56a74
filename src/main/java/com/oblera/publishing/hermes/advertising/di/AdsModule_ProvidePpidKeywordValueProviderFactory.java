/*
 * Dagger factory for the PpidKeywordProvider binding, built by AdsModule from a
 * XandrPPIDsProvider: get() takes the current XandrPPIDsProvider, passes it to the module and
 * checks the result for null. No instance is kept here; each get() calls the module again.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.xandr.PpidKeywordProvider;
import com.oblera.publishing.hermes.core.network.tracking.XandrPPIDsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsModule_ProvidePpidKeywordValueProviderFactory implements Factory<PpidKeywordProvider> {
  private final Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider;

  public AdsModule_ProvidePpidKeywordValueProviderFactory(Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider) {
    this.xandrPPIDsProviderProvider = xandrPPIDsProviderProvider;
  }

  @Override
  public PpidKeywordProvider get() {
    return providePpidKeywordValueProvider(xandrPPIDsProviderProvider.get());
  }

  public static AdsModule_ProvidePpidKeywordValueProviderFactory create(javax.inject.Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider) {
    // The javax.inject provider is wrapped as a Dagger provider; both overloads end in the same
    // constructor.
    return new AdsModule_ProvidePpidKeywordValueProviderFactory(Providers.asDaggerProvider(xandrPPIDsProviderProvider));
  }

  public static AdsModule_ProvidePpidKeywordValueProviderFactory create(Provider<XandrPPIDsProvider> xandrPPIDsProviderProvider) {
    return new AdsModule_ProvidePpidKeywordValueProviderFactory(xandrPPIDsProviderProvider);
  }

  public static PpidKeywordProvider providePpidKeywordValueProvider(XandrPPIDsProvider xandrPPIDsProvider) {
    // Throws NullPointerException if the module method returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.providePpidKeywordValueProvider(xandrPPIDsProvider));
  }
}
