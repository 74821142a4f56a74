/*
 * Builds the HermesOnboardingScreensProvider binding from a Dagger module instance and a provider
 * of the Psi onboarding screen. Each get() resolves one PsiOnboardingScreen, passes it to the
 * module's provideOnboardingScreensProvider, and rejects a null result. Nothing is cached here, so
 * any reuse comes from how the graph wraps this factory.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.onboarding.provider.HermesOnboardingScreensProvider;
import com.oblera.publishing.onboarding.screen.PsiOnboardingScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultOnboardingScreensProviderModule_ProvideOnboardingScreensProviderFactory implements Factory<HermesOnboardingScreensProvider> {
  private final DefaultOnboardingScreensProviderModule module;

  /**
   * Queried again on every get(), so whether the same screen is shared depends on the Provider
   * passed in.
   */
  private final Provider<PsiOnboardingScreen> psiOnboardingScreenProvider;

  public DefaultOnboardingScreensProviderModule_ProvideOnboardingScreensProviderFactory(
      DefaultOnboardingScreensProviderModule module,
      Provider<PsiOnboardingScreen> psiOnboardingScreenProvider) {
    this.module = module;
    this.psiOnboardingScreenProvider = psiOnboardingScreenProvider;
  }

  @Override
  public HermesOnboardingScreensProvider get() {
    return provideOnboardingScreensProvider(module, psiOnboardingScreenProvider.get());
  }

  public static DefaultOnboardingScreensProviderModule_ProvideOnboardingScreensProviderFactory create(
      DefaultOnboardingScreensProviderModule module,
      Provider<PsiOnboardingScreen> psiOnboardingScreenProvider) {
    return new DefaultOnboardingScreensProviderModule_ProvideOnboardingScreensProviderFactory(module, psiOnboardingScreenProvider);
  }

  public static HermesOnboardingScreensProvider provideOnboardingScreensProvider(
      DefaultOnboardingScreensProviderModule module, PsiOnboardingScreen psiOnboardingScreen) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingScreensProvider(psiOnboardingScreen));
  }
}
