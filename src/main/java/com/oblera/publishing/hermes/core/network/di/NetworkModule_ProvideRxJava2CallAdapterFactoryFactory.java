/*
 * Supplies the RxJava2CallAdapterFactory that the Retrofit builder binding takes as its fourth
 * input. It has no dependencies, and both get() and the static method call
 * NetworkModule.INSTANCE.provideRxJava2CallAdapterFactory() and reject a null result.
 */
package com.oblera.publishing.hermes.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvideRxJava2CallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  public NetworkModule_ProvideRxJava2CallAdapterFactoryFactory() {
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return provideRxJava2CallAdapterFactory();
  }

  public static NetworkModule_ProvideRxJava2CallAdapterFactoryFactory create() {
    return new NetworkModule_ProvideRxJava2CallAdapterFactoryFactory();
  }

  public static RxJava2CallAdapterFactory provideRxJava2CallAdapterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRxJava2CallAdapterFactory());
  }
}
