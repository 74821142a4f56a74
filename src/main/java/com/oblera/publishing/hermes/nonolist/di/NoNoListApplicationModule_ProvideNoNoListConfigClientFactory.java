/*
 * Produces a NoNoListConfigClient from a RemoteConfigClient and a Json instance through a
 * NoNoListApplicationModule object held by this factory. The module is a plain reference passed in
 * once, so every get() call uses the same module. The remote config client and Json are resolved
 * afresh on each call. The static provide method calls the module's method and rejects a null
 * result with an exception.
 */
package com.oblera.publishing.hermes.nonolist.di;

import com.oblera.publishing.hermes.nonolist.config.NoNoListConfigClient;
import com.oblera.publishing.hermes.remote.RemoteConfigClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class NoNoListApplicationModule_ProvideNoNoListConfigClientFactory implements Factory<NoNoListConfigClient> {
  private final NoNoListApplicationModule module;

  private final Provider<RemoteConfigClient> remoteConfigProvider;

  private final Provider<Json> jsonProvider;

  public NoNoListApplicationModule_ProvideNoNoListConfigClientFactory(
      NoNoListApplicationModule module, Provider<RemoteConfigClient> remoteConfigProvider,
      Provider<Json> jsonProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NoNoListConfigClient get() {
    return provideNoNoListConfigClient(module, remoteConfigProvider.get(), jsonProvider.get());
  }

  public static NoNoListApplicationModule_ProvideNoNoListConfigClientFactory create(
      NoNoListApplicationModule module, Provider<RemoteConfigClient> remoteConfigProvider,
      Provider<Json> jsonProvider) {
    return new NoNoListApplicationModule_ProvideNoNoListConfigClientFactory(module, remoteConfigProvider, jsonProvider);
  }

  public static NoNoListConfigClient provideNoNoListConfigClient(
      NoNoListApplicationModule instance, RemoteConfigClient remoteConfig, Json json) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of this method never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideNoNoListConfigClient(remoteConfig, json));
  }
}
