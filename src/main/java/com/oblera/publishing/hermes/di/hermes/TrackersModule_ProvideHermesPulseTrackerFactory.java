/*
 * Supplies HermesPulseTracker: get() reads the global Pulse tracker and the application scope
 * provider, then the static method calls TrackersModule.INSTANCE, the Kotlin object's single
 * instance, which builds the tracker with two null arguments and the application coroutine scope.
 * The module marks the binding @Singleton, so the component keeps the first tracker this factory
 * builds.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.pulse.HermesPulseTracker;
import com.oblera.pulse.tracker.GlobalPulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackersModule_ProvideHermesPulseTrackerFactory implements Factory<HermesPulseTracker> {
  private final Provider<GlobalPulseTracker> globalPulseTrackerProvider;

  /**
   * Holds a provider of the ApplicationScopeProvider, not the scope itself; the module reads
   * applicationScope from it when it builds the tracker.
   */
  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  public TrackersModule_ProvideHermesPulseTrackerFactory(Provider<GlobalPulseTracker> globalPulseTrackerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    this.globalPulseTrackerProvider = globalPulseTrackerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public HermesPulseTracker get() {
    return provideHermesPulseTracker(globalPulseTrackerProvider.get(), applicationScopeProvider.get());
  }

  public static TrackersModule_ProvideHermesPulseTrackerFactory create(
      Provider<GlobalPulseTracker> globalPulseTrackerProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider) {
    return new TrackersModule_ProvideHermesPulseTrackerFactory(globalPulseTrackerProvider, applicationScopeProvider);
  }

  public static HermesPulseTracker provideHermesPulseTracker(GlobalPulseTracker globalPulseTracker,
      ApplicationScopeProvider applicationScopeProvider) {
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.provideHermesPulseTracker(globalPulseTracker, applicationScopeProvider));
  }
}
