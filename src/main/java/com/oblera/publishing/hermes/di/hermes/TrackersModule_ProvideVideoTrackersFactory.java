/*
 * Supplies the set of video trackers by resolving four dependencies and handing them to
 * TrackersModule.INSTANCE.provideVideoTrackers. The constructor only stores the providers, and
 * nothing is resolved until get(). Each get() asks every provider again, so whether the same
 * configuration or tracker instance is reused depends on those providers, not on this class.
 * create() wires the class up from providers, while the static provideVideoTrackers serves callers
 * that already hold the four dependencies.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.pulse.HermesPulseTracker;
import com.oblera.publishing.hermes.tracking.HermesComscoreDeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.oblera.svp.player.tracker.VideoTracker;

import java.util.Set;

import javax.inject.Provider;

public final class TrackersModule_ProvideVideoTrackersFactory implements Factory<Set<VideoTracker>> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<HermesComscoreDeviceIdProvider> hermesComscoreDeviceIdProvider;

  private final Provider<HermesPulseTracker> hermesPulseTrackerProvider;

  public TrackersModule_ProvideVideoTrackersFactory(Provider<Configuration> configurationProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<HermesComscoreDeviceIdProvider> hermesComscoreDeviceIdProvider,
      Provider<HermesPulseTracker> hermesPulseTrackerProvider) {
    this.configurationProvider = configurationProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.hermesComscoreDeviceIdProvider = hermesComscoreDeviceIdProvider;
    this.hermesPulseTrackerProvider = hermesPulseTrackerProvider;
  }

  @Override
  public Set<VideoTracker> get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order:
    // configuration, scope provider, device id provider, pulse tracker. If an earlier one throws,
    // the later ones are never asked.
    return provideVideoTrackers(configurationProvider.get(), applicationScopeProvider.get(), hermesComscoreDeviceIdProvider.get(), hermesPulseTrackerProvider.get());
  }

  public static TrackersModule_ProvideVideoTrackersFactory create(
      Provider<Configuration> configurationProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<HermesComscoreDeviceIdProvider> hermesComscoreDeviceIdProvider,
      Provider<HermesPulseTracker> hermesPulseTrackerProvider) {
    return new TrackersModule_ProvideVideoTrackersFactory(configurationProvider, applicationScopeProvider, hermesComscoreDeviceIdProvider, hermesPulseTrackerProvider);
  }

  public static Set<VideoTracker> provideVideoTrackers(Configuration configuration,
      ApplicationScopeProvider applicationScopeProvider,
      HermesComscoreDeviceIdProvider hermesComscoreDeviceIdProvider,
      HermesPulseTracker hermesPulseTracker) {
    // If the module returns a null set, checkNotNullFromProvides throws NullPointerException here
    // instead of passing null on. An empty set is returned as it is.
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.provideVideoTrackers(configuration, applicationScopeProvider, hermesComscoreDeviceIdProvider, hermesPulseTracker));
  }
}
