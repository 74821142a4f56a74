/*
 * Exposes an Environment as its own Dagger binding. get reads a WebFlowsConfiguration from the
 * provider and passes it to WebFlowsAuthModule.provideEnvironment.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.publishing.hermes.auth.configuration.Environment;
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideEnvironmentFactory implements Factory<Environment> {
  private final Provider<WebFlowsConfiguration> webFlowsConfigurationProvider;

  public WebFlowsAuthModule_ProvideEnvironmentFactory(Provider<WebFlowsConfiguration> webFlowsConfigurationProvider) {
    this.webFlowsConfigurationProvider = webFlowsConfigurationProvider;
  }

  @Override
  public Environment get() {
    // The configuration is resolved on every call and never stored by the factory.
    return provideEnvironment(webFlowsConfigurationProvider.get());
  }

  public static WebFlowsAuthModule_ProvideEnvironmentFactory create(Provider<WebFlowsConfiguration> webFlowsConfigurationProvider) {
    return new WebFlowsAuthModule_ProvideEnvironmentFactory(webFlowsConfigurationProvider);
  }

  public static Environment provideEnvironment(WebFlowsConfiguration webFlowsConfiguration) {
    // Throws a NullPointerException if the module returns null rather than one of the enum's
    // constants.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideEnvironment(webFlowsConfiguration));
  }
}
