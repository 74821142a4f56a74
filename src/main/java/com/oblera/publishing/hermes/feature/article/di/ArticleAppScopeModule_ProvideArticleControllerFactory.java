/*
 * Supplies the ArticleController binding to Dagger. It stores one provider for each parameter of
 * ArticleAppScopeModule.provideArticleController. On each get() it pulls one value from every
 * provider and passes them in the module method's parameter order. The factory keeps no instance,
 * so every get() builds a new HermesArticleController: the shared transformers first, then the
 * app's ArticleTransformers. Keeping one controller for the component's lifetime, as the module's
 * @Singleton asks, falls to whatever holds this factory.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.featureresolver.ComponentFeatureResolver;
import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.core.article.model.ArticleTransformers;
import com.oblera.publishing.hermes.feature.article.controller.ArticleController;
import com.oblera.publishing.hermes.feature.article.repository.ArticleRepository;
import com.oblera.publishing.hermes.feature.comments.repository.CommentsRepository;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleAppScopeModule_ProvideArticleControllerFactory implements Factory<ArticleController> {
  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<CommentsRepository> commentsRepositoryProvider;

  private final Provider<ComponentFeatureResolver> componentFeatureResolverProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<ArticleTransformers> articleTransformersProvider;

  /**
   * Providers are only stored here. None is called until get(), so building the factory creates no
   * repository, resolver or authenticator.
   */
  public ArticleAppScopeModule_ProvideArticleControllerFactory(Provider<ArticleRepository> articleRepositoryProvider, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ComponentFeatureResolver> componentFeatureResolverProvider, Provider<Authenticator> authenticatorProvider, Provider<ArticleTransformers> articleTransformersProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    this.componentFeatureResolverProvider = componentFeatureResolverProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.articleTransformersProvider = articleTransformersProvider;
  }

  @Override
  public ArticleController get() {
    // All five providers are read anew on each call, in the module method's parameter order.
    // Swapping two arguments of the same type in the module would need the same swap here.
    return provideArticleController(articleRepositoryProvider.get(), commentsRepositoryProvider.get(), componentFeatureResolverProvider.get(), authenticatorProvider.get(), articleTransformersProvider.get());
  }

  public static ArticleAppScopeModule_ProvideArticleControllerFactory create(Provider<ArticleRepository> articleRepositoryProvider, Provider<CommentsRepository> commentsRepositoryProvider, Provider<ComponentFeatureResolver> componentFeatureResolverProvider, Provider<Authenticator> authenticatorProvider, Provider<ArticleTransformers> articleTransformersProvider) {
    return new ArticleAppScopeModule_ProvideArticleControllerFactory(articleRepositoryProvider, commentsRepositoryProvider, componentFeatureResolverProvider, authenticatorProvider, articleTransformersProvider);
  }

  /**
   * Callable without a factory instance. A null result from the module method throws
   * NullPointerException from checkNotNullFromProvides, so a missing controller fails at injection
   * rather than at first use.
   */
  public static ArticleController provideArticleController(ArticleRepository articleRepository, CommentsRepository commentsRepository, ComponentFeatureResolver componentFeatureResolver, Authenticator authenticator, ArticleTransformers articleTransformers) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideArticleController(articleRepository, commentsRepository, componentFeatureResolver, authenticator, articleTransformers));
  }
}
