/*
 * Produces a ConsentCheckerManager: each get call asks the consent flow provider, the provider of
 * the set of privacy consent checkers and the activity provider for one value each, in that order.
 * It hands them to provideConsentCheckerManager, which delegates to ConsentModule and rejects a
 * null result. The two create overloads differ only in whether the incoming providers are
 * javax.inject ones that must be wrapped first.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import androidx.appcompat.app.AppCompatActivity;

import com.oblera.publishing.hermes.feature.privacyconsent.consent.ConsentCheckerManager;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;
import com.oblera.publishing.hermes.library.privacyconsent.PrivacyConsentChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Set;

public final class ConsentModule_ProvideConsentCheckerManagerFactory implements Factory<ConsentCheckerManager> {
  private final Provider<ConsentFlowProvider> consentFlowProvider;

  /**
   * The set arrives exactly as its provider returns it; how an empty set is treated is decided
   * inside ConsentModule.
   */
  private final Provider<Set<PrivacyConsentChecker>> consentCheckersProvider;

  private final Provider<AppCompatActivity> activityProvider;

  public ConsentModule_ProvideConsentCheckerManagerFactory(
      Provider<ConsentFlowProvider> consentFlowProvider,
      Provider<Set<PrivacyConsentChecker>> consentCheckersProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.consentFlowProvider = consentFlowProvider;
    this.consentCheckersProvider = consentCheckersProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ConsentCheckerManager get() {
    // All three dependencies are resolved before the module is called, so a failure in any
    // provider stops creation before ConsentModule runs.
    return provideConsentCheckerManager(consentFlowProvider.get(), consentCheckersProvider.get(), activityProvider.get());
  }

  public static ConsentModule_ProvideConsentCheckerManagerFactory create(
      javax.inject.Provider<ConsentFlowProvider> consentFlowProvider,
      javax.inject.Provider<Set<PrivacyConsentChecker>> consentCheckersProvider,
      javax.inject.Provider<AppCompatActivity> activityProvider) {
    return new ConsentModule_ProvideConsentCheckerManagerFactory(Providers.asDaggerProvider(consentFlowProvider), Providers.asDaggerProvider(consentCheckersProvider), Providers.asDaggerProvider(activityProvider));
  }

  public static ConsentModule_ProvideConsentCheckerManagerFactory create(
      Provider<ConsentFlowProvider> consentFlowProvider,
      Provider<Set<PrivacyConsentChecker>> consentCheckersProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new ConsentModule_ProvideConsentCheckerManagerFactory(consentFlowProvider, consentCheckersProvider, activityProvider);
  }

  public static ConsentCheckerManager provideConsentCheckerManager(
      ConsentFlowProvider consentFlowProvider, Set<PrivacyConsentChecker> consentCheckers,
      AppCompatActivity activity) {
    // A null from ConsentModule becomes a NullPointerException here instead of an injected null.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideConsentCheckerManager(consentFlowProvider, consentCheckers, activity));
  }
}
