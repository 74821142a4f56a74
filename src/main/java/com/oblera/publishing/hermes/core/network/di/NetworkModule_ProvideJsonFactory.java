/*
 * Hands the shared kotlinx Json instance to the dependency graph. Both get() and the static
 * provideJson() call NetworkModule.INSTANCE.provideJson(), and a null result throws instead of
 * being injected.
 */
package com.oblera.publishing.hermes.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvideJsonFactory implements Factory<Json> {
  public NetworkModule_ProvideJsonFactory() {
  }

  @Override
  public Json get() {
    return provideJson();
  }

  public static NetworkModule_ProvideJsonFactory create() {
    return new NetworkModule_ProvideJsonFactory();
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJson());
  }
}
