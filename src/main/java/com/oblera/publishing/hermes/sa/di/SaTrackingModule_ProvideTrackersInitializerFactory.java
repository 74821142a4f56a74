package com.oblera.publishing.hermes.sa.di;

import android.content.Context;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.initialization.ElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaTrackingModule_ProvideTrackersInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<PulseConfiguration> configurationProvider;

  public SaTrackingModule_ProvideTrackersInitializerFactory(Provider<Context> contextProvider,
      Provider<PulseConfiguration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ElementInitializer get() {
    return provideTrackersInitializer(contextProvider.get(), configurationProvider.get());
  }

  public static SaTrackingModule_ProvideTrackersInitializerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PulseConfiguration> configurationProvider) {
    return new SaTrackingModule_ProvideTrackersInitializerFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static SaTrackingModule_ProvideTrackersInitializerFactory create(
      Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider) {
    return new SaTrackingModule_ProvideTrackersInitializerFactory(contextProvider, configurationProvider);
  }

  public static ElementInitializer provideTrackersInitializer(Context context,
      PulseConfiguration configuration) {
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideTrackersInitializer(context, configuration));
  }
}
