/*
 * Provides the IdJwtInterceptor by reading a Configuration from its provider on each get() and
 * passing it to NetworkModule.INSTANCE.provideJwtIdnterceptor, which builds the interceptor.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideJwtIdnterceptorFactory implements Factory<IdJwtInterceptor> {
  private final Provider<Configuration> configurationProvider;

  public NetworkModule_ProvideJwtIdnterceptorFactory(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public IdJwtInterceptor get() {
    // Configuration is fetched on every call, so an interceptor made later gets whatever
    // Configuration the provider returns at that moment.
    return provideJwtIdnterceptor(configurationProvider.get());
  }

  public static NetworkModule_ProvideJwtIdnterceptorFactory create(
      Provider<Configuration> configurationProvider) {
    return new NetworkModule_ProvideJwtIdnterceptorFactory(configurationProvider);
  }

  public static IdJwtInterceptor provideJwtIdnterceptor(Configuration configuration) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJwtIdnterceptor(configuration));
  }
}
