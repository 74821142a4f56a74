/*
 * Supplies the UserPermissionsProvider of PrivacyGatewayModule by drawing seven dependencies from
 * their providers and passing them to the module's provide method. The constructor takes
 * dagger.internal providers, and one of the two create overloads first adapts plain javax.inject
 * providers to that type. get() and the static provide method both end in the module object, whose
 * result is null-checked.
 */
package com.oblera.publishing.hermes.di.gateway;

import android.content.Context;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.network.tracking.EnvironmentIdProvider;
import com.oblera.publishing.hermes.glimr.UserPermissionsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

public final class PrivacyGatewayModule_ProvideUserPermissionsProviderFactory implements Factory<UserPermissionsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<WebFlowsConfiguration> webFlowsConfigurationProvider;

  /**
   * Unlike the other fields, this one is named after its value type rather than its provider role.
   * It holds a provider of EnvironmentIdProvider, which the module's Bindings map to
   * PulseEnvironmentIdProvider.
   */
  private final Provider<EnvironmentIdProvider> environmentIdProvider;

  /**
   * The parameter order matches the module method's parameters, which get() relies on when it
   * forwards the values by position.
   */
  public PrivacyGatewayModule_ProvideUserPermissionsProviderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider,
      Provider<Authenticator> authenticatorProvider, Provider<Configuration> configurationProvider,
      Provider<WebFlowsConfiguration> webFlowsConfigurationProvider,
      Provider<EnvironmentIdProvider> environmentIdProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.configurationProvider = configurationProvider;
    this.webFlowsConfigurationProvider = webFlowsConfigurationProvider;
    this.environmentIdProvider = environmentIdProvider;
  }

  @Override
  public UserPermissionsProvider get() {
    // Arguments are evaluated left to right, so the providers are asked in declaration order. Each
    // call asks them again and calls the module again; the single instance comes from @Singleton
    // on the module method and is kept by the component.
    return provideUserPermissionsProvider(contextProvider.get(), okHttpClientProvider.get(), jsonProvider.get(), authenticatorProvider.get(), configurationProvider.get(), webFlowsConfigurationProvider.get(), environmentIdProvider.get());
  }

  /**
   * Callers holding javax.inject providers use this overload, and each provider is wrapped by
   * Providers.asDaggerProvider so the constructor receives dagger.internal providers.
   */
  public static PrivacyGatewayModule_ProvideUserPermissionsProviderFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<Json> jsonProvider,
      javax.inject.Provider<Authenticator> authenticatorProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<WebFlowsConfiguration> webFlowsConfigurationProvider,
      javax.inject.Provider<EnvironmentIdProvider> environmentIdProvider) {
    return new PrivacyGatewayModule_ProvideUserPermissionsProviderFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(jsonProvider), Providers.asDaggerProvider(authenticatorProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(webFlowsConfigurationProvider), Providers.asDaggerProvider(environmentIdProvider));
  }

  /**
   * Callers that already hold dagger.internal providers reach this overload, which stores them
   * unchanged.
   */
  public static PrivacyGatewayModule_ProvideUserPermissionsProviderFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider, Provider<Authenticator> authenticatorProvider,
      Provider<Configuration> configurationProvider,
      Provider<WebFlowsConfiguration> webFlowsConfigurationProvider,
      Provider<EnvironmentIdProvider> environmentIdProvider) {
    return new PrivacyGatewayModule_ProvideUserPermissionsProviderFactory(contextProvider, okHttpClientProvider, jsonProvider, authenticatorProvider, configurationProvider, webFlowsConfigurationProvider, environmentIdProvider);
  }

  public static UserPermissionsProvider provideUserPermissionsProvider(Context context,
      OkHttpClient okHttpClient, Json json, Authenticator authenticator,
      Configuration configuration, WebFlowsConfiguration webFlowsConfiguration,
      EnvironmentIdProvider environmentIdProvider) {
    // The module is a Kotlin object, reached through INSTANCE. checkNotNullFromProvides throws a
    // NullPointerException if the module returns null, even though its Kotlin return type is
    // non-null.
    return Preconditions.checkNotNullFromProvides(PrivacyGatewayModule.INSTANCE.provideUserPermissionsProvider(context, okHttpClient, json, authenticator, configuration, webFlowsConfiguration, environmentIdProvider));
  }
}
