/*
 * Supplies the Moshi instance for JSON conversion. Both get() and provideMoshi() call
 * NetworkModule.INSTANCE.provideMoshi() with no inputs, and Preconditions turns a null return into
 * an exception rather than an injected null.
 */
package com.oblera.publishing.hermes.core.network.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
  public NetworkModule_ProvideMoshiFactory() {
  }

  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static NetworkModule_ProvideMoshiFactory create() {
    return new NetworkModule_ProvideMoshiFactory();
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
  }
}
