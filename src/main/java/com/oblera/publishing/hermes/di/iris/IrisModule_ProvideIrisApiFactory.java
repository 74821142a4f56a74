/*
 * Supplies IrisApi: the static provideIrisApi calls IrisModule's provideIrisApi, which sets the
 * builder's base URL to the configuration's Iris endpoint, builds a Retrofit instance and creates
 * the IrisApi implementation from it. The module scopes the binding as a singleton, so the
 * component keeps the first instance.
 */
package com.oblera.publishing.hermes.di.iris;

import com.oblera.publishing.hermes.core.iris.config.IrisConfiguration;
import com.oblera.publishing.iris.IrisApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

/**
 * Builds IrisApi through IrisModule's INSTANCE; both dependencies are fetched again on every get().
 */
public final class IrisModule_ProvideIrisApiFactory implements Factory<IrisApi> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<IrisConfiguration> irisConfigurationProvider;

  public IrisModule_ProvideIrisApiFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<IrisConfiguration> irisConfigurationProvider) {
    this.builderProvider = builderProvider;
    this.irisConfigurationProvider = irisConfigurationProvider;
  }

  @Override
  public IrisApi get() {
    return provideIrisApi(builderProvider.get(), irisConfigurationProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider before
   * delegating to the constructor.
   */
  public static IrisModule_ProvideIrisApiFactory create(
      javax.inject.Provider<Retrofit.Builder> builderProvider,
      javax.inject.Provider<IrisConfiguration> irisConfigurationProvider) {
    return new IrisModule_ProvideIrisApiFactory(Providers.asDaggerProvider(builderProvider), Providers.asDaggerProvider(irisConfigurationProvider));
  }

  /**
   * Takes Dagger's own Provider type, which needs no wrapping.
   */
  public static IrisModule_ProvideIrisApiFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<IrisConfiguration> irisConfigurationProvider) {
    return new IrisModule_ProvideIrisApiFactory(builderProvider, irisConfigurationProvider);
  }

  public static IrisApi provideIrisApi(Retrofit.Builder builder,
      IrisConfiguration irisConfiguration) {
    // Retrofit's baseUrl throws IllegalArgumentException for an endpoint whose path does not end
    // in a slash; a null result from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(IrisModule.INSTANCE.provideIrisApi(builder, irisConfiguration));
  }
}
