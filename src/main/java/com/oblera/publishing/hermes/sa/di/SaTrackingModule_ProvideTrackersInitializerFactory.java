package com.oblera.publishing.hermes.sa.di;

import android.content.Context;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.tracking.braze.BrazeTracker;

import com.oblera.publishing.hermes.pulse.store.ReferrerStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaTrackingModule_ProvideTrackersInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<PulseConfiguration> configurationProvider;

  private final Provider<BrazeTracker> brazeTrackerProvider;

  private final Provider<ReferrerStore> referrerStoreProvider;

  public SaTrackingModule_ProvideTrackersInitializerFactory(Provider<Context> contextProvider,
      Provider<PulseConfiguration> configurationProvider,
      Provider<BrazeTracker> brazeTrackerProvider, Provider<ReferrerStore> referrerStoreProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.brazeTrackerProvider = brazeTrackerProvider;
    this.referrerStoreProvider = referrerStoreProvider;
  }

  @Override
  public ElementInitializer get() {
    return provideTrackersInitializer(contextProvider.get(), configurationProvider.get(), brazeTrackerProvider.get(), referrerStoreProvider.get());
  }

  public static SaTrackingModule_ProvideTrackersInitializerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PulseConfiguration> configurationProvider,
      javax.inject.Provider<BrazeTracker> brazeTrackerProvider,
      javax.inject.Provider<ReferrerStore> referrerStoreProvider) {
    return new SaTrackingModule_ProvideTrackersInitializerFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(brazeTrackerProvider), Providers.asDaggerProvider(referrerStoreProvider));
  }

  public static SaTrackingModule_ProvideTrackersInitializerFactory create(
      Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider,
      Provider<BrazeTracker> brazeTrackerProvider, Provider<ReferrerStore> referrerStoreProvider) {
    return new SaTrackingModule_ProvideTrackersInitializerFactory(contextProvider, configurationProvider, brazeTrackerProvider, referrerStoreProvider);
  }

  public static ElementInitializer provideTrackersInitializer(Context context,
      PulseConfiguration configuration, BrazeTracker brazeTracker, ReferrerStore referrerStore) {
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideTrackersInitializer(context, configuration, brazeTracker, referrerStore));
  }
}
