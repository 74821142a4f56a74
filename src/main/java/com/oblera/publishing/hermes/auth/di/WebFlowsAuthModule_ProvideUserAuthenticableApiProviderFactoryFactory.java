/*
 * Supplies the UserAuthenticableApiProvider.Factory binding by resolving the web-flows Client, the
 * base OkHttpClient and a Retrofit.Builder, and passing them to WebFlowsAuthModule. The three
 * providers are held until get, so each request resolves them again in constructor order.
 */
package com.oblera.publishing.hermes.auth.di;

import com.oblera.account.webflows.client.Client;
import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebFlowsAuthModule_ProvideUserAuthenticableApiProviderFactoryFactory implements Factory<UserAuthenticableApiProvider.Factory> {
  private final Provider<Client> clientProvider;

  private final Provider<OkHttpClient> baseOkHttpProvider;

  /**
   * A Retrofit.Builder rather than a built Retrofit, so the base URL and client can still be set
   * afterwards.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public WebFlowsAuthModule_ProvideUserAuthenticableApiProviderFactoryFactory(Provider<Client> clientProvider, Provider<OkHttpClient> baseOkHttpProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.clientProvider = clientProvider;
    this.baseOkHttpProvider = baseOkHttpProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public UserAuthenticableApiProvider.Factory get() {
    // Resolves Client, then OkHttpClient, then Retrofit.Builder, following Java's left-to-right
    // argument evaluation.
    return provideUserAuthenticableApiProviderFactory(clientProvider.get(), baseOkHttpProvider.get(), retrofitBuilderProvider.get());
  }

  public static WebFlowsAuthModule_ProvideUserAuthenticableApiProviderFactoryFactory create(Provider<Client> clientProvider, Provider<OkHttpClient> baseOkHttpProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new WebFlowsAuthModule_ProvideUserAuthenticableApiProviderFactoryFactory(clientProvider, baseOkHttpProvider, retrofitBuilderProvider);
  }

  public static UserAuthenticableApiProvider.Factory provideUserAuthenticableApiProviderFactory(Client client, OkHttpClient baseOkHttp, Retrofit.Builder retrofitBuilder) {
    // A null factory from the module throws a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(WebFlowsAuthModule.INSTANCE.provideUserAuthenticableApiProviderFactory(client, baseOkHttp, retrofitBuilder));
  }
}
