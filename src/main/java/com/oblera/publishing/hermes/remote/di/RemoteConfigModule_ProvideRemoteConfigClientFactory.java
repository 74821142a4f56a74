/*
 * Provides the RemoteConfigClient by passing a Configuration and a set of RemoteConfigRecord
 * defaults to the module's provide method. Both inputs are fetched from their providers each time
 * get runs. The result is null-checked before it is returned.
 */
package com.oblera.publishing.hermes.remote.di;

import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.remote.RemoteConfigClient;
import com.oblera.publishing.hermes.remote.RemoteConfigRecord;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

public final class RemoteConfigModule_ProvideRemoteConfigClientFactory implements Factory<RemoteConfigClient> {
  private final Provider<Configuration> configurationProvider;

  /**
   * The defaults go on as the Set the provider returns; an empty set is handed over the same way,
   * and this factory does not filter or merge it.
   */
  private final Provider<Set<RemoteConfigRecord>> defaultsProvider;

  public RemoteConfigModule_ProvideRemoteConfigClientFactory(
      Provider<Configuration> configurationProvider,
      Provider<Set<RemoteConfigRecord>> defaultsProvider) {
    this.configurationProvider = configurationProvider;
    this.defaultsProvider = defaultsProvider;
  }

  @Override
  public RemoteConfigClient get() {
    return provideRemoteConfigClient(configurationProvider.get(), defaultsProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigClientFactory create(
      Provider<Configuration> configurationProvider,
      Provider<Set<RemoteConfigRecord>> defaultsProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigClientFactory(configurationProvider, defaultsProvider);
  }

  /**
   * Static entry for a component that already holds both values. The module is reached through its
   * INSTANCE, and a null client fails here with NullPointerException instead of reaching callers.
   */
  public static RemoteConfigClient provideRemoteConfigClient(Configuration configuration,
      Set<RemoteConfigRecord> defaults) {
    return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideRemoteConfigClient(configuration, defaults));
  }
}
