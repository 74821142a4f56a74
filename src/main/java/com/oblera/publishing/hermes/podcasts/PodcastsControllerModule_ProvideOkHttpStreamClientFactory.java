/*
 * Builds the OkHttpStreamClient that the categories, playlist and related API factories in this
 * package receive through their providers. get() resolves a StreamConfig and passes it to
 * PodcastsControllerModule's provideOkHttpStreamClient. Each get() constructs a new client through
 * the module unless the component scopes this binding, so the scoping decides whether those three
 * APIs share one client.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.stream.client.OkHttpStreamClient;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the app's Stream client for the configured provider.
 */
public final class PodcastsControllerModule_ProvideOkHttpStreamClientFactory implements Factory<OkHttpStreamClient> {
  /**
   * This factory only holds the provider, so the configuration is read when get() runs, not when
   * the factory is created.
   */
  private final Provider<StreamConfig> streamConfigProvider;

  public PodcastsControllerModule_ProvideOkHttpStreamClientFactory(Provider<StreamConfig> streamConfigProvider) {
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public OkHttpStreamClient get() {
    return provideOkHttpStreamClient(streamConfigProvider.get());
  }

  public static PodcastsControllerModule_ProvideOkHttpStreamClientFactory create(Provider<StreamConfig> streamConfigProvider) {
    return new PodcastsControllerModule_ProvideOkHttpStreamClientFactory(streamConfigProvider);
  }

  public static OkHttpStreamClient provideOkHttpStreamClient(StreamConfig streamConfig) {
    // If the module returns null, the call fails here with NullPointerException instead of passing
    // a null client on to the API factories.
    return Preconditions.checkNotNullFromProvides(PodcastsControllerModule.INSTANCE.provideOkHttpStreamClient(streamConfig));
  }
}
