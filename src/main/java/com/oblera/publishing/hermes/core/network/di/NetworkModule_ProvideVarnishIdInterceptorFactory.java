/*
 * Builds the VarnishIdInterceptor from the Configuration, in the same way as the IdJwtInterceptor
 * binding. get() resolves a Configuration and passes it to the static provideVarnishIdInterceptor,
 * which delegates to NetworkModule.INSTANCE and throws on a null result.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.interceptors.VarnishIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideVarnishIdInterceptorFactory implements Factory<VarnishIdInterceptor> {
  private final Provider<Configuration> configurationProvider;

  public NetworkModule_ProvideVarnishIdInterceptorFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public VarnishIdInterceptor get() {
    // The Configuration is resolved anew on each get() and nothing is cached, so how often an
    // interceptor is created depends on the component's scoping.
    return provideVarnishIdInterceptor(configurationProvider.get());
  }

  public static NetworkModule_ProvideVarnishIdInterceptorFactory create(Provider<Configuration> configurationProvider) {
    return new NetworkModule_ProvideVarnishIdInterceptorFactory(configurationProvider);
  }

  public static VarnishIdInterceptor provideVarnishIdInterceptor(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVarnishIdInterceptor(configuration));
  }
}
