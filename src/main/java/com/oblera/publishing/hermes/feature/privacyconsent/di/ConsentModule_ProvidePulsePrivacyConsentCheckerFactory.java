/*
 * Builds the Pulse consent checker for the checker set by handing the tracker from its provider to
 * the module method.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import com.oblera.publishing.hermes.library.privacyconsent.PrivacyConsentChecker;
import com.oblera.pulse.tracker.GlobalPulseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConsentModule_ProvidePulsePrivacyConsentCheckerFactory implements Factory<PrivacyConsentChecker> {
  private final Provider<GlobalPulseTracker> globalPulseTrackerProvider;

  public ConsentModule_ProvidePulsePrivacyConsentCheckerFactory(Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    this.globalPulseTrackerProvider = globalPulseTrackerProvider;
  }

  @Override
  public PrivacyConsentChecker get() {
    // The tracker is looked up on every call, and every call gives a new checker.
    return providePulsePrivacyConsentChecker(globalPulseTrackerProvider.get());
  }

  public static ConsentModule_ProvidePulsePrivacyConsentCheckerFactory create(Provider<GlobalPulseTracker> globalPulseTrackerProvider) {
    return new ConsentModule_ProvidePulsePrivacyConsentCheckerFactory(globalPulseTrackerProvider);
  }

  public static PrivacyConsentChecker providePulsePrivacyConsentChecker(GlobalPulseTracker globalPulseTracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches the set.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.providePulsePrivacyConsentChecker(globalPulseTracker));
  }
}
