/*
 * Builds the IdJwtInterceptor from the Configuration. get() resolves a Configuration and passes it
 * to the static provideJwtIdnterceptor, which delegates to NetworkModule.INSTANCE and throws if
 * the module returns null.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideJwtIdnterceptorFactory implements Factory<IdJwtInterceptor> {
  private final Provider<Configuration> configurationProvider;

  public NetworkModule_ProvideJwtIdnterceptorFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public IdJwtInterceptor get() {
    // Nothing is cached here: each get() resolves the Configuration again and asks the module for
    // another interceptor. Any reuse depends on how the component scopes this binding.
    return provideJwtIdnterceptor(configurationProvider.get());
  }

  public static NetworkModule_ProvideJwtIdnterceptorFactory create(Provider<Configuration> configurationProvider) {
    return new NetworkModule_ProvideJwtIdnterceptorFactory(configurationProvider);
  }

  public static IdJwtInterceptor provideJwtIdnterceptor(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJwtIdnterceptor(configuration));
  }
}
