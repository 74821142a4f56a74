/*
 * Prepares a Retrofit.Builder from the HTTP client, both JSON converters and the RxJava2 call
 * adapter. get() resolves its four providers and passes them to the static provideRetrofitBuilder,
 * which delegates to NetworkModule.INSTANCE and rejects a null builder.
 * NetworkModule_ProvideRetrofitFactory takes a builder of this type together with the
 * Configuration.
 */
package com.oblera.publishing.hermes.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The Json and the MoshiConverterFactory below are the same pair that
   * SerializableOrMoshiConverterFactory is constructed from, and that class picks one of them per
   * type.
   */
  private final Provider<Json> jsonProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  /**
   * An RxJava2CallAdapterFactory is what Retrofit needs to return RxJava 2 types such as Single.
   * The suspend methods of the API interfaces do not depend on it.
   */
  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider, Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(okHttpClientProvider.get(), jsonProvider.get(), moshiConverterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilderFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider, Provider<MoshiConverterFactory> moshiConverterFactoryProvider, Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(okHttpClientProvider, jsonProvider, moshiConverterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient, Json json, MoshiConverterFactory moshiConverterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitBuilder(okHttpClient, json, moshiConverterFactory, callAdapterFactory));
  }
}
