/*
 * Assembles the OkHttpClient from three inputs: the set of InterceptorWrapper entries, the
 * IdJwtInterceptor and the VarnishIdInterceptor. get() resolves the three providers in the
 * constructor's order and passes them to the static provideOkHttpClient. That method delegates to
 * NetworkModule.INSTANCE and throws on a null client. The order in which the interceptors sit in
 * the client is decided by the module, not here.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.oblera.publishing.hermes.core.network.interceptors.InterceptorWrapper;
import com.oblera.publishing.hermes.interceptors.IdJwtInterceptor;
import com.oblera.publishing.hermes.interceptors.VarnishIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Each InterceptorWrapper holds one okhttp3.Interceptor in its interceptor field, so that
   * interceptor has to be unwrapped before it can be added to a client.
   */
  private final Provider<Set<InterceptorWrapper>> interceptorsProvider;

  private final Provider<IdJwtInterceptor> idJwtInterceptorProvider;

  private final Provider<VarnishIdInterceptor> varnishIdInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Set<InterceptorWrapper>> interceptorsProvider, Provider<IdJwtInterceptor> idJwtInterceptorProvider, Provider<VarnishIdInterceptor> varnishIdInterceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.idJwtInterceptorProvider = idJwtInterceptorProvider;
    this.varnishIdInterceptorProvider = varnishIdInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(interceptorsProvider.get(), idJwtInterceptorProvider.get(), varnishIdInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Set<InterceptorWrapper>> interceptorsProvider, Provider<IdJwtInterceptor> idJwtInterceptorProvider, Provider<VarnishIdInterceptor> varnishIdInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(interceptorsProvider, idJwtInterceptorProvider, varnishIdInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(Set<InterceptorWrapper> interceptors, IdJwtInterceptor idJwtInterceptor, VarnishIdInterceptor varnishIdInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(interceptors, idJwtInterceptor, varnishIdInterceptor));
  }
}
