/*
 * Supplies a RelatedApi by resolving an OkHttpStreamClient and passing it to
 * PodcastsControllerModule's provideRelatedApi. The static provideRelatedApi lets the component
 * skip this factory object when it has a client in hand. As with the other API factories, each
 * get() asks the provider and calls the module again.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.stream.client.OkHttpStreamClient;
import com.oblera.publishing.stream.client.endpoint.RelatedApi;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The related assets API of the app's Stream client.
 */
public final class PodcastsControllerModule_ProvideRelatedApiFactory implements Factory<RelatedApi> {
  /**
   * The client is resolved per get() call, so this factory never stores a client itself.
   */
  private final Provider<OkHttpStreamClient> okHttpStreamClientProvider;

  public PodcastsControllerModule_ProvideRelatedApiFactory(Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    this.okHttpStreamClientProvider = okHttpStreamClientProvider;
  }

  @Override
  public RelatedApi get() {
    return provideRelatedApi(okHttpStreamClientProvider.get());
  }

  public static PodcastsControllerModule_ProvideRelatedApiFactory create(Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    return new PodcastsControllerModule_ProvideRelatedApiFactory(okHttpStreamClientProvider);
  }

  public static RelatedApi provideRelatedApi(OkHttpStreamClient okHttpStreamClient) {
    // If the module returns null, this throws NullPointerException here instead of failing later
    // at a call site.
    return Preconditions.checkNotNullFromProvides(PodcastsControllerModule.INSTANCE.provideRelatedApi(okHttpStreamClient));
  }
}
