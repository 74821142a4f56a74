/*
 * Builds the PsiApiClient from an OkHttpClient, a Moshi converter factory and an RxJava2 call
 * adapter factory, the usual Retrofit building blocks. All three are resolved through stored
 * Providers and passed to the PsiModule singleton. The resulting client is the type the Psi info
 * provider factory in this package consumes.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.core.network.psi.PsiApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * No module field is kept, because the provide method is reached through PsiModule.INSTANCE, a
 * single shared object.
 */
public final class PsiModule_ProvidePsiApiClientFactory implements Factory<PsiApiClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  public PsiModule_ProvidePsiApiClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public PsiApiClient get() {
    // The HTTP client, converter and call adapter are resolved in that order on each call, and
    // nothing is cached here.
    return providePsiApiClient(okHttpClientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static PsiModule_ProvidePsiApiClientFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    return new PsiModule_ProvidePsiApiClientFactory(okHttpClientProvider, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static PsiApiClient providePsiApiClient(OkHttpClient okHttpClient,
      MoshiConverterFactory converterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    // A null client from PsiModule causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(PsiModule.INSTANCE.providePsiApiClient(okHttpClient, converterFactory, callAdapterFactory));
  }
}
