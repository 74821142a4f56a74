/*
 * Supplies a PulseEngageTracker from TrackersModule.INSTANCE. It is built from a
 * HermesPulseTracker, a PulseJsonCreator, an ApplicationScopeProvider and a DispatcherProvider,
 * each fetched from its Provider when get runs. The Providers are stored at construction and not
 * touched until then, every call fetches all four again, and a null result from the module is
 * rejected.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.pulse.HermesPulseTracker;
import com.oblera.publishing.hermes.pulse.PulseEngageTracker;
import com.oblera.publishing.hermes.pulse.PulseJsonCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackersModule_ProvidePulseEngageTrackerFactory implements Factory<PulseEngageTracker> {
  /**
   * Provider for the HermesPulseTracker that the engage tracker is built from; it is queried first
   * on each get call.
   */
  private final Provider<HermesPulseTracker> hermesPulseTrackerProvider;

  private final Provider<PulseJsonCreator> jsonCreatorProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public TrackersModule_ProvidePulseEngageTrackerFactory(
      Provider<HermesPulseTracker> hermesPulseTrackerProvider,
      Provider<PulseJsonCreator> jsonCreatorProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.hermesPulseTrackerProvider = hermesPulseTrackerProvider;
    this.jsonCreatorProvider = jsonCreatorProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PulseEngageTracker get() {
    // Arguments resolve left to right, from the HermesPulseTracker to the DispatcherProvider; an
    // exception from any Provider stops the ones after it from being asked and no tracker is
    // built.
    return providePulseEngageTracker(hermesPulseTrackerProvider.get(), jsonCreatorProvider.get(), applicationScopeProvider.get(), dispatcherProvider.get());
  }

  public static TrackersModule_ProvidePulseEngageTrackerFactory create(
      Provider<HermesPulseTracker> hermesPulseTrackerProvider,
      Provider<PulseJsonCreator> jsonCreatorProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Same as the constructor, taking the four Providers in the same order.
    return new TrackersModule_ProvidePulseEngageTrackerFactory(hermesPulseTrackerProvider, jsonCreatorProvider, applicationScopeProvider, dispatcherProvider);
  }

  /**
   * Takes resolved values so an engage tracker can be built without Providers; the values go to
   * the module in the order received.
   */
  public static PulseEngageTracker providePulseEngageTracker(
      HermesPulseTracker hermesPulseTracker, PulseJsonCreator jsonCreator,
      ApplicationScopeProvider applicationScopeProvider, DispatcherProvider dispatcherProvider) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.providePulseEngageTracker(hermesPulseTracker, jsonCreator, applicationScopeProvider, dispatcherProvider));
  }
}
