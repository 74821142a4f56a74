/*
 * Supplies the CommentsRepository binding. It hands the user-authenticable API provider factory to
 * ArticleAppScopeModule.provideCommentsRepository, which creates a CoreCommentsApi provider for
 * the comments base URL and wraps it in a CoreCommentsRepository.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.auth.UserAuthenticableApiProvider;
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideCommentsRepositoryFactory implements Factory<CommentsRepository> {
  private final Provider<UserAuthenticableApiProvider.Factory> apiProviderFactoryProvider;

  public ArticleAppScopeModule_ProvideCommentsRepositoryFactory(Provider<UserAuthenticableApiProvider.Factory> apiProviderFactoryProvider) {
    this.apiProviderFactoryProvider = apiProviderFactoryProvider;
  }

  @Override
  public CommentsRepository get() {
    // There is no caching in this factory: each call runs the module method and builds a new
    // repository. A single shared instance, as @Singleton asks, depends on whatever holds the
    // factory.
    return provideCommentsRepository(apiProviderFactoryProvider.get());
  }

  public static ArticleAppScopeModule_ProvideCommentsRepositoryFactory create(Provider<UserAuthenticableApiProvider.Factory> apiProviderFactoryProvider) {
    return new ArticleAppScopeModule_ProvideCommentsRepositoryFactory(apiProviderFactoryProvider);
  }

  public static CommentsRepository provideCommentsRepository(UserAuthenticableApiProvider.Factory apiProviderFactory) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideCommentsRepository(apiProviderFactory));
  }
}
