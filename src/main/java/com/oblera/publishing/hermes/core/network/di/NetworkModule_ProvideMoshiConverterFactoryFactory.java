/*
 * Wraps the graph's Moshi in a Retrofit MoshiConverterFactory. get() resolves Moshi from its
 * provider and hands it to NetworkModule.INSTANCE.provideMoshiConverterFactory, and Preconditions
 * rejects a null result.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class NetworkModule_ProvideMoshiConverterFactoryFactory implements Factory<MoshiConverterFactory> {
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideMoshiConverterFactoryFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    // Moshi is resolved on every get() before the module is called, so a failing Moshi binding
    // fails here first.
    return provideMoshiConverterFactory(moshiProvider.get());
  }

  public static NetworkModule_ProvideMoshiConverterFactoryFactory create(Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideMoshiConverterFactoryFactory(moshiProvider);
  }

  public static MoshiConverterFactory provideMoshiConverterFactory(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshiConverterFactory(moshi));
  }
}
