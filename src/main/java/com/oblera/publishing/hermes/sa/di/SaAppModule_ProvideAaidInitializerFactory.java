/*
 * Dagger factory for SaAppModule's AAID initializer. get() takes a GoogleAaidProvider from its
 * provider and passes it to provideAaidInitializer on SaAppModule.INSTANCE, the module's single
 * object. This class caches nothing, so each get() calls the module method again.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.advertising.adid.GoogleAaidProvider;
import com.oblera.publishing.hermes.initialization.ActivityElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaAppModule_ProvideAaidInitializerFactory implements Factory<ActivityElementInitializer> {
  private final Provider<GoogleAaidProvider> googleAaidProviderProvider;

  public SaAppModule_ProvideAaidInitializerFactory(Provider<GoogleAaidProvider> googleAaidProviderProvider) {
    this.googleAaidProviderProvider = googleAaidProviderProvider;
  }

  @Override
  public ActivityElementInitializer get() {
    return provideAaidInitializer(googleAaidProviderProvider.get());
  }

  public static SaAppModule_ProvideAaidInitializerFactory create(Provider<GoogleAaidProvider> googleAaidProviderProvider) {
    return new SaAppModule_ProvideAaidInitializerFactory(googleAaidProviderProvider);
  }

  public static ActivityElementInitializer provideAaidInitializer(GoogleAaidProvider googleAaidProvider) {
    // The binding is not @Nullable, so a null from the module method throws here rather than being
    // handed on.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideAaidInitializer(googleAaidProvider));
  }
}
