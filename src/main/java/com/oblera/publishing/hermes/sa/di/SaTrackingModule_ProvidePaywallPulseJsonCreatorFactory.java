/*
 * Builds the paywall's Pulse JSON creator for the dependency graph. get() asks its provider for a
 * PulseJsonCreator, passes it to the SA tracking module and returns the module's result. The
 * static providePaywallPulseJsonCreator does the same for a caller that already holds the creator.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData;
import com.oblera.publishing.hermes.pulse.PaywallPulseJsonCreator;
import com.oblera.publishing.hermes.pulse.PulseJsonCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaTrackingModule_ProvidePaywallPulseJsonCreatorFactory implements Factory<PaywallPulseJsonCreator<PaywallHtmlData>> {
  /**
   * The provider is asked again on every get(); this factory keeps no creator of its own.
   */
  private final Provider<PulseJsonCreator> pulseJsonCreatorProvider;

  public SaTrackingModule_ProvidePaywallPulseJsonCreatorFactory(
      Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
    this.pulseJsonCreatorProvider = pulseJsonCreatorProvider;
  }

  @Override
  public PaywallPulseJsonCreator<PaywallHtmlData> get() {
    return providePaywallPulseJsonCreator(pulseJsonCreatorProvider.get());
  }

  public static SaTrackingModule_ProvidePaywallPulseJsonCreatorFactory create(
      Provider<PulseJsonCreator> pulseJsonCreatorProvider) {
    return new SaTrackingModule_ProvidePaywallPulseJsonCreatorFactory(pulseJsonCreatorProvider);
  }

  public static PaywallPulseJsonCreator<PaywallHtmlData> providePaywallPulseJsonCreator(
      PulseJsonCreator pulseJsonCreator) {
    // checkNotNullFromProvides throws if the module method returns null, so a null binding fails
    // here rather than where the creator is later used.
    return Preconditions.checkNotNullFromProvides(SaTrackingModule.INSTANCE.providePaywallPulseJsonCreator(pulseJsonCreator));
  }
}
