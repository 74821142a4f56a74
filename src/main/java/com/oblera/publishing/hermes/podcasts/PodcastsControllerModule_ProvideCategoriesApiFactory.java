/*
 * Supplies a CategoriesApi to the Dagger graph by taking an OkHttpStreamClient from the injected
 * provider and passing it to PodcastsControllerModule's provideCategoriesApi. The static create
 * and provideCategoriesApi let the component either keep this factory or call the module directly.
 * Each get() asks the provider again and runs the module method again, so whether callers share
 * one API object depends on how this binding is scoped.
 */
package com.oblera.publishing.hermes.podcasts;

import com.oblera.publishing.stream.client.OkHttpStreamClient;
import com.oblera.publishing.stream.client.endpoint.CategoriesApi;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The categories API of the app's Stream client.
 */
public final class PodcastsControllerModule_ProvideCategoriesApiFactory implements Factory<CategoriesApi> {
  /**
   * The provider is not called when this factory is built, only inside get(), so the client is
   * resolved lazily.
   */
  private final Provider<OkHttpStreamClient> okHttpStreamClientProvider;

  public PodcastsControllerModule_ProvideCategoriesApiFactory(Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    this.okHttpStreamClientProvider = okHttpStreamClientProvider;
  }

  @Override
  public CategoriesApi get() {
    return provideCategoriesApi(okHttpStreamClientProvider.get());
  }

  public static PodcastsControllerModule_ProvideCategoriesApiFactory create(Provider<OkHttpStreamClient> okHttpStreamClientProvider) {
    return new PodcastsControllerModule_ProvideCategoriesApiFactory(okHttpStreamClientProvider);
  }

  public static CategoriesApi provideCategoriesApi(OkHttpStreamClient okHttpStreamClient) {
    // If the module returns null, Dagger throws NullPointerException here rather than handing null
    // to an injected field.
    return Preconditions.checkNotNullFromProvides(PodcastsControllerModule.INSTANCE.provideCategoriesApi(okHttpStreamClient));
  }
}
