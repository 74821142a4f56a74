/*
 * Supplies a PulseTracker from TrackersModule.INSTANCE, built from a HermesPulseTracker, a paywall
 * JSON creator typed to PaywallHtmlData, a general PulseJsonCreator, an ApplicationScopeProvider
 * and a DispatcherProvider. The five Providers are stored at construction and each get call
 * fetches every one of them again before calling the module. The static providePulseTracker
 * accepts ready values and refuses a null result, so both routes return a non-null tracker or
 * throw.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.coroutines.ApplicationScopeProvider;
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData;
import com.oblera.publishing.hermes.pulse.HermesPulseTracker;
import com.oblera.publishing.hermes.pulse.PaywallPulseJsonCreator;
import com.oblera.publishing.hermes.pulse.PulseJsonCreator;
import com.oblera.publishing.hermes.pulse.PulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackersModule_ProvidePulseTrackerFactory implements Factory<PulseTracker> {
  private final Provider<HermesPulseTracker> pulseTrackerProvider;

  /**
   * The type argument PaywallHtmlData is part of what is requested, so only a creator supplied for
   * PaywallPulseJsonCreator<PaywallHtmlData> fills this slot; one for another payload type is a
   * separate dependency.
   */
  private final Provider<PaywallPulseJsonCreator<PaywallHtmlData>> paywallPulseJsonCreatorProvider;

  /**
   * Kept apart from the paywall creator; the module receives both and decides how each is used.
   */
  private final Provider<PulseJsonCreator> pulseJsonCreatorProvider;

  private final Provider<ApplicationScopeProvider> applicationScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public TrackersModule_ProvidePulseTrackerFactory(
      Provider<HermesPulseTracker> pulseTrackerProvider,
      Provider<PaywallPulseJsonCreator<PaywallHtmlData>> paywallPulseJsonCreatorProvider,
      Provider<PulseJsonCreator> pulseJsonCreatorProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.pulseTrackerProvider = pulseTrackerProvider;
    this.paywallPulseJsonCreatorProvider = paywallPulseJsonCreatorProvider;
    this.pulseJsonCreatorProvider = pulseJsonCreatorProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PulseTracker get() {
    // Arguments resolve left to right, so the HermesPulseTracker is fetched first and the
    // DispatcherProvider last; if one Provider throws, the later ones are not asked.
    return providePulseTracker(pulseTrackerProvider.get(), paywallPulseJsonCreatorProvider.get(), pulseJsonCreatorProvider.get(), applicationScopeProvider.get(), dispatcherProvider.get());
  }

  public static TrackersModule_ProvidePulseTrackerFactory create(
      Provider<HermesPulseTracker> pulseTrackerProvider,
      Provider<PaywallPulseJsonCreator<PaywallHtmlData>> paywallPulseJsonCreatorProvider,
      Provider<PulseJsonCreator> pulseJsonCreatorProvider,
      Provider<ApplicationScopeProvider> applicationScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Static alternative to the constructor, with the same five Providers in the same order.
    return new TrackersModule_ProvidePulseTrackerFactory(pulseTrackerProvider, paywallPulseJsonCreatorProvider, pulseJsonCreatorProvider, applicationScopeProvider, dispatcherProvider);
  }

  /**
   * Accepts resolved values; both JSON creators are passed on together, the paywall one before the
   * general one.
   */
  public static PulseTracker providePulseTracker(HermesPulseTracker pulseTracker,
      PaywallPulseJsonCreator<PaywallHtmlData> paywallPulseJsonCreator,
      PulseJsonCreator pulseJsonCreator, ApplicationScopeProvider applicationScopeProvider,
      DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get or of this method never receive a null PulseTracker.
    return Preconditions.checkNotNullFromProvides(TrackersModule.INSTANCE.providePulseTracker(pulseTracker, paywallPulseJsonCreator, pulseJsonCreator, applicationScopeProvider, dispatcherProvider));
  }
}
