/*
 * Builds the PsiOnboardingScreen, which the HermesOnboardingScreensProvider factory in this
 * package passes into DefaultOnboardingScreensProviderModule. Each get() resolves six inputs:
 * preferences, the PsiInfoProvider, the skip notifier, a SchedulerProvider, an optional
 * position-indicator screen and the referrer provider. These are then forwarded to
 * PsiModule.INSTANCE.
 */
package com.oblera.publishing.onboarding.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.preferences.HermesPreferences;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.onboarding.OnboardingReferrerProvider;
import com.oblera.publishing.onboarding.SkipOnboardingNotifier;
import com.oblera.publishing.onboarding.provider.PsiInfoProvider;
import com.oblera.publishing.onboarding.screen.OnboardingScreenWithPositionIndicator;
import com.oblera.publishing.onboarding.screen.PsiOnboardingScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PsiModule_ProvidePsiOnboardingScreenFactory implements Factory<PsiOnboardingScreen> {
  private final Provider<HermesPreferences> hermesPreferencesProvider;

  /**
   * This type is produced by the PsiInfoProvider factory in this package.
   */
  private final Provider<PsiInfoProvider> psiInfoProvider;

  /**
   * OnboardingModule supplies this same type through its SkipOnboardingNotifier factory.
   */
  private final Provider<SkipOnboardingNotifier> skipOnboardingNotifierProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * This is a Guava Optional, so the screen may be built with no position indicator; the provider
   * yields an empty Optional rather than null.
   */
  private final Provider<Optional<OnboardingScreenWithPositionIndicator>> onboardingScreenPositionIndicatorProvider;

  /**
   * OnboardingModule supplies this same type through its referrer provider factory.
   */
  private final Provider<OnboardingReferrerProvider> referrerProvider;

  public PsiModule_ProvidePsiOnboardingScreenFactory(
      Provider<HermesPreferences> hermesPreferencesProvider,
      Provider<PsiInfoProvider> psiInfoProvider,
      Provider<SkipOnboardingNotifier> skipOnboardingNotifierProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Optional<OnboardingScreenWithPositionIndicator>> onboardingScreenPositionIndicatorProvider,
      Provider<OnboardingReferrerProvider> referrerProvider) {
    this.hermesPreferencesProvider = hermesPreferencesProvider;
    this.psiInfoProvider = psiInfoProvider;
    this.skipOnboardingNotifierProvider = skipOnboardingNotifierProvider;
    this.schedulerProvider = schedulerProvider;
    this.onboardingScreenPositionIndicatorProvider = onboardingScreenPositionIndicatorProvider;
    this.referrerProvider = referrerProvider;
  }

  @Override
  public PsiOnboardingScreen get() {
    // All six providers are resolved on every call, in the order the module method expects. A
    // change to that signature must be mirrored here, in create and in the constructor.
    return providePsiOnboardingScreen(hermesPreferencesProvider.get(), psiInfoProvider.get(), skipOnboardingNotifierProvider.get(), schedulerProvider.get(), onboardingScreenPositionIndicatorProvider.get(), referrerProvider.get());
  }

  public static PsiModule_ProvidePsiOnboardingScreenFactory create(
      Provider<HermesPreferences> hermesPreferencesProvider,
      Provider<PsiInfoProvider> psiInfoProvider,
      Provider<SkipOnboardingNotifier> skipOnboardingNotifierProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Optional<OnboardingScreenWithPositionIndicator>> onboardingScreenPositionIndicatorProvider,
      Provider<OnboardingReferrerProvider> referrerProvider) {
    return new PsiModule_ProvidePsiOnboardingScreenFactory(hermesPreferencesProvider, psiInfoProvider, skipOnboardingNotifierProvider, schedulerProvider, onboardingScreenPositionIndicatorProvider, referrerProvider);
  }

  public static PsiOnboardingScreen providePsiOnboardingScreen(
      HermesPreferences hermesPreferences, PsiInfoProvider psiInfoProvider,
      SkipOnboardingNotifier skipOnboardingNotifier, SchedulerProvider schedulerProvider,
      Optional<OnboardingScreenWithPositionIndicator> onboardingScreenPositionIndicator,
      OnboardingReferrerProvider referrerProvider) {
    // A null screen from PsiModule becomes a NullPointerException before it can reach the screens
    // provider.
    return Preconditions.checkNotNullFromProvides(PsiModule.INSTANCE.providePsiOnboardingScreen(hermesPreferences, psiInfoProvider, skipOnboardingNotifier, schedulerProvider, onboardingScreenPositionIndicator, referrerProvider));
  }
}
