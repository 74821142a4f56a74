/*
 * Supplies a CoreCommentsApi. It passes the injected Retrofit.Builder to the module, which sets
 * the comments base URL, builds a Retrofit instance and creates the interface without going
 * through the user-authenticable provider.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.core.network.comments.CoreCommentsApi;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ArticleAppScopeModule_ProvideCoreCommentsApiFactory implements Factory<CoreCommentsApi> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ArticleAppScopeModule_ProvideCoreCommentsApiFactory(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public CoreCommentsApi get() {
    // Retrofit.Builder.baseUrl changes the builder it is called on. If the provider hands out a
    // shared builder, that builder keeps the comments base URL afterwards.
    return provideCoreCommentsApi(retrofitBuilderProvider.get());
  }

  public static ArticleAppScopeModule_ProvideCoreCommentsApiFactory create(Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ArticleAppScopeModule_ProvideCoreCommentsApiFactory(retrofitBuilderProvider);
  }

  public static CoreCommentsApi provideCoreCommentsApi(Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideCoreCommentsApi(retrofitBuilder));
  }
}
