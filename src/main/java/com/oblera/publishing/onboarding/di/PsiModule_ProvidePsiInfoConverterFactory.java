/*
 * Builds the PsiDialogInfoConverter from an Authenticator, the app Configuration, a
 * PulseEnvironment and a SchedulerProvider, and passes them to PsiModule.INSTANCE. The converter
 * is the last dependency taken by the Psi info provider factory in this package, so this factory
 * sits one step upstream of it in the onboarding chain.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.psi.PsiDialogInfoConverter;
import com.oblera.pulse.tracker.environment.PulseEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PsiModule_ProvidePsiInfoConverterFactory implements Factory<PsiDialogInfoConverter> {
  /**
   * This is one of four dependency providers, each queried once per get().
   */
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PulseEnvironment> pulseEnvironmentProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PsiModule_ProvidePsiInfoConverterFactory(Provider<Authenticator> authenticatorProvider,
      Provider<Configuration> configurationProvider,
      Provider<PulseEnvironment> pulseEnvironmentProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.configurationProvider = configurationProvider;
    this.pulseEnvironmentProvider = pulseEnvironmentProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PsiDialogInfoConverter get() {
    // The argument order must match providePsiInfoConverter: authenticator, configuration, pulse
    // environment, then scheduler provider. All four are resolved on every call.
    return providePsiInfoConverter(authenticatorProvider.get(), configurationProvider.get(), pulseEnvironmentProvider.get(), schedulerProvider.get());
  }

  public static PsiModule_ProvidePsiInfoConverterFactory create(
      Provider<Authenticator> authenticatorProvider,
      Provider<Configuration> configurationProvider,
      Provider<PulseEnvironment> pulseEnvironmentProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PsiModule_ProvidePsiInfoConverterFactory(authenticatorProvider, configurationProvider, pulseEnvironmentProvider, schedulerProvider);
  }

  public static PsiDialogInfoConverter providePsiInfoConverter(Authenticator authenticator,
      Configuration configuration, PulseEnvironment pulseEnvironment, SchedulerProvider schedulerProvider) {
    // PsiModule is reached as a singleton object, so no module instance is stored. A null result
    // from it throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(PsiModule.INSTANCE.providePsiInfoConverter(authenticator, configuration, pulseEnvironment, schedulerProvider));
  }
}
