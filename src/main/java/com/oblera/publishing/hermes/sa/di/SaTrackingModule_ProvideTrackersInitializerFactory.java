/*
 * Builds the initializer for the app-wide trackers from five inputs: the Android context, the
 * Pulse configuration, the Braze tracker, the referrer store and the global Pulse tracker. An
 * instance only stores five providers; each get() resolves them and passes the values to the SA
 * tracking module. One create() overload accepts javax.inject providers and wraps each of them,
 * and the other takes Dagger's own providers, so the fields hold Dagger providers in both cases.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;

import com.oblera.publishing.hermes.core.configuration.PulseConfiguration;
import com.oblera.publishing.hermes.initialization.ElementInitializer;
import com.oblera.publishing.hermes.tracking.braze.BrazeTracker;

import com.oblera.publishing.hermes.pulse.store.ReferrerStore;
import com.oblera.pulse.tracker.GlobalPulseTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaTrackingModule_ProvideTrackersInitializerFactory implements Factory<ElementInitializer> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the PulseConfiguration that is passed as the module method's configuration argument.
   */
  private final Provider<PulseConfiguration> configurationProvider;

  private final Provider<BrazeTracker> brazeTrackerProvider;

  private final Provider<ReferrerStore> referrerStoreProvider;

  private final Provider<GlobalPulseTracker> globalPulseTrackerProvider;

  public SaTrackingModule_ProvideTrackersInitializerFactory(Provider<Context> contextProvider,
      Provider<PulseConfiguration> configurationProvider,
      Provider<BrazeTracker> brazeTrackerProvider, Provider<ReferrerStore> referrerStoreProvider,
      Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.brazeTrackerProvider = brazeTrackerProvider;
    this.referrerStoreProvider = referrerStoreProvider;
    this.globalPulseTrackerProvider = globalPulseTrackerProvider;
  }

  @Override
  public ElementInitializer get() {
    // The five values are resolved on every call, in the module method's parameter order; nothing
    // is cached here.
    return provideTrackersInitializer(contextProvider.get(), configurationProvider.get(), brazeTrackerProvider.get(), referrerStoreProvider.get(), globalPulseTrackerProvider.get());
  }

  public static SaTrackingModule_ProvideTrackersInitializerFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PulseConfiguration> configurationProvider,
      javax.inject.Provider<BrazeTracker> brazeTrackerProvider,
      javax.inject.Provider<ReferrerStore> referrerStoreProvider,
      javax.inject.Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider to the Dagger Provider type the
    // fields require. Java picks between the two create() overloads by the static types of the
    // arguments.
    return new SaTrackingModule_ProvideTrackersInitializerFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(brazeTrackerProvider), Providers.asDaggerProvider(referrerStoreProvider), Providers.asDaggerProvider(globalPulseTrackerProvider));
  }

  public static SaTrackingModule_ProvideTrackersInitializerFactory create(
      Provider<Context> contextProvider, Provider<PulseConfiguration> configurationProvider,
      Provider<BrazeTracker> brazeTrackerProvider, Provider<ReferrerStore> referrerStoreProvider,
      Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    return new SaTrackingModule_ProvideTrackersInitializerFactory(contextProvider, configurationProvider, brazeTrackerProvider, referrerStoreProvider, globalPulseTrackerProvider);
  }

  public static ElementInitializer provideTrackersInitializer(Context context,
      PulseConfiguration configuration, BrazeTracker brazeTracker, ReferrerStore referrerStore,
      GlobalPulseTracker globalPulseTracker) {
    // Throws if the module returns null, so a null initializer fails here rather than at startup
    // use.
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.provideTrackersInitializer(context, configuration, brazeTracker, referrerStore, globalPulseTracker));
  }
}
