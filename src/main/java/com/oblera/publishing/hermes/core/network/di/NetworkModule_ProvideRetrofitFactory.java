/*
 * Turns the prepared Retrofit.Builder and the Configuration into the Retrofit instance. get()
 * resolves both providers and hands them to the static provideRetrofit, which delegates to
 * NetworkModule.INSTANCE and throws when the module returns null.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies the shared Retrofit instance on the newspaper's host; the component keeps it as a
 * singleton.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Configuration> configurationProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<Configuration> configurationProvider) {
    this.builderProvider = builderProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(builderProvider.get(), configurationProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<Retrofit.Builder> builderProvider, Provider<Configuration> configurationProvider) {
    return new NetworkModule_ProvideRetrofitFactory(builderProvider, configurationProvider);
  }

  /**
   * Static so that component code can call it with arguments it already holds, without creating a
   * factory or going through the Provider fields.
   */
  public static Retrofit provideRetrofit(Retrofit.Builder builder, Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(builder, configuration));
  }
}
