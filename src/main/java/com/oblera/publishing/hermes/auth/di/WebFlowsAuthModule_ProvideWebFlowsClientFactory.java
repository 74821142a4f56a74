/*
 * Supplies the web-flows Client through WebFlowsAuthModule.provideWebFlowsClient, from an Android
 * Context, the WebFlowsConfiguration and an OkHttpClient. Client is also the input type of the
 * auth result, API provider factory and login intent factories in this package. How often a new
 * Client is built depends on how this binding is scoped.
 */
package com.oblera.publishing.hermes.auth.di;

import android.content.Context;
import com.oblera.account.webflows.client.Client;
import com.oblera.publishing.hermes.auth.configuration.WebFlowsConfiguration;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideWebFlowsClientFactory implements Factory<Client> {
  /**
   * The Context is taken from the provider on each get and passed through unchanged.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WebFlowsConfiguration> webFlowsConfigurationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebFlowsAuthModule_ProvideWebFlowsClientFactory(Provider<Context> contextProvider, Provider<WebFlowsConfiguration> webFlowsConfigurationProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.webFlowsConfigurationProvider = webFlowsConfigurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Client get() {
    // All three inputs are resolved left to right when get runs; creating the factory resolves
    // none of them.
    return provideWebFlowsClient(contextProvider.get(), webFlowsConfigurationProvider.get(), okHttpClientProvider.get());
  }

  public static WebFlowsAuthModule_ProvideWebFlowsClientFactory create(Provider<Context> contextProvider, Provider<WebFlowsConfiguration> webFlowsConfigurationProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new WebFlowsAuthModule_ProvideWebFlowsClientFactory(contextProvider, webFlowsConfigurationProvider, okHttpClientProvider);
  }

  public static Client provideWebFlowsClient(Context context, WebFlowsConfiguration webFlowsConfiguration, OkHttpClient okHttpClient) {
    // A null Client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideWebFlowsClient(context, webFlowsConfiguration, okHttpClient));
  }
}
