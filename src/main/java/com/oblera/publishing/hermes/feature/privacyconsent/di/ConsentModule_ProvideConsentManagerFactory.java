/*
 * Yields an Optional ConsentManager that ConsentModule builds from eight collaborators held as
 * providers. Each get call pulls one value from every provider and passes them, in constructor
 * order, to provideConsentManager. That static method can also be called directly with ready
 * values, bypassing the providers. An empty Optional is a valid result and differs from null,
 * which is rejected.
 */
package com.oblera.publishing.hermes.feature.privacyconsent.di;

import androidx.appcompat.app.AppCompatActivity;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.consent.ConsentStorage;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentEnableState;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentFlowProvider;
import com.oblera.publishing.hermes.library.privacyconsent.ConsentManager;
import com.oblera.publishing.hermes.web.common.webswitch.DirectWebActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Optional;

/**
 * The bound type is the Optional itself, so consumers receive an Optional and must check whether a
 * manager is present.
 */
public final class ConsentModule_ProvideConsentManagerFactory implements Factory<Optional<ConsentManager>> {
  /**
   * Every field is a provider rather than a value, so nothing is resolved until get runs, and each
   * get call asks every provider again.
   */
  private final Provider<ConsentStorage> consentStorageProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ConsentEnableState> consentEnableStateProvider;

  private final Provider<ConsentFlowProvider> consentFlowProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<DirectWebActionHandler> directWebActionHandlerProvider;

  private final Provider<WebFlowsConfiguration> webFlowsConfigurationProvider;

  /**
   * This parameter order is shared by both create overloads, get and provideConsentManager; adding
   * or moving a dependency means changing all five places together.
   */
  public ConsentModule_ProvideConsentManagerFactory(
      Provider<ConsentStorage> consentStorageProvider,
      Provider<AppCompatActivity> activityProvider, Provider<Configuration> configurationProvider,
      Provider<ConsentEnableState> consentEnableStateProvider,
      Provider<ConsentFlowProvider> consentFlowProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<DirectWebActionHandler> directWebActionHandlerProvider,
      Provider<WebFlowsConfiguration> webFlowsConfigurationProvider) {
    this.consentStorageProvider = consentStorageProvider;
    this.activityProvider = activityProvider;
    this.configurationProvider = configurationProvider;
    this.consentEnableStateProvider = consentEnableStateProvider;
    this.consentFlowProvider = consentFlowProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.directWebActionHandlerProvider = directWebActionHandlerProvider;
    this.webFlowsConfigurationProvider = webFlowsConfigurationProvider;
  }

  @Override
  public Optional<ConsentManager> get() {
    // All eight dependencies are obtained even when ConsentModule returns an empty Optional,
    // because they are resolved before the module is called.
    return provideConsentManager(consentStorageProvider.get(), activityProvider.get(), configurationProvider.get(), consentEnableStateProvider.get(), consentFlowProvider.get(), authenticatorProvider.get(), directWebActionHandlerProvider.get(), webFlowsConfigurationProvider.get());
  }

  public static ConsentModule_ProvideConsentManagerFactory create(
      javax.inject.Provider<ConsentStorage> consentStorageProvider,
      javax.inject.Provider<AppCompatActivity> activityProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<ConsentEnableState> consentEnableStateProvider,
      javax.inject.Provider<ConsentFlowProvider> consentFlowProvider,
      javax.inject.Provider<Authenticator> authenticatorProvider,
      javax.inject.Provider<DirectWebActionHandler> directWebActionHandlerProvider,
      javax.inject.Provider<WebFlowsConfiguration> webFlowsConfigurationProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider before reaching the
    // constructor, so the result matches the other overload.
    return new ConsentModule_ProvideConsentManagerFactory(Providers.asDaggerProvider(consentStorageProvider), Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(consentEnableStateProvider), Providers.asDaggerProvider(consentFlowProvider), Providers.asDaggerProvider(authenticatorProvider), Providers.asDaggerProvider(directWebActionHandlerProvider), Providers.asDaggerProvider(webFlowsConfigurationProvider));
  }

  /**
   * Used when the caller already holds Dagger providers; no wrapping happens.
   */
  public static ConsentModule_ProvideConsentManagerFactory create(
      Provider<ConsentStorage> consentStorageProvider,
      Provider<AppCompatActivity> activityProvider, Provider<Configuration> configurationProvider,
      Provider<ConsentEnableState> consentEnableStateProvider,
      Provider<ConsentFlowProvider> consentFlowProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<DirectWebActionHandler> directWebActionHandlerProvider,
      Provider<WebFlowsConfiguration> webFlowsConfigurationProvider) {
    return new ConsentModule_ProvideConsentManagerFactory(consentStorageProvider, activityProvider, configurationProvider, consentEnableStateProvider, consentFlowProvider, authenticatorProvider, directWebActionHandlerProvider, webFlowsConfigurationProvider);
  }

  /**
   * Callers that hold resolved values can use this without a factory instance; every argument goes
   * to ConsentModule unchanged.
   */
  public static Optional<ConsentManager> provideConsentManager(ConsentStorage consentStorage,
      AppCompatActivity activity, Configuration configuration,
      ConsentEnableState consentEnableState, ConsentFlowProvider consentFlowProvider,
      Authenticator authenticator, DirectWebActionHandler directWebActionHandler,
      WebFlowsConfiguration webFlowsConfiguration) {
    // checkNotNullFromProvides rejects only a null Optional; an empty Optional passes through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideConsentManager(consentStorage, activity, configuration, consentEnableState, consentFlowProvider, authenticator, directWebActionHandler, webFlowsConfiguration));
  }
}
