/*
 * Supplies PushApiClient from DatabaseModule: get() takes a Retrofit.Builder from its provider and
 * passes it to providePushApiClient, whose result the static method null-checks.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.core.network.push.PushApiClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the push API client on the versioned push base URL on each get().
 */
public final class DatabaseModule_ProvidePushApiClientFactory implements Factory<PushApiClient> {
  /**
   * Each get() uses whatever builder this provider yields at that moment; the factory keeps none.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  public DatabaseModule_ProvidePushApiClientFactory(Provider<Retrofit.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public PushApiClient get() {
    return providePushApiClient(builderProvider.get());
  }

  public static DatabaseModule_ProvidePushApiClientFactory create(Provider<Retrofit.Builder> builderProvider) {
    return new DatabaseModule_ProvidePushApiClientFactory(builderProvider);
  }

  public static PushApiClient providePushApiClient(Retrofit.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException on a null client.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePushApiClient(builder));
  }
}
